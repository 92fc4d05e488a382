/*
 * Shows coin quotes as rows with a currency symbol, a price, the ISO code, the name, a logo and a
 * signed change value. The price format depends on its size, and the change's sign chooses a down
 * or up caret and a red or green colour. Tapping a row opens BitCoinBuyAndSEll with the coin's
 * name, price and ISO code as extras. The two static formatters are shared by every instance of
 * this adapter.
 */
package com.solsalio.trovexlab.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Activity.BitCoinBuyAndSEll;
import com.solsalio.trovexlab.Model.INRModel;
import com.solsalio.trovexlab.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class QuickBuyAdapter extends RecyclerView.Adapter<QuickBuyAdapter.ViewHolder> {

    ArrayList<INRModel> arrayList;
    Context context;

    /**
     * Used for prices below 1: 0.0345678 formats as "0.03457". The two-decimal format below turns
     * 1234.5 into "1234.50".
     */
    private static final DecimalFormat dff = new DecimalFormat("0.00000");
    private static final DecimalFormat df = new DecimalFormat("0.00");

    public QuickBuyAdapter(ArrayList<INRModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.activity_quick_buy_design, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForColors"})

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // The price is widened to a Double so both formatters and the below-1 comparison work on
        // it.
        Double aDouble = (double) arrayList.get(position).getCoinPrice();
        holder.rupees.setText(arrayList.get(position).getCurrency_symbol() + df.format(aDouble));
        // Prices below 1 get more decimal places
        if (aDouble < 1) {
            holder.rupees.setText(arrayList.get(position).getCurrency_symbol() + dff.format(aDouble));
        } else {
            holder.rupees.setText(arrayList.get(position).getCurrency_symbol() + df.format(aDouble));
        }

        holder.inr.setText(arrayList.get(position).getCoinIso());
        holder.nameCoin.setText(arrayList.get(position).getCoinName());

        String stringDouble = arrayList.get(position).getCoinVolumePrice();

        // An empty change string clears the percentage view.
        if (stringDouble.length() > 0) {
            // A leading "-" is stripped and replaced by a down caret in red: "-2.3456" shows as "˅
            // 2.35".
            if (stringDouble.substring(0, 1).equalsIgnoreCase("-")) {

                Double volumePrice = Double.valueOf(stringDouble.substring(1, stringDouble.length()));

                holder.percentage.setText("\u02c5 " + df.format(volumePrice));
                holder.percentage.setTextColor(Color.RED);

            } else {

                // Any other string is parsed whole and shown with an up caret in green: "1.2"
                // shows as "^ 1.20". A non-numeric string makes Double.valueOf throw
                // NumberFormatException.
                Double volumePrice = Double.valueOf(arrayList.get(position).getCoinVolumePrice());

                holder.percentage.setText("^ " + df.format(volumePrice));
                holder.percentage.setTextColor(Color.GREEN);

            }

        } else {
            holder.percentage.setText("");
        }

        Log.e("coinPrice", String.valueOf(arrayList.get(position).getCoinPrice()));


        // The logo URL is ApiClient.baseUrlImage plus the coin's image path.
        Glide.with(context).load(ApiClient.baseUrlImage + arrayList.get(position).getCoinImage()).into(holder.logo);


        holder.buyLayout.setOnClickListener(view -> {

            // Unlike BuyCoinAdapter, the "Name" extra here carries the ISO code, not the coin
            // name. FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
            context.startActivity(new Intent(context, BitCoinBuyAndSEll.class).putExtra("coinName",
                            arrayList.get(position).getCoinName())
                    .putExtra("price", String.valueOf(arrayList.get(position).getCoinPrice()))
                    .putExtra("ConversionName", arrayList.get(position).getCoinIso())
                    .putExtra("Name", arrayList.get(position).getCoinIso()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        });


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the views of the shared quick-buy row layout once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView rupees, percentage, inr, buy_button, nameCoin;
        CircleImageView logo;
        LinearLayout buyLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rupees = itemView.findViewById(R.id.priceMain);
            percentage = itemView.findViewById(R.id.change);
            logo = itemView.findViewById(R.id.image);
            inr = itemView.findViewById(R.id.inr);
            buy_button = itemView.findViewById(R.id.buy_button);
            nameCoin = itemView.findViewById(R.id.nameCoin);
            buyLayout = itemView.findViewById(R.id.buyLayout);
        }
    }
}
