/*
 * Lists the user's coin holdings. Each row shows the coin name, current value, invested amount,
 * profit or loss, unit count and logo. Returns are computed at bind time as current amount minus
 * invested amount and coloured red for a loss or green otherwise. Tapping a row recomputes the
 * returns, works out a percentage and opens Transactions with these figures as extras. Amounts are
 * rounded to two decimals by multiplying by 100, rounding and dividing by 100.0.
 */
package com.solsalio.trovexlab.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.solsalio.trovexlab.Activity.Transactions;
import com.solsalio.trovexlab.Model.UserBuyCoinModel;
import com.solsalio.trovexlab.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class InvestmentAdapter extends RecyclerView.Adapter<InvestmentAdapter.ViewHolder> {

    ArrayList<UserBuyCoinModel> arrayList;
    Context context;

    public InvestmentAdapter(ArrayList<UserBuyCoinModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, so resources, Glide and
        // startActivity below all use the hosting view's context.
        context = parent.getContext();
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.investmentdesign, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InvestmentAdapter.ViewHolder holder, int position) {


        // Example: current 1200.456 and invested 1000 give 200.456.
        Double returnsValue = (Double.valueOf(arrayList.get(position).getCURRENT_AMOUNT()) - Double.valueOf(arrayList.get(position).getAMOUNT()));


        holder.name.setText(arrayList.get(position).getCOIN_NAME());
        // Rounding to two decimals drops trailing zeros: 1200.456 shows as "₹1200.46", while 1000
        // shows as "₹1000.0".
        holder.current.setText("₹" + Math.round(arrayList.get(position).getCURRENT_AMOUNT() * 100) / 100.0);
        holder.invested.setText("₹" + Math.round(arrayList.get(position).getAMOUNT() * 100) / 100.0);

        // Drops the leading sign of the string form of the returns. This text is used only in the
        // negative branch.
        String NewString = String.valueOf(returnsValue).substring(1);

        // The sign is read from the first character of the string form. For -25.5 the text "-25.5"
        // gives "25.5", which shows as "- ₹25.5" in red. A zero or positive value shows as
        // "₹200.46" in green.
        if (String.valueOf(returnsValue).substring(0, 1).equals("-")) {
            holder.returns.setText("- ₹" + (String.valueOf(Math.round(Double.valueOf(NewString) * 100) / 100.0)));
            holder.returns.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.returns.setText("₹" + String.valueOf(Math.round(returnsValue * 100) / 100.0));
            holder.returns.setTextColor(context.getResources().getColor(R.color.green_verification_color));
        }

        if (String.valueOf(arrayList.get(position).getCOIN_UNIT()) != null) {
            // Units are rounded to two decimals and followed by the coin name; 0.1234 units of
            // "BTC" show as "0.12 BTC".
            holder.coinName.setText(String.valueOf(Math.round(Double.valueOf(arrayList.get(position).getCOIN_UNIT()) * 100) / 100.0) + " " + arrayList.get(position).getCOIN_NAME());
        } else {
            holder.coinName.setText("");
        }


        // The logo URL is ApiClient.baseUrlImage plus the coin's image path.
        Glide.with(context).load(ApiClient.baseUrlImage + arrayList.get(position).getCOIN_IMAGE()).into(holder.image);

        holder.clickMainLayout.setOnClickListener(view -> {


            // Recomputed at click time from the list entry at the bound position, rather than
            // reusing the bind-time value.
            Double returnsValue1 = (Double.valueOf(arrayList.get(position).getCURRENT_AMOUNT()) - Double.valueOf(arrayList.get(position).getAMOUNT()));

            // Return as a percentage of the current amount
            double returnsValuePercentage = ((returnsValue1 * 100) / Double.valueOf(arrayList.get(position).getCURRENT_AMOUNT()));


            Log.e("data",String.valueOf(arrayList.get(position).getCOIN_UNIT()));
            // No new-task flag is set here; the context from the parent view is used.
            // "currentPlusReturns" carries the returns difference, and "price" is passed as
            // getCOIN_PRICE returns it while the other figures go as strings.
            context.startActivity(new Intent(context, Transactions.class)
                    .putExtra("name", arrayList.get(position).getCOIN_NAME())
                    .putExtra("image", arrayList.get(position).getCOIN_IMAGE())
                    .putExtra("currentPlusReturns", String.valueOf(returnsValue1))
                    .putExtra("coinUnit", String.valueOf(arrayList.get(position).getCOIN_UNIT()))
                    .putExtra("amount", String.valueOf(arrayList.get(position).getCURRENT_AMOUNT()))
                    .putExtra("invested", String.valueOf(arrayList.get(position).getAMOUNT()))
                    .putExtra("returnsValuePer", String.valueOf(returnsValuePercentage))
                    .putExtra("price", arrayList.get(position).getCOIN_PRICE()));
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView  name, current, invested, returns,price,coinName;
        LinearLayout clickMainLayout;
        CircleImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            clickMainLayout = itemView.findViewById(R.id.clickMainLayout);
            price = itemView.findViewById(R.id.price);
            coinName = itemView.findViewById(R.id.coinName);
            returns = itemView.findViewById(R.id.returns);
            current = itemView.findViewById(R.id.current);
            invested = itemView.findViewById(R.id.invested);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
        }
    }
}
