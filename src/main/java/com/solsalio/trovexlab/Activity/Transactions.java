/*
 * Shows a summary of one coin holding, built from values passed in the launching Intent, and lists
 * its transactions fetched from the server. onCreate fills the summary, wires the buttons, shows a
 * non-cancelable loading dialog and loads the unfiltered list; onResume loads it again, so a first
 * open sends two such requests. Choosing BUY or SELL in the spinner reloads the list with that
 * type. Both loaders send the same map of limit, dates, coin and type with the Dashboard token as
 * a Bearer header, parse the "data" array with Gson and install a new TransactionListAdapter. Only
 * the unfiltered loader also records the last row's price and coin name in the static fields.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.API.ApiServices;
import com.solsalio.trovexlab.Adapter.TransactionListAdapter;
import com.solsalio.trovexlab.Model.GetUserBuyInfoModel;
import com.solsalio.trovexlab.R;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Transactions extends AppCompatActivity {

    ImageView menuButton;
    TextView sellButton, buy_more_button, currentAmount, investedAmount, returns, nameCoin, coinUnit, returnsPercentage, filter;
    RecyclerView recyclerView;
    CircleImageView image;
    Spinner spinner;
    LinearLayout dateHeading, dateHeadingInputBox;
    ProgressDialog dialog;
    Toolbar toolbar;

    /**
     * Public static, so other classes can read them without an instance. Each unfiltered load
     * overwrites them row by row, leaving the last row's values, and they stay null until a load
     * returns at least one row.
     */
    public static String price;
    public static String coinName;

    /**
     * Spinner labels, sent as they are for the "type" filter.
     */
    String[] filterBuySell = {"BUY", "SELL"};

    /**
     * Reloads the list after returning from Buy, Sell or the menu screen, as well as right after
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserBuyCoinInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);

        sellButton = findViewById(R.id.sellButton);
        buy_more_button = findViewById(R.id.buy_more_button);
        recyclerView = findViewById(R.id.recyclerView);
        image = findViewById(R.id.image);
        spinner = findViewById(R.id.spinner);

        currentAmount = findViewById(R.id.currentAmount);
        investedAmount = findViewById(R.id.investedAmount);
        returns = findViewById(R.id.returns);
        returnsPercentage = findViewById(R.id.returnsPercentage);
        nameCoin = findViewById(R.id.nameCoin);
        coinUnit = findViewById(R.id.coinUnit);

        toolbar = findViewById(R.id.toolbar);
        filter = findViewById(R.id.filter);
        menuButton = findViewById(R.id.menuButton);
        dateHeading = findViewById(R.id.dateHeading);
        dateHeadingInputBox = findViewById(R.id.dateHeadingInputBox);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        buy_more_button.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), Buy.class));
        });

        sellButton.setOnClickListener(v -> {
            // Forwards the "coinUnit" extra to Sell under the key "trxPrice".
            startActivity(new Intent(getApplicationContext(), Sell.class).putExtra("trxPrice", getIntent().getStringExtra("coinUnit")));
        });

        toolbar.setTitle(getIntent().getStringExtra("name") + " Transactions");
        nameCoin.setText(getIntent().getStringExtra("name"));
        // Amounts are rounded to two decimals by Math.round(x * 100.0) / 100.0: "1234.567" gives
        // 123456.7, which rounds to 123457 and shows as "₹1234.57". "12.5" shows as "₹12.5"
        // because String.valueOf adds no trailing zero. Double.valueOf throws on a missing or
        // non-numeric extra, and nothing here catches it.
        currentAmount.setText("₹" + String.valueOf(Math.round(Double.valueOf(getIntent().getStringExtra("amount")) * 100.0) / 100.0));
        investedAmount.setText("₹" + String.valueOf(Math.round(Double.valueOf(getIntent().getStringExtra("invested")) * 100.0) / 100.0));
        coinUnit.setText(String.valueOf(Math.round(Double.valueOf(getIntent().getStringExtra("coinUnit")) * 100.0) / 100.0) + " " + getIntent().getStringExtra("name"));

        // Drops the leading sign. For example, "-12.345" becomes "12.345", which is then rounded
        // to 12.35.
        String NewString = String.valueOf(getIntent().getStringExtra("currentPlusReturns")).substring(1);

        // The sign is read from the first character. A negative value shows "- ₹" before the
        // unsigned amount and turns both fields red; otherwise only the amount turns green. The
        // percentage is rounded the same way in both branches and keeps its own sign.
        if (getIntent().getStringExtra("currentPlusReturns").substring(0, 1).equals("-")) {
            returns.setText("- ₹" + String.valueOf(Math.round(Double.valueOf(NewString) * 100.0) / 100.0));
            returnsPercentage.setText(String.valueOf(Math.round(Double.valueOf(getIntent().getStringExtra("returnsValuePer")) * 100.0) / 100.0) + "%");
            returns.setTextColor(getResources().getColor(R.color.red));
            returnsPercentage.setTextColor(getResources().getColor(R.color.red));
        } else {
            returns.setText("₹" + String.valueOf(Math.round(Double.valueOf(getIntent().getStringExtra("currentPlusReturns")) * 100.0) / 100.0));
            returns.setTextColor(getResources().getColor(R.color.green_verification_color));
            returnsPercentage.setText(String.valueOf(Math.round(Double.valueOf(getIntent().getStringExtra("returnsValuePer")) * 100.0) / 100.0) + "%");
        }

        // The image path from the Intent is appended to ApiClient.baseUrlImage to form the load
        // URL.
        Glide.with(this).load(ApiClient.baseUrlImage + getIntent().getStringExtra("image")).into(image);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filterBuySell);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Non-cancelable, so back cannot close it; it stays up until a list callback dismisses it.
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();

        // Only reveals the date heading; nothing on this screen hides it again.
        filter.setOnClickListener(view -> {
            dateHeading.setVisibility(View.VISIBLE);
        });

        menuButton.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(this, v);
            popup.getMenuInflater().inflate(R.menu.menu_button_item, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {

                switch (item.getItemId()) {

                    // Every menu entry takes the default branch and opens
                    // SendReceiveWithdrawMoneyPage with the coin's name and image.
                    default:
                        startActivity(new Intent(getApplicationContext(), SendReceiveWithdrawMoneyPage.class).putExtra("name", getIntent().getStringExtra("name")).putExtra("image", getIntent().getStringExtra("image")));
                        return true;
                }
            });
            popup.show();
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Both positions do the same thing: the selected label, "BUY" or "SELL", becomes
                // the request's type.
                if (i == 0) {
                    getUserBuyCoinInfoFilter(spinner.getSelectedItem().toString());
                } else {
                    getUserBuyCoinInfoFilter(spinner.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        getUserBuyCoinInfo();
    }

    /**
     * Sends limit "30", empty from and to dates and an empty type for the coin named in the "name"
     * extra.
     */
    private void getUserBuyCoinInfo() {

        // Each call builds a new list, so each load replaces the adapter contents instead of
        // appending to them.
        ArrayList<GetUserBuyInfoModel> arrayList = new ArrayList<>();
        arrayList.clear();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("limit", "30");
        hashMap.put("from_date", "");
        hashMap.put("to_date", "");
        hashMap.put("coin_iso", getIntent().getStringExtra("name"));
        hashMap.put("type", "");

        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> call = apiServices.getUserBuyCoinInfo("Bearer " + Dashboard.tokenDashboard, hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    dialog.dismiss();
                    // "data" is read as a string and parsed again as an array. A null body,
                    // non-JSON text or a missing key throws into the catch, which toasts the
                    // message.
                    JSONObject jsonObject = new JSONObject(response.body().string());

                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        GetUserBuyInfoModel model = new Gson().fromJson(jsonObject1.toString(), GetUserBuyInfoModel.class);

                        // Overwritten on every row, so after the loop these hold the last row's
                        // price and name.
                        price = model.getCOIN_PRICE();
                        coinName = model.getCOIN_NAME();

                        arrayList.add(model);
                    }

                    // An empty result only adds a toast; the empty adapter is still installed, so
                    // any old rows are cleared.
                    if (arrayList.size() <= 0) {
                        dialog.dismiss();
                        Toast.makeText(Transactions.this, "No data found", Toast.LENGTH_SHORT).show();
                    }

                    LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(manager);
                    TransactionListAdapter adapter = new TransactionListAdapter(arrayList, getApplicationContext());
                    recyclerView.setAdapter(adapter);

                } catch (Exception e) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sends the same request as getUserBuyCoinInfo but with the given type, such as "SELL". It
     * dismisses the loading dialog before sending and leaves price and coinName untouched.
     */
    private void getUserBuyCoinInfoFilter(String type) {

        dialog.dismiss();

        ArrayList<GetUserBuyInfoModel> arrayList = new ArrayList<>();
        arrayList.clear();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("limit", "30");
        hashMap.put("from_date", "");
        hashMap.put("to_date", "");
        hashMap.put("coin_iso", getIntent().getStringExtra("name"));
        hashMap.put("type", type);

        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> call = apiServices.getUserBuyCoinInfo("Bearer " + Dashboard.tokenDashboard, hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Parsing mirrors the unfiltered loader, except that an empty result installs
                    // an empty list without a toast.
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response.body().string());

                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        GetUserBuyInfoModel model = new Gson().fromJson(jsonObject1.toString(), GetUserBuyInfoModel.class);

                        arrayList.add(model);
                    }

                    LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(manager);
                    TransactionListAdapter adapter = new TransactionListAdapter(arrayList, getApplicationContext());
                    recyclerView.setAdapter(adapter);


                } catch (Exception e) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
