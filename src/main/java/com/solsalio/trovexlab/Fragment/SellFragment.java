/*
 * Runs the sell form for the coin chosen on BitCoinBuyAndSEll. It shows the held units of that
 * coin, the current price, and two linked fields, an INR total and a coin-unit count, each
 * recomputed from the other as the user types. Percentage buttons fill a share of the held units
 * into percentageField(). The action button either posts the form through tradeRequest, or, while
 * the dashboard's KYC status is PENDING, only flashes a notice. Price, coin name and token are
 * read from static fields of BitCoinBuyAndSEll and Dashboard.
 */
package com.solsalio.trovexlab.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.API.ApiServices;
import com.solsalio.trovexlab.Activity.BitCoinBuyAndSEll;
import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Model.UserBuyCoinModel;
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

public class SellFragment extends Fragment {

    TextView currentBalance;
    /**
     * Shared by both text watchers. The watcher that writes into the other field first sets this
     * to false, so the other field's watcher, fired by that write, sets it back to true instead of
     * writing back. This stops the two fields from updating each other without end.
     */
    private boolean keepChangingText = true;
    EditText enterAmount;
    /**
     * The units of this coin held; BuyFragment's INR balance. The percentage buttons fill their
     * share of it into percentageField().
     */
    double amount;
    TextView twentyFivePercentage;
    TextView fiftyPercentage;
    TextView seventyFivePercentage;
    TextView hundredPercentage;
    Button buttonVerifyAccount;
    TextView priceEdit;
    TextView priceINR;
    /**
     * Coin units to sell; enterAmount holds the matching INR total.
     */
    EditText enterAmountTrx;
    TextView aboutUs;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sell, container, false);
        currentBalance = root.findViewById(R.id.currentBalance);
        enterAmount = root.findViewById(R.id.enterAmount);
        twentyFivePercentage = root.findViewById(R.id.twentyFivePercentage);
        fiftyPercentage = root.findViewById(R.id.fiftyPercentage);
        seventyFivePercentage = root.findViewById(R.id.seventyFivePercentage);
        hundredPercentage = root.findViewById(R.id.hundredPercentage);
        buttonVerifyAccount = root.findViewById(R.id.buttonVerifyAccount);
        priceEdit = root.findViewById(R.id.priceEdit);
        aboutUs = root.findViewById(R.id.aboutUs);
        priceINR = root.findViewById(R.id.priceINR);
        enterAmountTrx=root.findViewById(R.id.enterAmountTrx);


        getActivity().getSharedPreferences("Trovex", Context.MODE_PRIVATE);
        // Starts loading the held units. Until its callback runs showBalance, amount keeps its
        // default of 0, so the percentage buttons write 0.0.
        loadBalance();



        // kycStatus must be non-null, since equals is called on it. Only the exact string PENDING
        // blocks selling; any other value gets the Sell button.
        if(Dashboard.kycStatus.equals("PENDING")){
            buttonVerifyAccount.setText("Verify");
            buttonVerifyAccount.setOnClickListener(view -> {
                aboutUs.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                // The notice stays visible for 3000 ms, then is made invisible again.
                handler.postDelayed(() -> aboutUs.setVisibility(View.INVISIBLE), 3000);
            });
        }else{
            buttonVerifyAccount.setText("Sell");
            buttonVerifyAccount.setOnClickListener(view -> {
                // Only the exact text "0" is caught here. Empty text is checked second and gets
                // its own message.
                if (enterAmount.getText().toString().equals("0")) {
                    Toast.makeText(getContext(), "Please enter amount", Toast.LENGTH_SHORT).show();
                } else if (enterAmount.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), "Please enter required field", Toast.LENGTH_SHORT).show();
                } else {
                    postSellRequestData();
                }
            });
        }


        priceINR.setText("Price "+BitCoinBuyAndSEll.totalINRName);
        priceEdit.setText(BitCoinBuyAndSEll.withoutCommaPrice);
        // withoutCommaPrice must parse as a plain number, or Double.valueOf throws before the view
        // is returned. Both watchers capture this value, so the price they use is fixed when the
        // view is created.
        double price =Double.valueOf(BitCoinBuyAndSEll.withoutCommaPrice);



        enterAmount.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Converts the INR total to coin units. With a price of 2000000 and an input of 1000,
            // total is 0.0005, which is rounded to eight places and written as "0.0005".
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (enterAmount.getText().toString().equals("")) {

                    // Clearing the INR total also clears the units field, following the same flag
                    // rule as a number.
                    if (keepChangingText) {
                        keepChangingText = false;
                        enterAmountTrx.setText("");
                    } else {
                        keepChangingText = true;
                    }
                } else {
                    double total;
                    try {
                        // Parses s, the new text of the field.
                        total = Double.parseDouble(s.toString()) / price;
                    } catch (NumberFormatException e) {
                        // A number still being typed, such as ".", converts nothing yet.
                        return;
                    }
                    if (keepChangingText) {
                        keepChangingText = false;
                        // Multiplying by 1e8, rounding, then dividing keeps at most 8 fractional
                        // digits in the string, written out without an exponent.
                        enterAmountTrx.setText(BigDecimal.valueOf(Math.round((total * 100000000.0)) / 100000000.0).toPlainString());
                    } else {
                        keepChangingText = true;
                    }
                }
            }

            public void afterTextChanged(Editable s) {

            }
        });
        enterAmountTrx.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the units field clears the INR total without checking the flag. The
                // empty-text branches of both watchers then toggle the flag as the nested calls
                // unwind.
                if (enterAmountTrx.getText().toString().equals("")) {
                    enterAmount.setText("");
                } else {
                    double total1;
                    try {
                        // Converts units back to INR. 0.0005 units at 2000000 give 1000.0, rounded
                        // to two places; String.valueOf keeps the ".0", so the INR field reads
                        // "1000.0".
                        total1 = price * Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (keepChangingText) {
                        keepChangingText = false;
                        enterAmount.setText(String.valueOf(Math.round((total1 * 100.0)) / 100.0));
                    } else {
                        keepChangingText = true;
                    }
                }
            }
            public void afterTextChanged(Editable s) {
            }
        });


        if(String.valueOf(amount).length() >=0) {
            // Each button writes amount times its percentage over 100 into percentageField(). With
            // 2.0 held, 25 gives 50.0 / 100 = 0.5, written as "0.5". That write fires the units
            // watcher, which fills the INR total.
            twentyFivePercentage.setOnClickListener(view -> {
                double a=amount*25;
                double b=a/100;
                percentageField().setText(String.valueOf(b));

            });

            fiftyPercentage.setOnClickListener(view -> {
                double a=amount*50;
                double b=a/100;
                percentageField().setText(String.valueOf(b));
            });

            seventyFivePercentage.setOnClickListener(view -> {
                double a=amount*75;
                double b=a/100;
                percentageField().setText(String.valueOf(b));
            });

            hundredPercentage.setOnClickListener(view -> {
                double a=amount*100;
                double b=a/100;
                percentageField().setText(String.valueOf(b));
            });
        }
        return root;
    }


    /**
     * Sets amount to the units of this coin held, from the holdings, and shows them as the
     * balance.
     */
    void loadBalance() {
        InvestmentFragment.getHoldings(this, coins -> {
            double units = 0;
            // If several holdings carry this coin name, the last one wins. With no match, units
            // stays 0 and the balance shows 0.0.
            for (UserBuyCoinModel model : coins) {
                if (model.getCOIN_NAME().equals(BitCoinBuyAndSEll.coiName1)) {
                    units = model.getCOIN_UNIT();
                }
            }
            showBalance(units, BitCoinBuyAndSEll.coiName1);
        });
    }

    void showBalance(double balance, String unit) {
        // Stores the value the percentage buttons read and prints it with the coin name; 1.5 and
        // BTC give "Current Balance : 1.5 BTC".
        amount = balance;
        currentBalance.setText("Current Balance : " + balance + " " + unit);
    }

    /**
     * The field the percentage buttons fill: the coin units to sell; BuyFragment's INR amount.
     */
    EditText percentageField() {
        return enterAmountTrx;
    }

    /**
     * The order this form sends; BuyFragment sends a buy order instead.
     */
    Call<ResponseBody> tradeRequest(ApiServices apiServices, HashMap<String, String> hashMap) {
        // The bearer token is read from the static Dashboard field when the call is built.
        return apiServices.userTradeSellRequest("Bearer " + Dashboard.tokenDashboard, hashMap);
    }

    /**
     * Sends the form as entered, as raw strings: total_amount is the INR field, coin_unit the
     * units field, and amount the price shown in priceEdit. The currency is fixed to INR.
     */
    public void postSellRequestData(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("coin_name", BitCoinBuyAndSEll.coiName1);
        hashMap.put("currency_type", "INR");
        hashMap.put("total_amount", enterAmount.getText().toString());
        hashMap.put("coin_unit", enterAmountTrx.getText().toString());
        hashMap.put("amount", priceEdit.getText().toString());

        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> call = tradeRequest(apiServices, hashMap);

        call.enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // A non-2xx reply carries its message in the error body.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    // On success the host activity is finished, closing the trade screen. Any
                    // other status leaves the form open and shows the reply's message.
                    if (jsonObject.getString("status").equals("success")) {
                        Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    } else {
                        Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException | JSONException e) {
                    // An unreadable or non-JSON reply shows the exception's message.
                    e.printStackTrace();
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures show the throwable's message; the form stays as
                // entered.
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });



    }



}
