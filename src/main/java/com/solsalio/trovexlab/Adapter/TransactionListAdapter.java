/*
 * Lists a user's buy and sell transactions, one GetUserBuyInfoModel per row. onBindViewHolder
 * fills in the coin name, units rounded to two decimals, status, amount, price and a green or red
 * BUY/SELL label. It then turns the ISO-style transaction timestamp into a readable date and loads
 * the coin image through Glide. Colours are looked up from the context passed to the constructor.
 */
package com.solsalio.trovexlab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Model.GetUserBuyInfoModel;
import com.solsalio.trovexlab.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.ViewHolder>{
    ArrayList<GetUserBuyInfoModel> arrayList;
    Context context;

    public TransactionListAdapter(ArrayList<GetUserBuyInfoModel> arrayList, Context context) {
        this.arrayList=arrayList;
        this.context=context;
    }
    @NonNull
    @Override
    public TransactionListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater= LayoutInflater.from(context.getApplicationContext());
        View view =layoutInflater.inflate(R.layout.designtransactionlist, parent,false);
        return new TransactionListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionListAdapter.ViewHolder holder, int position) {
        holder.name.setText(arrayList.get(position).getCOIN_NAME());
        // Rounds to two decimals through a long: 3.14159 becomes 314.159, then 314, then 3.14.
        // String.valueOf drops trailing zeros, so 2.5 stays "2.5".
        holder.price.setText(String.valueOf(Math.round(arrayList.get(position).getCOIN_UNIT() * 100.0) / 100.0));
        holder.transactionStatus.setText(arrayList.get(position).getTXN_STATUS());
        holder.coinAmount.setText("Coin Amount: "+arrayList.get(position).getAMOUNT());
        holder.total.setText("Coin Price: "+arrayList.get(position).getCOIN_PRICE());
        // The comparison is exact and case-sensitive. Only "BUY" is green; any other service type,
        // such as "SELL", is shown in red.
        if (arrayList.get(position).getSERVICE_TYPE().equals("BUY")){
            holder.buyAndSellName.setText(arrayList.get(position).getSERVICE_TYPE());
            holder.buyAndSellName.setTextColor(context.getResources().getColor(R.color.green_verification_color));
        }
        else {
            holder.buyAndSellName.setText(arrayList.get(position).getSERVICE_TYPE());
            holder.buyAndSellName.setTextColor(context.getResources().getColor(R.color.red));
        }

        // Expects a date, a 'T', a time with milliseconds and an offset such as +05:30 or Z.
        // Because it is built with the default locale, parsing follows that locale.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        Date date = null;
        try {
            // A null date writes the literal text "null". A string that can't be parsed is only
            // printed to the log, so date stays null and the label is not set on this bind.
            if (arrayList.get(position).getTXN_DATE()!=null){
                date = format.parse(arrayList.get(position).getTXN_DATE());
            }
            else {
                holder.transactionDate.setText("null");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // HH is the 24-hour clock, followed by an AM/PM marker. The formatted value is in the
        // device's default time zone.
        DateFormat formatter = new SimpleDateFormat("MMM dd, yyyy, HH:mm:ss a");
        if (date!=null){
            String strDate = formatter.format(date);
            holder.transactionDate.setText(strDate);
        }
        // The image URL is ApiClient.baseUrlImage plus the model's COIN_IMAGE path.
        Glide.with(context).load(ApiClient.baseUrlImage+arrayList.get(position).getCOIN_IMAGE()).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the eight row views, looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name,price,transactionDate,buyAndSellName,coinAmount,total,transactionStatus;
        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            name =itemView.findViewById(R.id.name);
            price =itemView.findViewById(R.id.price);
            transactionDate =itemView.findViewById(R.id.transactionDate);
            buyAndSellName =itemView.findViewById(R.id.buyAndSellName);
            imageView =itemView.findViewById(R.id.imageView);
            coinAmount =itemView.findViewById(R.id.coinAmount);
            total =itemView.findViewById(R.id.total);
            transactionStatus =itemView.findViewById(R.id.transactionStatus);

        }
    }
}
