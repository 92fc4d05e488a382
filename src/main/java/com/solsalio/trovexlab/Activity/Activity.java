/*
 * Shows the wallet screen: the balance from Dashboard.RECHARGE_BAL in rupees, a dollar figure at a
 * fixed rate, three tab buttons, and a ledger list loaded from the server. onCreate binds the
 * views, sets the balances and listeners, then calls getLedgerData, which enqueues the request and
 * fills the RecyclerView with LedgerDataAdapter when the reply arrives. Dashboard's static
 * RECHARGE_BAL and tokenDashboard must already be set before this screen starts. The progress
 * dialog shown in onCreate is dismissed on every callback path.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.API.ApiServices;
import com.solsalio.trovexlab.Adapter.LedgerDataAdapter;
import com.solsalio.trovexlab.Model.LedgerDataModel;
import com.solsalio.trovexlab.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity extends AppCompatActivity {
/**
 * dolorBalance holds the converted dollar text; walletBalance holds the rupee text.
 */
TextView buttonDeposit,buttonTransfer,buttonWithdraw,walletBalance,dolorBalance;
TextView updateButton,withdrawFund;
RecyclerView recyclerView;
ImageView back;
ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);
        recyclerView = findViewById(R.id.recyclerView);
        buttonDeposit = findViewById(R.id.buttonDeposit);
        buttonTransfer = findViewById(R.id.buttonTransfer);
        buttonWithdraw = findViewById(R.id.buttonWithdraw);
        walletBalance = findViewById(R.id.walletBalance);
        dolorBalance = findViewById(R.id.dolorBalance);
        updateButton = findViewById(R.id.updateButton);
        withdrawFund = findViewById(R.id.withdrawFund);
        back = findViewById(R.id.back);
        // The dialog cannot be cancelled, so it blocks the screen until a ledger callback
        // dismisses it.
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
        // The balance string is shown as stored, after a rupee sign.
        walletBalance.setText("\u20b9 " + Dashboard.RECHARGE_BAL);
        // Double.valueOf throws if RECHARGE_BAL is not numeric, and this runs before the listeners
        // and ledger fetch are set up. For "1000", the product is about 12.52 and is printed at
        // full double precision with no rounding.
        double dolor = Double.valueOf(Dashboard.RECHARGE_BAL);
        // fixed INR to USD conversion rate
        dolorBalance.setText("$ " + 0.012515991 * dolor);
        back.setOnClickListener(view -> finish());
        // The RecyclerView needs a layout manager before the adapter set later can lay out rows.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        updateButton.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), NetBankingIMPS.class)));
        withdrawFund.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), INRWithdraw.class)));
        // The initial look matches the withdraw tab, because the list starts visible.
        buttonWithdraw.setBackground(getResources().getDrawable(R.drawable.select_wallet_button));
        buttonWithdraw.setSelected(true);
        buttonWithdraw.setTextColor(getResources().getColor(R.color.black));
        buttonTransfer.setSelected(false);
        buttonDeposit.setSelected(false);
        // Each tab listener resets all three buttons' background, colour and selected flag so that
        // only one appears active. Only the withdraw tab shows the ledger list, and the other two
        // hide it.
        buttonWithdraw.setOnClickListener(v -> {
            buttonWithdraw.setBackground(getResources().getDrawable(R.drawable.select_wallet_button));
            buttonDeposit.setBackground(getResources().getDrawable(R.drawable.button_bg_black_200));
            buttonTransfer.setBackground(getResources().getDrawable(R.drawable.button_bg_black_200));
            buttonWithdraw.setTextColor(getResources().getColor(R.color.black));
            buttonDeposit.setTextColor(getResources().getColor(R.color.white_200));
            buttonTransfer.setTextColor(getResources().getColor(R.color.white_200));
            buttonWithdraw.setSelected(true);
            buttonTransfer.setSelected(false);
            buttonDeposit.setSelected(false);
            recyclerView.setVisibility(View.VISIBLE);
        });
        buttonDeposit.setOnClickListener(v -> {
            buttonDeposit.setBackground(getResources().getDrawable(R.drawable.select_wallet_button));
            buttonTransfer.setBackground(getResources().getDrawable(R.drawable.button_bg_black_200));
            buttonWithdraw.setBackground(getResources().getDrawable(R.drawable.button_bg_black_200));
            buttonDeposit.setTextColor(getResources().getColor(R.color.black));
            buttonTransfer.setTextColor(getResources().getColor(R.color.white_200));
            buttonWithdraw.setTextColor(getResources().getColor(R.color.white_200));
            buttonDeposit.setSelected(true);
            recyclerView.setVisibility(View.GONE);
            buttonTransfer.setSelected(false);
            buttonWithdraw.setSelected(false);
        });
        buttonTransfer.setOnClickListener(v -> {
            buttonTransfer.setBackground(getResources().getDrawable(R.drawable.select_wallet_button));
            buttonDeposit.setBackground(getResources().getDrawable(R.drawable.button_bg_black_200));
            buttonWithdraw.setBackground(getResources().getDrawable(R.drawable.button_bg_black_200));
            buttonTransfer.setTextColor(getResources().getColor(R.color.black));
            buttonDeposit.setTextColor(getResources().getColor(R.color.white_200));
            buttonWithdraw.setTextColor(getResources().getColor(R.color.white_200));
            buttonTransfer.setSelected(true);
            buttonDeposit.setSelected(false);
            buttonWithdraw.setSelected(false);
            recyclerView.setVisibility(View.GONE);
        });
        // The ledger loads once per onCreate and asynchronously, so the list stays empty until the
        // callback runs.
        getLedgerData();
    }

    private void getLedgerData() {
        // A new list is built on each call, so clear() acts on an already empty list.
        ArrayList<LedgerDataModel> arrayList = new ArrayList<>();
        arrayList.clear();
        ApiServices apiServices = ApiClient.getRetrofit();
        // The token is read from Dashboard at call time and sent with the "Bearer " prefix.
        Call<ResponseBody> call = apiServices.getLedgerData("Bearer " + Dashboard.tokenDashboard);
        // On Android, Retrofit delivers these callbacks on the main thread, which is why the views
        // and Toasts can be used directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Dismissing first means the dialog closes even if a later step throws.
                    dialog.dismiss();
                    // A non-2xx reply, such as an expired token, has no body: its status is shown.
                    if (!response.isSuccessful()) {
                        Toast.makeText(Activity.this, response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The body can be read only once, and it must be a top-level JSON array; any
                    // other shape throws a JSONException, which the catch below shows as a Toast.
                    JSONArray jsonArray = new JSONArray(response.body().string());
                    Log.e("dataResponse", jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each element is turned back into text and bound by Gson, which matches
                        // JSON keys to LedgerDataModel field names.
                        LedgerDataModel ledgerDataModel = new Gson()
                                .fromJson(jsonObject.toString(), LedgerDataModel.class);
                        arrayList.add(ledgerDataModel);
                    }
                    // The adapter is set only after every row has parsed, so one bad element
                    // leaves the list empty; an empty array gives an empty list.
                    recyclerView.setAdapter(new LedgerDataAdapter(arrayList, getApplicationContext()));
                } catch (IOException | JSONException e) {
                    // Dismissing again here is harmless if the dialog is already closed.
                    dialog.dismiss();
                    Toast.makeText(Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(Activity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
