/*
 * Converts between an INR amount and a coin quantity in two linked fields and sends the buy order.
 * onCreate reads the balance, KYC status and token from Dashboard's static fields and wires the
 * views. Two text watchers recompute each other's field, sharing keepChangingText so that a
 * programmatic write is not echoed back. The percentage buttons fill the INR field from the
 * balance. The Buy button checks the INR field and calls postBuyRequestData, which posts the field
 * values and closes the screen on success.
 */
package com.solsalio.trovexlab.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.API.ApiServices;
import com.solsalio.trovexlab.R;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buy screen that converts between an INR amount and a coin quantity at the price from BuyCoin's
 * extras, or from Transactions when it was opened there, and sends a buy request; users with
 * PENDING KYC get a verify notice instead of the buy action.
 */
public class Buy extends AppCompatActivity {
    TextView coinName, currentBalance, twentyFivePercentage, fiftyPercentage,
            seventyFivePercentage, hundredPercentage, priceEdit, aboutUs;
    /**
     * Static, so each Buy that runs onCreate replaces these with its own views.
     */
    public static EditText enterAmount;
    public static EditText enterAmountTrx;

    /**
     * Stops the two watchers from feeding each other forever. When the user types INR, the flag is
     * true, so it is set false and the coin field is written. The coin watcher then sees false,
     * sets it back to true and writes nothing.
     */
    private boolean keepChangingText = true;
    /**
     * INR balance parsed once in onCreate and used only by the percentage buttons.
     */
    double amount;
    /**
     * The coin bought and its price: BuyCoin's extras when it opened this screen, else
     * Transactions'.
     */
    String coin, coinPrice;

    Button buttonVerifyAccount;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        coinName = findViewById(R.id.coinName);
        currentBalance = findViewById(R.id.currentBalance);
        enterAmount = findViewById(R.id.enterAmount);
        twentyFivePercentage = findViewById(R.id.twentyFivePercentage);
        fiftyPercentage = findViewById(R.id.fiftyPercentage);
        seventyFivePercentage = findViewById(R.id.seventyFivePercentage);
        hundredPercentage = findViewById(R.id.hundredPercentage);
        buttonVerifyAccount = findViewById(R.id.buttonVerifyAccount);
        priceEdit = findViewById(R.id.priceEdit);
        aboutUs = findViewById(R.id.aboutUs);
        back = findViewById(R.id.back);
        enterAmountTrx = findViewById(R.id.enterAmountTrx);

        back.setOnClickListener(v -> {
            finish();


        });

        currentBalance.setText("Current Balance : " + Dashboard.RECHARGE_BAL + " INR");
        // Dashboard.RECHARGE_BAL must hold plain numeric text here.
        amount = Double.valueOf(Dashboard.RECHARGE_BAL);
        currentBalance.setOnClickListener(v -> {
            // Puts the balance text in as it is, e.g. "2000", whereas the 100% button gives
            // "2000.0".
            enterAmount.setText(Dashboard.RECHARGE_BAL);
        });

        // Values from the intent win; Transactions' static fields are only the fallback.
        coin = getIntent().hasExtra("ConversionName") ? getIntent().getStringExtra("ConversionName") : Transactions.coinName;
        coinPrice = getIntent().hasExtra("price") ? getIntent().getStringExtra("price") : Transactions.price;
        enterAmountTrx.setHint("In " + coin);

        // Only the exact text "PENDING" blocks buying; every other status gets the Buy action.
        if (Dashboard.kycStatus.equals("PENDING")) {
            buttonVerifyAccount.setText("Verify");
            buttonVerifyAccount.setOnClickListener(view -> {
                aboutUs.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                // Hides the notice after 3 seconds. Each tap posts its own delayed hide.
                handler.postDelayed(() -> {
                    aboutUs.setVisibility(View.INVISIBLE);
                }, 3000);
            });
        } else {
            buttonVerifyAccount.setText("Buy");
            buttonVerifyAccount.setOnClickListener(view -> {
                // Only the exact text "0" is rejected here; "0.0" or "00" goes on to the request.
                if (enterAmount.getText().toString().equals("0")) {
                    Toast.makeText(getApplicationContext(), "Please enter amount", Toast.LENGTH_SHORT).show();
                } else if (enterAmount.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter required field", Toast.LENGTH_SHORT).show();
                } else {
                    postBuyRequestData();
                }
            });

        }

