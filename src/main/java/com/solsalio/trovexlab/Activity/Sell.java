/*
 * Lets the user sell a held coin at the price in Transactions.price. Two linked fields, one for
 * the fiat total and one for coin units, convert into each other through that price, and the
 * shared keepChangingText flag stops each update from echoing back. The balance label and the
 * 25/50/75/100% shortcuts fill the coin field from the "trxPrice" extra, and that fill in turn
 * drives the fiat field. When Dashboard.kycStatus is "PENDING" the button only shows a notice;
 * otherwise it checks the fiat field and calls postSellRequestData, which posts the sale with the
 * Dashboard bearer token and closes the screen on a "success" status.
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

public class Sell extends AppCompatActivity {
    TextView coinName;
    TextView currentBalance;
    TextView fiftyPercentage;
    TextView twentyFivePercentage;
    TextView seventyFivePercentage;
    TextView hundredPercentage;
    TextView priceEdit;
    public static EditText enterAmountTrx;
    public static EditText enterAmount;
    Button buttonVerifyAccount;
    TextView aboutUs;

    ImageView back;

    // Keeps the two amount watchers from endlessly updating each other
    private boolean keepChangingText = true;
    /**
     * The coin units held (the "trxPrice" extra); the percentage shortcuts take their share of
     * this.
     */
    double amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell);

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

        back.setOnClickListener(view -> finish());
        // The balance is shown rounded to two decimals: a "trxPrice" of 1.23456 gives 123.456,
        // which rounds to 123 and shows as 1.23. A missing or non-numeric extra makes
        // Double.valueOf throw here, before any listener is set.
        currentBalance.setText("Current Balance : " + (double) Math.round(Double.valueOf(getIntent().getStringExtra("trxPrice")) * 100) / 100 + " " + Transactions.coinName);

        amount = Double.valueOf(getIntent().getStringExtra("trxPrice"));

        currentBalance.setOnClickListener(view -> {
            // Tapping the balance copies the same two-decimal figure into the coin field, whose
            // watcher then fills the fiat total.
            double currentBalanceValue = (double) Math.round(Double.valueOf(getIntent().getStringExtra("trxPrice")) * 100) / 100;
            enterAmountTrx.setText(String.valueOf(currentBalanceValue));
        });
        enterAmountTrx.setHint("In " + Transactions.coinName);

        // Dashboard.kycStatus must be non-null here; any value other than "PENDING" turns the
        // button into Sell.
        if (Dashboard.kycStatus.equals("PENDING")) {
            buttonVerifyAccount.setText("Verify");
            buttonVerifyAccount.setOnClickListener(view -> {
                aboutUs.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                // The notice stays visible for 3000 ms; the Handler is created on the main thread,
                // so the hide runs there too.
                handler.postDelayed(() -> aboutUs.setVisibility(View.INVISIBLE), 3000);
            });
        } else {
            buttonVerifyAccount.setText("Sell");
            buttonVerifyAccount.setOnClickListener(view -> {
                // Only the exact text "0" is rejected as zero; an empty field gets its own
                // message.
                if (enterAmount.getText().toString().equals("0")) {
                    Toast.makeText(getApplicationContext(), "Please enter amount", Toast.LENGTH_SHORT).show();
                } else if (enterAmount.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter required field", Toast.LENGTH_SHORT).show();
                } else {
                    postSellRequestData();
                }
            });
        }

        // Commas are stripped because Double.valueOf rejects them: "2,000.50" becomes 2000.50,
        // which is both displayed and used as the conversion rate.
        String withoutCommaPrice = Transactions.price.replaceAll(",", "");
        coinName.setText(Transactions.coinName);
        priceEdit.setText(withoutCommaPrice);
        // Parsed once here and captured by both watchers; a price that is still non-numeric after
        // the commas are stripped throws NumberFormatException during onCreate.
        Double price = Double.valueOf(withoutCommaPrice);

        enterAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Clearing the fiat field clears the coin field. The coin watcher's empty branch
                // ignores the flag and clears this field again, and the re-entry here finds the
                // flag false and just sets it back to true.
                if (enterAmount.getText().toString().equals("")) {
                    if (keepChangingText) {
                        keepChangingText = false;
                        enterAmountTrx.setText("");
                    } else {
                        keepChangingText = true;
                    }
                } else {
                    // Fiat to coin: 500 at a price of 2000 gives 0.25. A number still being typed,
                    // such as a lone ".", converts nothing yet.
                    double result;
                    try {
                        result = Double.valueOf(charSequence.toString()) / price;
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // On the first entry the flag is true, so this watcher writes the coin field
                    // and lowers the flag. The coin watcher, fired synchronously by setText, sees
                    // the flag lowered, raises it again and writes nothing back.
                    if (keepChangingText) {
                        keepChangingText = false;
                        // Rounded to eight decimals and printed with toPlainString, so small
                        // results stay in plain digits: 0.000012 would print as "1.2E-5" through
                        // String.valueOf but shows as "0.000012" here.
                        enterAmountTrx.setText(BigDecimal.valueOf((double) Math.round(result * 100000000) / 100000000).toPlainString());

                    } else {
                        keepChangingText = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        enterAmountTrx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (enterAmountTrx.getText().toString().equals("")) {
                    enterAmount.setText("");
                } else {
                    double result;
                    try {
                        // Coin to fiat: 0.25 coin at a price of 2000 gives 500.0. A partial entry
                        // such as "." fails to parse and leaves the fiat field unchanged.
                        result = price * Double.parseDouble(charSequence.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }

                    if (keepChangingText) {
                        keepChangingText = false;
                        // Rounded to two decimals, so 1.23456 coin at a price of 1000 gives
                        // 1234.56.
                        enterAmount.setText(String.valueOf((double) Math.round(result * 100) / 100));
                    } else {
                        keepChangingText = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        twentyFivePercentage.setOnClickListener(view -> {
            // Each shortcut writes a share of the held amount into the coin field. With 4 held,
            // 25% gives 1.0, and the coin watcher then fills the fiat total.
            double amount25 = ((amount * 25) / 100);
            enterAmountTrx.setText(String.valueOf(amount25));
        });

        fiftyPercentage.setOnClickListener(view -> {
            double amount50 = ((amount * 50) / 100);
            enterAmountTrx.setText(String.valueOf(amount50));
        });

        seventyFivePercentage.setOnClickListener(view -> {
            double amount75 = ((amount * 75) / 100);
            enterAmountTrx.setText(String.valueOf(amount75));
        });

        hundredPercentage.setOnClickListener(view -> {
            double amount100 = ((amount * 100) / 100);
            enterAmountTrx.setText(String.valueOf(amount100));
        });

    }

    public void postSellRequestData() {
        // The request pairs the fiat total, the coin units and the per-coin price (the comma-free
        // text of priceEdit), with the currency fixed to "INR".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("coin_name", Transactions.coinName);
        hashMap.put("currency_type", "INR");
        hashMap.put("total_amount", enterAmount.getText().toString());
        hashMap.put("coin_unit", enterAmountTrx.getText().toString());
        hashMap.put("amount", priceEdit.getText().toString());

        Log.e("hashmap", hashMap.toString());

        ApiServices apiServices = ApiClient.getRetrofit();

        String bearerAuth = "Bearer " + Dashboard.tokenDashboard;

        Call<ResponseBody> call = apiServices.userTradeSellRequest(bearerAuth, hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx reply carries its message in the error body.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());

                    // getString throws JSONException when "status" or "message" is absent, and the
                    // catch below reports that as a toast. Only a "success" status closes the
                    // screen.
                    if (jsonObject.getString("status").equals("success")) {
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
                // Reached when no HTTP reply arrives at all, such as on a network error; the
                // screen stays open for another try.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
