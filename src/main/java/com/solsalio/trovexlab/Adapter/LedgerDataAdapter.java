/*
 * Binds LedgerDataModel rows into the designwithdraw layout. Each bind shows the ledger type as
 * the title, along with the description and the transaction date. It then chooses the sign of the
 * amount from the debited field: a debit that parses to zero prints the credited amount with a
 * plus, and anything else prints the debit with a minus. The balance is shown with the rupee sign,
 * as sent.
 */
package com.solsalio.trovexlab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsalio.trovexlab.Model.LedgerDataModel;
import com.solsalio.trovexlab.R;

import java.util.ArrayList;

/**
 * Lists fund ledger rows: description, date, the amount credited or debited and the balance after
 * it.
 */
public class LedgerDataAdapter extends RecyclerView.Adapter<LedgerDataAdapter.ViewHolder> {

    ArrayList<LedgerDataModel> arrayList;
    Context context;

    public LedgerDataAdapter(ArrayList<LedgerDataModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public LedgerDataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the application context rather than the one passed in, so the row views
        // take the application's theme, not that of the hosting activity.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.designwithdraw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LedgerDataAdapter.ViewHolder holder, int position) {
        LedgerDataModel model = arrayList.get(position);
        holder.title.setText(model.getLedgerType());
        holder.description.setText(model.getDescription());
        holder.time.setText(model.getTransactionDate());
        // A row either credits or debits; the other amount is zero.
        if (Double.parseDouble(model.getAmountDedited()) == 0) {
            // For example, a debited value of "0" or "0.00" parses to 0.0, so a credited "150"
            // shows as "+ ₹ 150". The amount strings are printed as received, not reformatted.
            holder.coinAmountCredited.setText("+ \u20b9 " + model.getAmountCredited());
        } else {
            // Any debit that does not parse to zero takes this branch, a negative one included; a
            // debited "40.5" shows "- ₹ 40.5" whatever the credited field holds.
            holder.coinAmountCredited.setText("- \u20b9 " + model.getAmountDedited());
        }
        holder.payment_status.setText("\u20b9 " + model.getCURRENT_BAL());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, description, time, coinAmountCredited, payment_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            time = itemView.findViewById(R.id.time);
            coinAmountCredited = itemView.findViewById(R.id.coinAmountCredited);
            payment_status = itemView.findViewById(R.id.payment_status);
        }
    }
}
