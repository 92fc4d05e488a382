/*
 * Shows the wallet balance taken from Dashboard.RECHARGE_BAL and the user's bank account number
 * fetched from the server, with the single payment option checked. Continue opens NetBankingIMPS
 * and closes this screen, and the circular image just closes it. getUserBankDetail runs last in
 * onCreate and fills accountNumber once its reply arrives.
 */
package com.solsalio.trovexlab.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.API.ApiServices;
import com.solsalio.trovexlab.BuildConfig;
import com.solsalio.trovexlab.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentMethod extends AppCompatActivity {

    TextView accountNumber,walletMoney,availableBalance;
    RadioButton saveButton;
    CircleImageView circularImage;
    RelativeLayout paymentMethodContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);

        accountNumber = findViewById(R.id.accountNumber);
        walletMoney = findViewById(R.id.walletMoney);
        availableBalance = findViewById(R.id.availableBalance);
        saveButton = findViewById(R.id.saveButton);
        circularImage = findViewById(R.id.circularImage);
        paymentMethodContinue = findViewById(R.id.paymentMethodContinue);

        // Read once when the screen opens; the shown balance is not refreshed while it stays open.
        walletMoney.setText(Dashboard.RECHARGE_BAL);

        circularImage.setOnClickListener(view -> {
            finish();
        });

        // Checked in code so the only option appears selected; the continue listener never reads
        // it.
        saveButton.setChecked(true);

        paymentMethodContinue.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(),NetBankingIMPS.class));
            // Finishing here means back from NetBankingIMPS skips this screen.
            finish();
        });

        getUserBankDetail();
    }

    /**
     * Fetches the user's bank details for bank_type "BANK" through ApiClient and shows only the
     * USER_CBSACNO field.
     */
    public void getUserBankDetail() {
        HashMap<String, String> partMap = new HashMap<>();
        partMap.put("bank_type","BANK");
        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> bodyCall = apiServices.getDataUserBankDetail("Bearer " + Dashboard.tokenDashboard, partMap);

        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx reply is dropped without a message, leaving accountNumber with its
                    // layout text.
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // The raw reply is logged only in debug builds.
                        if (BuildConfig.DEBUG) {
                            Log.e("BankDetailUser", jsonObject.toString());
                        }

                        // USER_CBSACNO is read from the top-level object; if the key is missing,
                        // getString throws and the catch below toasts the message.
                        String BankAccountNumber = jsonObject.getString("USER_CBSACNO");

                        accountNumber.setText(BankAccountNumber);

                    }
                } catch (Exception e) {
                    // Catches any exception, JSON errors included, and shows its message.
                    Toast.makeText(PaymentMethod.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(PaymentMethod.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
