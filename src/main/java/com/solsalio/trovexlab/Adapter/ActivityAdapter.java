/*
 * Fills a RecyclerView with login-log entries, one row per entry, showing the login time, OS
 * version and OS name. When an entry has no OS version or OS name, the row shows this device's own
 * Android release or manufacturer and model instead. The adapter holds the caller's list reference
 * and reads it at bind time, so the item count follows that list's size.
 */
package com.solsalio.trovexlab.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsalio.trovexlab.Model.LoginLogModel;
import com.solsalio.trovexlab.R;

import java.util.ArrayList;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {

    ArrayList<LoginLogModel> arrayList;
    Context context;

    public ActivityAdapter(ArrayList<LoginLogModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ActivityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the application context and does not attach to the parent; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.activity_fragment_design, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ActivityAdapter.ViewHolder holder, int position) {

        // Computed on every bind but used only in the fallback branches below; for example, a
        // device reported as "Google" "Pixel 7" gives "Google Pixel 7".
        String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        String myVersion = Build.VERSION.RELEASE;

        holder.loginAt.setText(arrayList.get(position).getLOGIN_AT());

        // Fall back to this device's values when the log entry has none
        if (arrayList.get(position).getOS_VERSION() != null) {
            holder.OsVersion.setText(arrayList.get(position).getOS_VERSION());
        } else {

            // String concatenation turns the release into text, so an entry with a null version on
            // an Android 13 device shows "13".
            holder.OsVersion.setText("" + myVersion);
        }

        if (arrayList.get(position).getOS_NAME() != null) {
            holder.OsName.setText(arrayList.get(position).getOS_NAME());
        } else {
            holder.OsName.setText("" + deviceName);
        }


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the three text views of a row so binding skips repeated view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView loginAt, OsVersion, OsName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            loginAt = itemView.findViewById(R.id.loginAt);
            OsName = itemView.findViewById(R.id.OsName);
            OsVersion = itemView.findViewById(R.id.OsVersion);
        }
    }
}
