/*
 * Withdraws rupees from the wallet to the member's bank account. On open it shows
 * Dashboard.RECHARGE_BAL and starts getUserBankDetail, which fills the account number, IFSC and
 * account-holder fields from the server. requestSend later posts those fields with the typed
 * amount. The percentage buttons fill the amount from the balance. Both requests carry
 * Dashboard.tokenDashboard as a bearer token. Submitting is blocked while Dashboard.BankStatus is
 * "PENDING".
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.API.ApiServices;
import com.solsalio.trovexlab.BuildConfig;
import com.solsalio.trovexlab.R;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class INRWithdraw extends AppCompatActivity {
    Toolbar toolbar;
    TextView walletBalance, updateButton, twentyFivePercentage;
    TextView fiftyPercentage, seventyFivePercentage, hundredPercentage,
            ifscCode, accountNumber;
    EditText enterAmount;
    /**
     * Set only when the bank-detail reply succeeds and parses, and read by requestSend; until then
     * they stay null.
     */
    String BankAccountNumber, USER_IFSCODE, USER_NAMEAT_BANK;
    /**
     * The balance held as a Double for the percentage buttons; it is set once in onCreate and is
     * not refreshed.
     */
    Double amount;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inrwithdraw);

        toolbar = findViewById(R.id.toolbar);
        enterAmount = findViewById(R.id.enterAmount);
        updateButton = findViewById(R.id.updateButton);
        walletBalance = findViewById(R.id.walletBalance);
        twentyFivePercentage = findViewById(R.id.twentyFivePercentage);
        fiftyPercentage = findViewById(R.id.fiftyPercentage);
        ifscCode = findViewById(R.id.ifscCode);
        accountNumber = findViewById(R.id.accountNumber);
        seventyFivePercentage = findViewById(R.id.seventyFivePercentage);
        hundredPercentage = findViewById(R.id.hundredPercentage);

        walletBalance.setText("\u20b9 " + Dashboard.RECHARGE_BAL);
        amount = Double.valueOf(Dashboard.RECHARGE_BAL);

        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.setCancelable(false);

        // "PENDING" turns the button into "Verify" and makes a tap only show a toast; any other
        // status enables the withdrawal submit.
        if (Dashboard.BankStatus.equals("PENDING")) {
            updateButton.setText("Verify");
        } else {
            updateButton.setText("Submit");
        }

        updateButton.setOnClickListener(view -> {

            if (Dashboard.BankStatus.equals("PENDING")) {
                Toast.makeText(this, "Please update and verify bank account", Toast.LENGTH_SHORT).show();
            } else {
                // Only emptiness is checked here; the typed amount is not compared with the
                // balance before it is sent.
                if (enterAmount.getText().toString().isEmpty()) {
                    enterAmount.setError("Please enter amount");
                    enterAmount.requestFocus();
                } else {
                    requestSend();
                    dialog.show();
                }
            }

        });

        twentyFivePercentage.setOnClickListener(view -> {
            // For a balance of 1500.0 this gives 375.0, and String.valueOf on a Double keeps the
            // ".0", so the field shows "375.0".
            Double twentyFiveAmount = (amount * 25) / 100;
            enterAmount.setText(String.valueOf(twentyFiveAmount));
        });
        fiftyPercentage.setOnClickListener(view -> {
            Double fiftyAmount = (amount * 50) / 100;
            enterAmount.setText(String.valueOf(fiftyAmount));
        });
        seventyFivePercentage.setOnClickListener(view -> {
            Double seventyFiveAmount = (amount * 75) / 100;
            enterAmount.setText(String.valueOf(seventyFiveAmount));
        });
        hundredPercentage.setOnClickListener(view -> {
            // Multiplying by 100 and dividing by 100 gives back the full balance, for example
            // "1500.0".
            Double hundredAmount = (amount * 100) / 100;
            enterAmount.setText(String.valueOf(hundredAmount));
        });

        // Started last, after the listeners are set; the account number and IFSC appear only when
        // the asynchronous reply arrives.
        getUserBankDetail();

    }

    public void getUserBankDetail() {
        HashMap<String, String>hashMap = new HashMap<>();
        hashMap.put("bank_type", "BANK");
        ApiServices apiServices = ApiClient.getRetrofit();

        // The token gets a "Bearer " prefix; the map with bank_type "BANK" goes along with the
        // request.
        Call<ResponseBody> bodyCall = apiServices.getDataUserBankDetail("Bearer " + Dashboard.tokenDashboard, hashMap);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx reply is ignored without a message, leaving the bank fields and
                    // their views empty.
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (BuildConfig.DEBUG) {
                            Log.e("BankDetailUser", jsonObject.toString());
                        }

                        // The keys are read from the top level of the reply; a missing key throws
                        // JSONException, which the catch below shows as a toast.
                        BankAccountNumber = jsonObject.getString("USER_CBSACNO");
                        USER_IFSCODE = jsonObject.getString("USER_IFSCODE");
                        USER_NAMEAT_BANK = jsonObject.getString("USER_NAMEAT_BANK");

                        accountNumber.setText(BankAccountNumber);
                        ifscCode.setText(USER_IFSCODE);
                    }

                } catch (Exception e) {
                    Toast.makeText(INRWithdraw.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(INRWithdraw.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void requestSend() {
        HashMap<String, String>hashMap = new HashMap<>();
        hashMap.put("amount", enterAmount.getText().toString());
        hashMap.put("account_number", BankAccountNumber);
        hashMap.put("account_holder", USER_NAMEAT_BANK);
        hashMap.put("ifsc_code", USER_IFSCODE);
        ApiServices apiServices = ApiClient.getRetrofit();

        Call<ResponseBody> call = apiServices.postRequestWithdrawSend("Bearer " + Dashboard.tokenDashboard, hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // Dismissing first means every later path has the dialog closed; the further
                    // dismiss calls in the branches change nothing.
                    dialog.dismiss();
                    // No isSuccessful check here: on a non-2xx reply body() is null, and the
                    // resulting exception lands in the catch below as a toast.
                    JSONObject jsonObject = new JSONObject(response.body().string());

                    if (jsonObject.getString("status").equals("success")){
                        dialog.dismiss();
                        Toast.makeText(INRWithdraw.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }else {
                        // statusCode is compared as the string "400"; both branches show the
                        // server message the same way.
                        if (jsonObject.getString("statusCode").equals("400")) {
                            dialog.dismiss();
                            Toast.makeText(INRWithdraw.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            Toast.makeText(INRWithdraw.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }

                }catch (Exception e){
                    dialog.dismiss();
                    Toast.makeText(INRWithdraw.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(INRWithdraw.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