        // Remove comma for calculation //
        String withoutCommaPrice = coinPrice.replaceAll(",", "");
        coinName.setText(coin);
        priceEdit.setText(withoutCommaPrice);
        // Parsed after commas are stripped, e.g. "1,250.50" becomes 1250.5. Both watchers capture
        // this value.
        Double price = Double.valueOf(withoutCommaPrice);


        enterAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Clearing the INR field clears the coin field. The flag flip makes the coin
                // watcher's echo a no-op.
                if (enterAmount.getText().toString().equals("")) {
                    if (keepChangingText) {
                        keepChangingText = false;
                        enterAmountTrx.setText("");
                    } else {
                        keepChangingText = true;
                    }
                } else {

                    // Coin quantity is INR divided by price; a number still being typed, such as
                    // ".", converts nothing yet.
                    double total;
                    try {
                        total = (Double.valueOf(s.toString()) / price);
                    } catch (NumberFormatException e) {
                        return;
                    }

                    if (keepChangingText) {
                        keepChangingText = false;

                        // Rounds to 8 decimals, e.g. 500 / 1250.5 = 0.399840064… gives 0.39984006.
                        // toPlainString keeps small results as digits instead of forms like
                        // "1.0E-5".
                        enterAmountTrx.setText(BigDecimal.valueOf(Math.round(total * 100000000.0) / 100000000.0).toPlainString());
                    } else {
                        keepChangingText = true;
                    }
                }
            }
        });

        enterAmountTrx.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {


                // This branch does not touch keepChangingText; it just clears the INR field.
                if (enterAmountTrx.getText().toString().equals("")) {
                    enterAmount.setText("");
                } else {


                    double total;
                    try {
                        // The INR value is the coin quantity times the unit price.
                        total = (price * Double.parseDouble(s.toString()));
                    } catch (NumberFormatException e) {
                        return;
                    }

                    if (keepChangingText) {
                        keepChangingText = false;

                        // Rounds to 2 decimals, e.g. 0.5 coin at 1250.5 gives 625.25.
                        enterAmount.setText(String.valueOf(Math.round(total * 100.0) / 100.0));
                    } else {
                        keepChangingText = true;
                    }
                }

            }
        });

        // The percentage buttons write a share of the INR balance into enterAmount, e.g. 25% of
        // 2000 gives 500.0; that field's watcher then recomputes enterAmountTrx from it.
        twentyFivePercentage.setOnClickListener(view -> {
            double value = amount * 25.0 / 100.0;
            enterAmount.setText(String.valueOf(value));

        });
        fiftyPercentage.setOnClickListener(view -> {
            double value = amount * 50.0 / 100.0;
            enterAmount.setText(String.valueOf(value));
        });
        seventyFivePercentage.setOnClickListener(view -> {
            double value = amount * 75.0 / 100.0;
            enterAmount.setText(String.valueOf(value));
        });
        hundredPercentage.setOnClickListener(view -> {

            // Gives the whole balance as double text, e.g. 2000 becomes "2000.0".
            double value = amount * 100.0 / 100.0;
            enterAmount.setText(String.valueOf(value));
        });
    }

    /**
     * Called only from the Buy button after its checks. It sends the field texts as they stand,
     * without reformatting.
     */
    public void postBuyRequestData() {
        Log.e("coin", coin);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("coin_name", coin);
        hashMap.put("currency_type", "INR");
        hashMap.put("total_amount", enterAmount.getText().toString());
        hashMap.put("coin_unit", enterAmountTrx.getText().toString());
        // "amount" carries the comma-free unit price shown in priceEdit, while "total_amount"
        // carries the INR entered.
        hashMap.put("amount", priceEdit.getText().toString());

        ApiServices apiServices = ApiClient.getRetrofit();
        // The bearer token comes from Dashboard's static field.
        Call<ResponseBody> call = apiServices.userTradeBuyRequest("Bearer " + Dashboard.tokenDashboard, hashMap);
        // Runs asynchronously. Retrofit on Android delivers these callbacks on the main thread, so
        // the toasts and finish() can touch the UI.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // A missing status or message key, or a body that isn't JSON, lands in the
                    // catch block and is shown as a toast. A non-2xx reply carries its message in
                    // the error body.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    final String status = jsonObject.getString("status");


                    // Only a status of "success" closes the screen; any other status shows the
                    // server message and keeps the form.
                    if (status.equals("success")) {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }


                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network or conversion failure shows the throwable's message, and the form
                // stays open for another try.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
