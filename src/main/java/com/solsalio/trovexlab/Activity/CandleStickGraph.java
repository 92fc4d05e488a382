/*
 * Shows a candlestick chart of one price series and lets the user switch between day, hour and
 * minute tabs. Each tab fetches its series over the network and redraws the same chart. onCreate
 * wires the tabs, opens a blocking progress dialog and loads the day series first. Each loader
 * enqueues an asynchronous call whose callback parses the JSON reply, builds one CandleEntry per
 * array element with the element's index as x, and builds a parallel list of formatted timestamps
 * used as x-axis labels. All three callbacks share the chart, the progress dialog and the tab
 * views, and each successful reply replaces the chart's data as a whole.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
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

public class CandleStickGraph extends AppCompatActivity {

    CandleStickChart candleStickChart;
    ProgressDialog dialog;
    Toolbar toolbar;
    /**
     * Holds the timestamp, in seconds, of the candle last parsed by getDataCoinDay; only that
     * method writes it, and each loop pass overwrites it.
     */
    int time1;
    /**
     * The three tab views act as a single-choice group: each click handler marks its own view
     * selected and clears the other two, so after any click exactly one is selected.
     */
    TextView hour,minute,day;
    TextView OneMinute, fiveMinute, fourHour, oneWeek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candle_stick_graph);
        candleStickChart = findViewById(R.id.candleStickChart);
        toolbar = findViewById(R.id.toolbar);
        hour = findViewById(R.id.hour);
        minute = findViewById(R.id.minute);
        day = findViewById(R.id.day);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // The title joins the two intent extras with a slash; a missing extra becomes the text
        // null through string concatenation.
        toolbar.setTitle(getIntent().getStringExtra("Name") + "/" + getIntent().getStringExtra("ConversionName") + " " + "Bitcoin");

        // The dialog cannot be cancelled, so it blocks the screen until a callback dismisses it;
        // it is shown only here, so later tab switches load without it.
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();

        // Day is the initial tab, matching the getDataCoinDay call at the end of onCreate.
        day.setBackground(getResources().getDrawable(R.drawable.hourdaybutton));
        day.setSelected(true);
        hour.setSelected(false);
        minute.setSelected(false);
        // Every handler sets the same background drawable on its view, so the selected flags are
        // what differ between the tabs.
        day.setOnClickListener(view -> {
            day.setBackground(getResources().getDrawable(R.drawable.hourdaybutton));
            day.setSelected(true);
            hour.setSelected(false);
            minute.setSelected(false);
            getDataCoinDay();

        });
        hour.setOnClickListener(view -> {
            hour.setBackground(getResources().getDrawable(R.drawable.hourdaybutton));
            hour.setSelected(true);
            day.setSelected(false);
            minute.setSelected(false);
            getDataCoinHour();
        });
        minute.setOnClickListener(view -> {
            minute.setBackground(getResources().getDrawable(R.drawable.hourdaybutton));
            minute.setSelected(true);
            day.setSelected(false);
            hour.setSelected(false);
            getDataCoinMinute();
        });
        // Loads the default series; the result arrives through the callback on the main thread
        // after onCreate has returned.
        getDataCoinDay();


    }

    /**
     * Requests the day series and draws it. The call is enqueued, so this returns at once; a
     * second tap before the reply arrives starts a second call, and whichever reply is processed
     * last decides what the chart shows.
     */
    public void getDataCoinDay() {
        // The three string arguments go to the API interface as given; the hour and minute loaders
        // send the same values to their own endpoints.
        Call<ResponseBody> call = ApiClient.getRetrofitCoin().getDataCoin("BTC", "USD", "50");
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Both lists are created fresh for each reply, so entries from an earlier tab
                    // never mix into this one.
                    ArrayList<CandleEntry> yValsCandleStick = new ArrayList<CandleEntry>();
                    ArrayList<String> formatter = new ArrayList<String>();
                    yValsCandleStick.clear();
                    // A non-2xx reply has no body: its status is shown.
                    if (!response.isSuccessful()) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // body().string() reads the whole body and may throw IOException, which the
                    // catch below handles; the Success comparison that follows is case-sensitive.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    dialog.dismiss();
                    // Expected shape:
                    // {"Response":"Success","Data":{"Data":[{"time":..,"open":..,"close":..,"high":..,"low":..},...]}};
                    // any missing key throws JSONException and ends in the catch.
                    if (jsonObject.getString("Response").equals("Success")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                        Log.e("DataObject", jsonObject1.toString());
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("Data");
                        // Entry i gets i as its x value and its label is appended at index i, so
                        // the two lists stay aligned: the third element yields x = 2 and label
                        // formatter.get(2).
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject inn = jsonArray1.getJSONObject(i);
                            // time is read as a string and parsed as an int; a non-integer value
                            // throws NumberFormatException, which is not one of the exception
                            // types caught below.
                            time1 = Integer.valueOf(inn.getString("time"));
                            // Prices are narrowed from double to float because CandleEntry stores
                            // floats.
                            float open = (float) inn.getDouble("open");
                            float close = (float) inn.getDouble("close");
                            float high = (float) inn.getDouble("high");
                            float low = (float) inn.getDouble("low");
                            // CandleEntry takes x, then high and low for the wick, then open and
                            // close for the body, so the argument order here must match that
                            // signature.
                            yValsCandleStick.add(new CandleEntry
                                    (i,
                                            high,
                                            low,
                                            open,
                                            close));

                            // This axis setup runs again on every pass; only the state after the
                            // last pass matters.
                            XAxis xAxis = candleStickChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setTextColor(Color.WHITE);
                            xAxis.setDrawGridLines(false);
                            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                            // time is in seconds and SimpleDateFormat takes milliseconds, so it is
                            // widened to long before the multiply: 1600000000 s becomes
                            // 1600000000000 ms, which would overflow an int.
                            long time = ((long) time1) * 1000;

                            String convertDateTime = timeFormat.format(time);
                            formatter.add(convertDateTime);

                            // Each pass wraps the list built so far; after the loop the axis holds
                            // a formatter over all labels, which maps x = i to formatter.get(i).
                            IndexAxisValueFormatter formatterX = new IndexAxisValueFormatter(formatter);
                            xAxis.setValueFormatter(formatterX);

                        }
                        // From here the code runs once per reply, after every entry exists.
                        candleStickChart.setBackgroundColor(getResources().getColor(R.color.black_app_color));

                        // The label "Entries" is what the chart legend shows for this series.
                        CandleDataSet set = new CandleDataSet(yValsCandleStick, "Entries");
                        set.setShadowColor(getResources().getColor(R.color.red));
                        // With this flag set each wick takes its candle's own colour, so the red
                        // shadow colour set above does not show.
                        set.setShadowColorSameAsCandle(true);
                        // A candle whose close is below its open is decreasing and one whose close
                        // is above is increasing; equal open and close uses the neutral colour.
                        set.setDecreasingColor(Color.RED);
                        set.setIncreasingColor(Color.GREEN);
                        set.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        set.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        set.setNeutralColor(Color.BLUE);
                        set.setAxisDependency(YAxis.AxisDependency.LEFT);
                        set.setValueTextColor(Color.WHITE);
                        set.setDrawValues(true);
                        set.setHighlightEnabled(false);


                        YAxis l = candleStickChart.getAxisLeft();
                        l.setDrawAxisLine(false);
                        l.setDrawGridLines(false);
                        l.isDrawTopYLabelEntryEnabled();
                        // Lets the left axis fit the price range instead of starting at zero; this
                        // line and the 0.1 granularity appear only in the day loader.
                        candleStickChart.getAxisLeft().setStartAtZero(false);
                        l.setTextColor(Color.WHITE);
                        l.setGranularityEnabled(true);
                        // Keeps adjacent left-axis labels at least 0.1 apart when the chart is
                        // zoomed in.
                        l.setGranularity(0.1f);
                        YAxis r = candleStickChart.getAxisRight();
                        r.setDrawAxisLine(false);
                        r.isDrawTopYLabelEntryEnabled();
                        // The right axis keeps its place but shows no labels, so prices are read
                        // only from the left axis.
                        candleStickChart.getAxisRight().setDrawLabels(false);
                        candleStickChart.getDescription().setEnabled(false);
                        // setData replaces whatever series the chart held, and invalidate
                        // schedules the redraw.
                        CandleData data = new CandleData(set);
                        candleStickChart.setData(data);
                        candleStickChart.invalidate();
                    } else {
                        // Any Response value other than Success is shown to the user as it is; the
                        // dialog was already dismissed above.
                        Toast.makeText(CandleStickGraph.this, jsonObject.getString("Response"), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(CandleStickGraph.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(CandleStickGraph.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        call.enqueue(callback);

    }

    /**
     * Same pipeline as getDataCoinDay against the hour endpoint, with these differences: the
     * dialog is dismissed inside each branch rather than right after parsing, the wick width is 2,
     * and the left-axis zero and granularity settings are not applied.
     */
    public void getDataCoinHour() {
        Call<ResponseBody> call = ApiClient.getRetrofitCoin().getDataCoinHour("BTC", "USD", "50");
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ArrayList<CandleEntry> yValsCandleStick = new ArrayList<CandleEntry>();
                    ArrayList<String> formatter = new ArrayList<String>();
                    formatter.clear();
                    yValsCandleStick.clear();
                    if (!response.isSuccessful()) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // The dialog stays up until this check passes or the else branch below runs.
                    if (jsonObject.getString("Response").equals("Success")) {
                        dialog.dismiss();
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                        Log.e("DataObject", jsonObject1.toString());
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("Data");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject inn = jsonArray1.getJSONObject(i);
                            // Unlike the day loader, this keeps the timestamp in a local and
                            // leaves time1 untouched.
                            int time = Integer.valueOf(inn.getString("time"));
                            float open = (float) inn.getDouble("open");
                            float close = (float) inn.getDouble("close");
                            float high = (float) inn.getDouble("high");
                            float low = (float) inn.getDouble("low");
                            yValsCandleStick.add(new CandleEntry
                                    (i,
                                            high,
                                            low,
                                            open,
                                            close));

                            XAxis xAxis = candleStickChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setTextColor(Color.WHITE);
                            xAxis.setDrawGridLines(false);
                            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                            long times = ((long) time) * 1000;

                            String convertDateTime = timeFormat.format(times);
                            formatter.add(convertDateTime);

                            IndexAxisValueFormatter formatterX = new IndexAxisValueFormatter(formatter);
                            xAxis.setValueFormatter(formatterX);


                        }
                        candleStickChart.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.black_app_color));

                        CandleDataSet set = new CandleDataSet(yValsCandleStick, "Entries");
                        set.setShadowColor(getResources().getColor(R.color.red));
                        // The minute loader also sets a wick width of 2; the day loader does not.
                        set.setShadowWidth(2f);
                        set.setShadowColorSameAsCandle(true);
                        set.setDecreasingColor(Color.RED);
                        set.setIncreasingColor(Color.GREEN);
                        set.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        set.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        set.setNeutralColor(Color.BLUE);
                        set.setAxisDependency(YAxis.AxisDependency.LEFT);
                        set.setValueTextColor(Color.WHITE);
                        set.setDrawValues(true);
                        set.setHighlightEnabled(false);


                        YAxis l = candleStickChart.getAxisLeft();
                        l.setDrawAxisLine(false);
                        l.setDrawGridLines(false);
                        l.isDrawTopYLabelEntryEnabled();
                        l.setTextColor(Color.WHITE);
                        YAxis r = candleStickChart.getAxisRight();
                        r.setDrawAxisLine(false);
                        r.isDrawTopYLabelEntryEnabled();
                        candleStickChart.getAxisRight().setDrawLabels(false);
                        candleStickChart.getDescription().setEnabled(false);
                        CandleData data = new CandleData(set);
                        candleStickChart.setData(data);
                        candleStickChart.invalidate();


                    } else {
                        // This branch dismisses the dialog itself because the dismiss above runs
                        // only on Success.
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
        };
        call.enqueue(callback);

    }

    /**
     * The minute series requests BTC/USD, the pair used by the other two tabs.
     */
    public void getDataCoinMinute() {
        Call<ResponseBody> call = ApiClient.getRetrofitCoin().getDataCoinMinute("BTC", "USD", "50");
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ArrayList<CandleEntry> yValsCandleStick = new ArrayList<CandleEntry>();
                    ArrayList<String> formatter = new ArrayList<String>();
                    if (!response.isSuccessful()) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // As in the day loader, the dialog is dismissed before the Success check, so
                    // the else branch below does not dismiss it again.
                    dialog.dismiss();
                    if (jsonObject.getString("Response").equals("Success")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                        Log.e("DataObject", jsonObject1.toString());
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("Data");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject inn = jsonArray1.getJSONObject(i);
                            int time = Integer.valueOf(inn.getString("time"));
                            float open = (float) inn.getDouble("open");
                            float close = (float) inn.getDouble("close");
                            float high = (float) inn.getDouble("high");
                            float low = (float) inn.getDouble("low");
                            yValsCandleStick.add(new CandleEntry
                                    (i,
                                            high,
                                            low,
                                            open,
                                            close));

                            XAxis xAxis = candleStickChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setTextColor(Color.WHITE);
                            xAxis.setDrawGridLines(false);
                            // Pinch zoom and a minimum scale of 2 on both axes are set only here,
                            // on each loop pass; neither of the other loaders resets them.
                            candleStickChart.setPinchZoom(true);
                            candleStickChart.setScaleMinima(2f, 2f);
                            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
                            long times = ((long) time) * 1000;

                            String convertDateTime = timeFormat.format(times);
                            formatter.add(convertDateTime);

                            IndexAxisValueFormatter formatterX = new IndexAxisValueFormatter(formatter);
                            xAxis.setValueFormatter(formatterX);


                        }
                        candleStickChart.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.black_app_color));

                        CandleDataSet set = new CandleDataSet(yValsCandleStick, "Entries");
                        set.setShadowColor(getResources().getColor(R.color.red));
                        set.setShadowWidth(2f);
                        set.setShadowColorSameAsCandle(true);
                        set.setDecreasingColor(Color.RED);
                        set.setIncreasingColor(Color.GREEN);
                        set.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        set.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
                        set.setNeutralColor(Color.BLUE);
                        set.setAxisDependency(YAxis.AxisDependency.LEFT);
                        set.setValueTextColor(Color.WHITE);
                        set.setDrawValues(true);
                        set.setHighlightEnabled(false);


                        YAxis l = candleStickChart.getAxisLeft();
                        l.setDrawAxisLine(false);
                        l.setDrawGridLines(false);
                        l.isDrawTopYLabelEntryEnabled();
                        l.setTextColor(Color.WHITE);
                        YAxis r = candleStickChart.getAxisRight();
                        r.setDrawAxisLine(false);
                        r.isDrawTopYLabelEntryEnabled();
                        candleStickChart.getAxisRight().setDrawLabels(false);
                        candleStickChart.getDescription().setEnabled(false);
                        CandleData data = new CandleData(set);
                        candleStickChart.setData(data);
                        candleStickChart.invalidate();
                    } else {
                        // The reply's Response text is shown as it is; the dialog was already
                        // dismissed before this check.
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
        };
        call.enqueue(callback);

    }

}
