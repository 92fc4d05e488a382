/*
 * Turns a list of INRModel coin quotes into clickable RecyclerView cards. onBindViewHolder reads
 * the model at the bound position and writes its price, pair label and signed change into the
 * row's views. It also loads the logo with Glide and makes the card open CandleStickGraph. The
 * list and context from the constructor are read on every bind, and two shared DecimalFormats set
 * how many decimals appear.
 */
package com.solsalio.trovexlab.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Activity.CandleStickGraph;
import com.solsalio.trovexlab.Model.INRModel;
import com.solsalio.trovexlab.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TopCoinAdapter extends RecyclerView.Adapter<TopCoinAdapter.ViewHolder> {
    Context context;
    /**
     * Backing list: its size is the item count, and each bound position indexes straight into it.
     */
    ArrayList<INRModel> arrayList;

    public TopCoinAdapter(ArrayList<INRModel> arrayList, Context context) {
        this.arrayList=arrayList;
        this.context=context;
    }

    @NonNull
    @Override
    public TopCoinAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater= LayoutInflater.from(context.getApplicationContext());
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        View  view=layoutInflater.inflate(R.layout.coindesign, parent,false);
        return new TopCoinAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopCoinAdapter.ViewHolder holder, int position) {
        Double aDouble=(double) arrayList.get(position).getCoinPrice();
        holder.rupees.setText(arrayList.get(position).getCurrency_symbol()+df.format(aDouble));
        // A price below 1 gets four decimals, so small coins don't collapse to zero: 0.05123 shows
        // as 0.0512, while 1234.5 shows as 1234.50.
        if (aDouble<1)
        {
            holder.rupees.setText(arrayList.get(position).getCurrency_symbol()+dff.format(aDouble));
        }
        else {
            holder.rupees.setText(arrayList.get(position).getCurrency_symbol()+df.format(aDouble));
        }

        holder.rupees_symbol.setText(arrayList.get(position).getCoinIso()+"/"+arrayList.get(position).getCoinName());
        String value=arrayList.get(position).getCoinVolumePrice();
        // An empty change string clears the percentage view, so a recycled row shows nothing of
        // the previous coin.
        if (value.length() > 0) {
            // A leading minus marks a fall. It is stripped, and the value is shown in red after a
            // down arrow, so "-2.5" becomes "˅ 2.50". Any other value, such as "1.2", is parsed as
            // is and shown in green as "^ 1.20".
            if (value.substring(0,1).equalsIgnoreCase("-"))
            {
                Double d=Double.valueOf(value.substring(1, value.length()));
                holder.percentage.setText("˅ "+df.format(d));

                holder.percentage.setTextColor(Color.RED);
            }
            else
            {
                Double d=Double.valueOf(arrayList.get(position).getCoinVolumePrice());
                holder.percentage.setText("^ "+df.format(d));
                holder.percentage.setTextColor(Color.GREEN);
            }
        } else {
            holder.percentage.setText("");
        }

        // The model's image path is appended to ApiClient.baseUrlImage to build the URL that Glide
        // loads into the circular logo.
        Glide.with(context).load(ApiClient.baseUrlImage+arrayList.get(position).getCoinImage()).into(holder.logo);

       holder.cardTopCoin.setOnClickListener(view -> {
           // The coin name goes in the "Name" extra and the iso in "ConversionName"; TradeAdapter
           // sends these two the other way round.
           context.startActivity(new Intent(context, CandleStickGraph.class).putExtra("Name",arrayList.get(position).getCoinName()).putExtra("ConversionName",arrayList.get(position).getCoinIso()));
       });
    }

    @Override
    public int getItemCount() {
       return arrayList.size();
    }
    /**
     * Static, so all instances share them: df gives two fixed decimals and dff gives four.
     */
    private static final DecimalFormat df = new DecimalFormat("0.00");
    private static final DecimalFormat dff = new DecimalFormat("0.0000");
    /**
     * Holds the five row views, looked up once per inflated row so that binds don't repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView rupees,rupees_symbol,percentage;
        CircleImageView logo;
         CardView cardTopCoin;
        public ViewHolder(View itemView) {
            super(itemView);
            rupees =itemView.findViewById(R.id.rupees);
            rupees_symbol =itemView.findViewById(R.id.rupees_symbol);
            percentage =itemView.findViewById(R.id.percentage);
            logo =itemView.findViewById(R.id.logo);
            cardTopCoin =itemView.findViewById(R.id.cardTopCoin);

        }


    }
}
