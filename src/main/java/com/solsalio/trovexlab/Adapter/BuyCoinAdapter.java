/*
 * Shows a list of coins, each row with its price, ISO code, name and a logo loaded by Glide, and
 * opens the Buy screen when a row is tapped. The adapter holds the caller's list and reads it at
 * bind and tap time. The tap passes the coin's name, price and ISO code to Buy as string extras.
 */
package com.solsalio.trovexlab.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Activity.Buy;
import com.solsalio.trovexlab.Model.INRModel;
import com.solsalio.trovexlab.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BuyCoinAdapter extends RecyclerView.Adapter<BuyCoinAdapter.ViewHolder> {

    ArrayList<INRModel> arrayList;
    Context context;

    public BuyCoinAdapter(ArrayList<INRModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as QuickBuyAdapter, so the holder looks up the same view ids.
        View view = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.activity_quick_buy_design, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForColors"})

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // The price is shown as the raw String.valueOf form with no currency symbol or fixed
        // decimals; 42.5 shows as "42.5".
        holder.rupees.setText(String.valueOf(arrayList.get(position).getCoinPrice()));

        holder.inr.setText(arrayList.get(position).getCoinIso());
        holder.nameCoin.setText(arrayList.get(position).getCoinName());

        // The logo URL is ApiClient.baseUrlImage followed by the coin's image path.
        Glide.with(context).load(ApiClient.baseUrlImage + arrayList.get(position).getCoinImage()).into(holder.logo);

        holder.buyLayout.setOnClickListener(view -> {

            // position is captured when the row is bound. The name goes into both "coinName" and
            // "Name". FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is
            // not an Activity.
            context.startActivity(new Intent(context, Buy.class).putExtra("coinName",
                            arrayList.get(position).getCoinName())
                    .putExtra("price", String.valueOf(arrayList.get(position).getCoinPrice()))
                    .putExtra("ConversionName", arrayList.get(position).getCoinIso())
                    .putExtra("Name", arrayList.get(position).getCoinName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        });


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the row's views; all fields are looked up once here, though only some are written in
     * onBindViewHolder.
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
