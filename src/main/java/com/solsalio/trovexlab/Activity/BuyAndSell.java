/*
 * Shows a price header and a BTC/USD candlestick chart, and sends the user on to the trade screen.
 * onCreate puts the PRICE, percentage, ConversionName and Name extras into the header, shows a
 * blocking progress dialog, then loads day candles. The day, hour and minute tabs each call their
 * own loader. Each loader fetches over Retrofit, turns the reply's Data.Data array into candles
 * with date labels, and redraws the one shared chart. Buy and sell both pass the same extras to
 * BitCoinBuyAndSEll and close this screen, unless a PENDING KYC status swaps the trade bar for a
 * verify button.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.R;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyAndSell extends AppCompatActivity {

    TextView buy_button, sell_button, nameAndConversionName, convertButton, spotButton, fiatButton, marginButton;
    CandleStickChart candleStickChart;
    /**
     * minute, hour and day act as tabs: each tab click selects that tab and clears the other two,
     * so one of them is selected at a time.
     */
    TextView percentage, price, minute, hour, day;
    /**
     * Every exit path of the three loaders' callbacks dismisses this dialog, so the first reply,
     * good or bad, releases the screen.
     */
    ProgressDialog dialog;
    Toolbar toolbar;
    LinearLayout bottomView;
    Button buttonVerifyAccount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_and_sell);
        // Must follow setContentView, because findViewById searches the inflated layout. Must also
        // come before any use of the view fields below, which stay null until it runs.
        viewCasting();

        // The toolbar's back arrow behaves the same as the system back button.
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        price.setText(getIntent().getStringExtra("PRICE"));
        percentage.setText(getIntent().getStringExtra("percentage"));
        // Missing extras concatenate as the text "null", so ConversionName BTC with no Name shows
        // "BTC/null".
        nameAndConversionName.setText(getIntent().getStringExtra("ConversionName")+"/"+getIntent().getStringExtra("Name"));


        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        // Not cancelable, so the user cannot close the dialog; only a loader callback dismisses
        // it.
        dialog.setCancelable(false);
        dialog.show();

        //button changes start
        day.setBackground(getResources().getDrawable(R.drawable.hourdaybutton));
        // Day is preselected to match the getDataCoinDay call at the end of onCreate.
        day.setSelected(true);
        hour.setSelected(false);
        minute.setSelected(false);
        //button change end

        if (Dashboard.kycStatus.equals("PENDING")) {
            bottomView.setVisibility(View.GONE);
            buttonVerifyAccount.setVisibility(View.VISIBLE);
            // The verify button only shows a toast; it starts no other screen.
            buttonVerifyAccount.setOnClickListener(view -> {
                Toast.makeText(this, "Kyc verification required", Toast.LENGTH_SHORT).show();
            });
        }else {
            buttonVerifyAccount.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        }





        // Sell and buy start the same screen with identical extras, so the target cannot tell from
        // them which button was tapped. PRICE is forwarded under the key price, and
        // nameAndConversionsName repeats the header text.
        sell_button.setOnClickListener(view -> {

            startActivity(new Intent(getApplicationContext(), BitCoinBuyAndSEll.class)
                    .putExtra("price",getIntent().getStringExtra("PRICE"))
                    .putExtra("percentage",getIntent().getStringExtra("percentage"))
                    .putExtra("ConversionName",getIntent().getStringExtra("ConversionName"))
                    .putExtra("Name",getIntent().getStringExtra("Name"))
                    .putExtra("nameAndConversionsName",getIntent().getStringExtra("ConversionName")+"/"+getIntent().getStringExtra("Name"))
            );
            // finish removes this activity, so pressing back on the trade screen skips past it.
            finish();

        });


        // Same launch as the sell button, with the same extras and the same finish.
        buy_button.setOnClickListener(view -> {

            startActivity(new Intent(getApplicationContext(), BitCoinBuyAndSEll.class)
                    .putExtra("price",getIntent().getStringExtra("PRICE"))
                    .putExtra("percentage",getIntent().getStringExtra("percentage"))
                    .putExtra("ConversionName",getIntent().getStringExtra("ConversionName"))
                    .putExtra("Name",getIntent().getStringExtra("Name"))
                    .putExtra("nameAndConversionsName",getIntent().getStringExtra("ConversionName")+"/"+getIntent().getStringExtra("Name")));
            finish();

        });


        // Each tab click selects itself, clears the other two and fetches fresh candles whose
        // reply replaces the whole chart. Quick clicks can leave several requests in flight, and
        // whichever reply arrives last is drawn, whatever tab is then selected.
        day.setOnClickListener(view -> {
            day.setBackground(getResources().getDrawable(R.drawable.hourdaybutton));
            day.setSelected(true);
            hour.setSelected(false);
            minute.setSelected(false);

            getDataCoinDay();
        });

        // Hour tab; same selection pattern as day, then loads hourly candles.
        hour.setOnClickListener(view -> {
            hour.setBackground(getResources().getDrawable(R.drawable.hourdaybutton));
            hour.setSelected(true);
            day.setSelected(false);
            minute.setSelected(false);

            getDataCoinHour();

        });
        // Minute tab; same selection pattern, then loads minute candles.
        minute.setOnClickListener(view -> {
            minute.setBackground(getResources().getDrawable(R.drawable.hourdaybutton));
            minute.setSelected(true);
            day.setSelected(false);
            hour.setSelected(false);

            getDataCoinMinute();
        });

        // First load, matching the day tab selected above; it ends the progress dialog shown
        // earlier.
        getDataCoinDay();
    }

    /**
     * Loads day candles and redraws the chart. Retrofit runs the callbacks on the Android main
     * thread, so views are touched directly. The callback checks the HTTP status, parses JSON and
     * requires Response to be Success. It then builds one entry and one date label per element of
     * Data.Data, styles the chart and sets the data.
     */
    public void getDataCoinDay() {
        // The arguments are fixed, so the chart always shows BTC against USD, whatever pair the
        // header names.
        Call<ResponseBody> call = ApiClient.getRetrofitCoin().getDataCoin("BTC", "USD", "50");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // The two lists grow in step: entry i gets x = i, and IndexAxisValueFormatter
                    // looks up label i by that x.
                    ArrayList<CandleEntry> yValsCandleStick = new ArrayList<>();
                    ArrayList<String> dateLabels = new ArrayList<>();
                    // The body is read once here; reading it again would fail because the stream
                    // is consumed. A non-2xx reply has none: its status is shown.
                    if (!response.isSuccessful()) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Compared case-sensitively with Success; any other value is toasted in the
                    // else branch, and a missing key throws JSONException, which the catch below
                    // handles.
                    if (jsonObject.getString("Response").equals("Success")) {
                        dialog.dismiss();
                        JSONObject dataObject = jsonObject.getJSONObject("Data");

                        // Logs the whole Data object at error level on every successful load.
                        Log.e("DataObject", dataObject.toString());
                        JSONArray jsonArray = dataObject.getJSONArray("Data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject candle = jsonArray.getJSONObject(i);
                            // time is read as a string of Unix seconds and parsed with
                            // Integer.valueOf. It must be a plain integer in int range; otherwise
                            // NumberFormatException is thrown, which the catch below does not
                            // cover.
                            int time1 = Integer.valueOf(candle.getString("time"));
                            float open1 = (float) candle.getDouble("open");
                            float close1 = (float) candle.getDouble("close");
                            float high1 = (float) candle.getDouble("high");
                            float low1 = (float) candle.getDouble("low");
                            // CandleEntry takes x, then the high and low, then open and close, an
                            // order different from the reads above.
                            yValsCandleStick.add(new CandleEntry(i, high1, low1, open1, close1));
                            // The axis setup runs on every pass, and each pass installs a
                            // formatter over the labels gathered so far; the last pass leaves one
                            // covering all entries. An empty array skips the loop, and the axis
                            // keeps its previous formatter.
                            XAxis xAxis = candleStickChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setTextColor(Color.WHITE);
                            xAxis.setDrawGridLines(false);
                            // SimpleDateFormat uses the device's default locale and time zone, so
                            // the same candle can carry different labels on different devices.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                            // Multiplying by 1000L widens to long first: 1,700,000,000 s becomes
                            // 1,700,000,000,000 ms, which would overflow as an int product.
                            String convertDateTime = sdf.format(time1 * 1000L);
                            dateLabels.add(convertDateTime);
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(dateLabels));
                        }
                        candleStickChart.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.black_app_color));
                        CandleDataSet cds = new CandleDataSet(yValsCandleStick, "Entries");
                        cds.setShadowColor(getResources().getColor(R.color.red));
                        cds.setShadowWidth(2f);
                        // With this set, the library draws each wick in its candle's colour, so
                        // the red shadow colour set above does not show.
                        cds.setShadowColorSameAsCandle(true);
                        // Close below open draws red, close above open draws green, and equal open
                        // and close draws blue.
                        cds.setDecreasingColor(Color.RED);
                        cds.setIncreasingColor(Color.GREEN);
                        cds.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        cds.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        cds.setNeutralColor(Color.BLUE);
                        // Ties the candles to the left axis, the only axis whose labels stay
                        // visible.
                        cds.setAxisDependency(YAxis.AxisDependency.LEFT);
                        cds.setValueTextColor(Color.WHITE);
                        cds.setDrawValues(true);
                        cds.setHighlightEnabled(false);
                        YAxis leftAxis = candleStickChart.getAxisLeft();
                        leftAxis.setDrawAxisLine(false);
                        leftAxis.setDrawGridLines(false);
                        leftAxis.isDrawTopYLabelEntryEnabled();
                        leftAxis.setTextColor(Color.WHITE);
                        YAxis rightAxis = candleStickChart.getAxisRight();
                        rightAxis.setDrawAxisLine(false);
                        rightAxis.isDrawTopYLabelEntryEnabled();
                        // Right-axis labels are hidden so prices appear only once, on the left.
                        candleStickChart.getAxisRight().setDrawLabels(false);
                        candleStickChart.getDescription().setEnabled(false);
                        // setData replaces any earlier tab's data, and invalidate forces the
                        // redraw.
                        CandleData cd = new CandleData(cds);
                        candleStickChart.setData(cd);
                        candleStickChart.invalidate();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), jsonObject.getString("Response"), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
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
    /**
     * Same pipeline as getDataCoinDay; only the API method differs. The parsing and styling below
     * are copies, so a change to one loader must be repeated in the other two to keep the tabs
     * consistent.
     */
    public void getDataCoinHour() {
        Call<ResponseBody> call = ApiClient.getRetrofitCoin().getDataCoinHour("BTC", "USD", "50");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    ArrayList<CandleEntry> yValsCandleStick = new ArrayList<>();
                    ArrayList<String> dateLabels = new ArrayList<>();
                    if (!response.isSuccessful()) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getString("Response").equals("Success")) {
                        dialog.dismiss();
                        JSONObject dataObject = jsonObject.getJSONObject("Data");

                        Log.e("DataObject", dataObject.toString());
                        JSONArray jsonArray = dataObject.getJSONArray("Data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject candle = jsonArray.getJSONObject(i);
                            // Same int-range rule for time as in the day loader.
                            int time1 = Integer.valueOf(candle.getString("time"));
                            float open1 = (float) candle.getDouble("open");
                            float close1 = (float) candle.getDouble("close");
                            float high1 = (float) candle.getDouble("high");
                            float low1 = (float) candle.getDouble("low");
                            yValsCandleStick.add(new CandleEntry(i, high1, low1, open1, close1));
                            XAxis xAxis = candleStickChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setTextColor(Color.WHITE);
                            xAxis.setDrawGridLines(false);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                            // Widened to long before multiplying, as in the day loader.
                            String convertDateTime = sdf.format(time1 * 1000L);
                            dateLabels.add(convertDateTime);
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(dateLabels));
                        }
                        candleStickChart.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.black_app_color));
                        CandleDataSet cds = new CandleDataSet(yValsCandleStick, "Entries");
                        cds.setShadowColor(getResources().getColor(R.color.red));
                        cds.setShadowWidth(2f);
                        cds.setShadowColorSameAsCandle(true);
                        cds.setDecreasingColor(Color.RED);
                        cds.setIncreasingColor(Color.GREEN);
                        cds.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        cds.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        cds.setNeutralColor(Color.BLUE);
                        cds.setAxisDependency(YAxis.AxisDependency.LEFT);
                        cds.setValueTextColor(Color.WHITE);
                        cds.setDrawValues(true);
                        cds.setHighlightEnabled(false);
                        YAxis leftAxis = candleStickChart.getAxisLeft();
                        leftAxis.setDrawAxisLine(false);
                        leftAxis.setDrawGridLines(false);
                        leftAxis.isDrawTopYLabelEntryEnabled();
                        leftAxis.setTextColor(Color.WHITE);
                        YAxis rightAxis = candleStickChart.getAxisRight();
                        rightAxis.setDrawAxisLine(false);
                        rightAxis.isDrawTopYLabelEntryEnabled();
                        candleStickChart.getAxisRight().setDrawLabels(false);
                        candleStickChart.getDescription().setEnabled(false);
                        CandleData cd = new CandleData(cds);
                        candleStickChart.setData(cd);
                        candleStickChart.invalidate();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), jsonObject.getString("Response"), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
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

    /**
     * Same pipeline again, calling getDataCoinMinute; its parsing, labels and chart styling match
     * the other two loaders.
     */
    public void getDataCoinMinute() {
        // Minute candles are requested in USD, as day and hour are.
        Call<ResponseBody> call = ApiClient.getRetrofitCoin().getDataCoinMinute("BTC", "USD", "50");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    ArrayList<CandleEntry> yValsCandleStick = new ArrayList<>();
                    ArrayList<String> dateLabels = new ArrayList<>();
                    if (!response.isSuccessful()) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getString("Response").equals("Success")) {
                        dialog.dismiss();
                        JSONObject dataObject = jsonObject.getJSONObject("Data");

                        Log.e("DataObject", dataObject.toString());
                        JSONArray jsonArray = dataObject.getJSONArray("Data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject candle = jsonArray.getJSONObject(i);
                            int time1 = Integer.valueOf(candle.getString("time"));
                            float open1 = (float) candle.getDouble("open");
                            float close1 = (float) candle.getDouble("close");
                            float high1 = (float) candle.getDouble("high");
                            float low1 = (float) candle.getDouble("low");
                            // x is the array index, so entries and date labels stay aligned as in
                            // the other loaders.
                            yValsCandleStick.add(new CandleEntry(i, high1, low1, open1, close1));
                            XAxis xAxis = candleStickChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setTextColor(Color.WHITE);
                            xAxis.setDrawGridLines(false);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                            String convertDateTime = sdf.format(time1 * 1000L);
                            dateLabels.add(convertDateTime);
                            // The formatter set on the final pass holds every label.
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(dateLabels));
                        }
                        candleStickChart.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.black_app_color));
                        CandleDataSet cds = new CandleDataSet(yValsCandleStick, "Entries");
                        cds.setShadowColor(getResources().getColor(R.color.red));
                        cds.setShadowWidth(2f);
                        cds.setShadowColorSameAsCandle(true);
                        cds.setDecreasingColor(Color.RED);
                        cds.setIncreasingColor(Color.GREEN);
                        cds.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        cds.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        cds.setNeutralColor(Color.BLUE);
                        cds.setAxisDependency(YAxis.AxisDependency.LEFT);
                        cds.setValueTextColor(Color.WHITE);
                        cds.setDrawValues(true);
                        cds.setHighlightEnabled(false);
                        YAxis leftAxis = candleStickChart.getAxisLeft();
                        leftAxis.setDrawAxisLine(false);
                        leftAxis.setDrawGridLines(false);
                        leftAxis.isDrawTopYLabelEntryEnabled();
                        leftAxis.setTextColor(Color.WHITE);
                        YAxis rightAxis = candleStickChart.getAxisRight();
                        rightAxis.setDrawAxisLine(false);
                        rightAxis.isDrawTopYLabelEntryEnabled();
                        candleStickChart.getAxisRight().setDrawLabels(false);
                        candleStickChart.getDescription().setEnabled(false);
                        CandleData cd = new CandleData(cds);
                        candleStickChart.setData(cd);
                        candleStickChart.invalidate();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), jsonObject.getString("Response"), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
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

    /**
     * Binds the layout's views to fields. findViewById returns null for an id missing from
     * activity_buy_and_sell, and onCreate's first use of that field would then throw.
     */
    private void viewCasting() {


        buy_button = findViewById(R.id.buy_button);
        sell_button = findViewById(R.id.sell_button);

        candleStickChart = findViewById(R.id.candleStickChart);
        percentage = findViewById(R.id.percentage);
        price = findViewById(R.id.price);
        nameAndConversionName = findViewById(R.id.nameAndConversionName);
        minute = findViewById(R.id.minute);
        hour = findViewById(R.id.hour);
        day = findViewById(R.id.day);
        toolbar = findViewById(R.id.toolbar);
        bottomView = findViewById(R.id.bottomView);
        buttonVerifyAccount = findViewById(R.id.buttonVerifyAccount);

    }


}
