/*
 * Shows a searchable list of tradable coin pairs, one INRModel per row, and opens BuyAndSell when
 * a row is tapped. onBindViewHolder writes the price, iso, currency and signed change, and loads
 * the coin image from ApiClient.baseUrlImage plus the model's path. filterList swaps in a new list
 * for later binds. The context given to the constructor is replaced by the parent's context as
 * soon as the first row is created, so Glide and startActivity then use that one.
 */
package com.solsalio.trovexlab.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Activity.BuyAndSell;
import com.solsalio.trovexlab.Model.INRModel;
import com.solsalio.trovexlab.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TradeAdapter extends RecyclerView.Adapter< TradeAdapter.ViewHolder> {
    Context context;
    ArrayList<INRModel> arrayList ;

    public TradeAdapter(ArrayList<INRModel> arrayList, Context context) {
        this.arrayList=arrayList;
        this.context=context;
    }
    @NonNull
    @Override
    public TradeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // From here on, context is the RecyclerView's own context, not the one passed to the
        // constructor.
        context=parent.getContext();
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        View  view=inflater.inflate(R.layout.desingpairvolchange,parent,false);
        return new TradeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TradeAdapter.ViewHolder holder, int position) {

        Double aDouble=(double) arrayList.get(position).getCoinPrice();
        holder.price.setText(arrayList.get(position).getCurrency_symbol()+df.format(aDouble));
        // Prices under 1 use five decimals: 0.05123 shows as 0.05123, while 42.1 shows as 42.10.
        if (aDouble<1)
        {
            holder.price.setText(arrayList.get(position).getCurrency_symbol()+dff.format(aDouble));
        }
        else {
            holder.price.setText(arrayList.get(position).getCurrency_symbol()+df.format(aDouble));
        }

        holder.toysBoll.setText(arrayList.get(position).getCoinIso());
        // The quote currency of the pair, taken from getCurrency.
        holder.fromSYMBOL.setText(arrayList.get(position).getCurrency());
        Glide.with(context).load(ApiClient.baseUrlImage+arrayList.get(position).getCoinImage()).into(holder.image);

        String value=arrayList.get(position).getCoinVolumePrice();

        // An empty change string clears the label, so a recycled row shows nothing of its last coin.
        if (value.length() > 0) {
            // A leading minus is removed, and the rest is shown in red after a down arrow, so
            // "-0.75" becomes "˅ 0.75". Other strings are parsed whole and shown in green after
            // "^".
            if (value.substring(0,1).equalsIgnoreCase("-"))
            {
                Double d=Double.valueOf(value.substring(1, value.length()));
                holder.change.setText("˅ "+df.format(d));

                holder.change.setTextColor(Color.RED);
            }
            else
               {
                Double d=Double.valueOf(arrayList.get(position).getCoinVolumePrice());
                holder.change.setText("^ "+df.format(d));
                holder.change.setTextColor(Color.GREEN);
            }
        } else {
            holder.change.setText("");
        }
        holder.designCoin.setOnClickListener(view->{
            // The iso is sent as "Name", the coin name as "ConversionName", and the price as a
            // String under "PRICE", produced by String.valueOf.
            context.startActivity(new Intent(context, BuyAndSell.class).putExtra("Name",arrayList.get(position).getCoinIso()).putExtra("PRICE",String.valueOf(arrayList.get(position).getCoinPrice())).putExtra("ConversionName",arrayList.get(position).getCoinName()));
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    /**
     * The list reference is replaced, not copied. notifyDataSetChanged then redraws every row from
     * the new list, and getItemCount reports its size.
     */
    public void filterList(ArrayList<INRModel> filterllist) {
        arrayList = filterllist;
        notifyDataSetChanged();
    }
    private static final DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Five decimals, one more than TopCoinAdapter uses for the same case.
     */
    private static final DecimalFormat dff = new DecimalFormat("0.00000");
    public static class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView image;
        TextView toysBoll,price,fromSYMBOL,change;
        LinearLayout designCoin;
        public ViewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image);
            toysBoll=itemView.findViewById(R.id.toysBoll);
            price=itemView.findViewById(R.id.price);
            fromSYMBOL=itemView.findViewById(R.id.fromSYMBOL);
            designCoin=itemView.findViewById(R.id.designCoin);
            change=itemView.findViewById(R.id.change);

        }
    }
}
