/*
 * Lists coins priced in INR. onCreate shows a blocking progress dialog, sets up a vertical list
 * and calls getDataCoinList, which sends currency_type INR with the Dashboard token as a bearer
 * header. The reply's coinList array becomes INRModel objects handed to a new BuyCoinAdapter.
 * Tapping the round image closes the screen.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Adapter.BuyCoinAdapter;
import com.solsalio.trovexlab.Model.INRModel;
import com.solsalio.trovexlab.R;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyCoin extends AppCompatActivity {


    CircleImageView circularImage;

    RecyclerView recyclerView;

    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coin);
        viewCasting();


        // finish returns to whichever screen opened this one.
        circularImage.setOnClickListener(view -> {
            finish();
        });


        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();

        // The layout manager must be in place before the adapter arrives, or RecyclerView lays out
        // nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));


        getDataCoinList();


    }


    /**
     * Must run after setContentView, since it looks up views in the inflated layout.
     */
    private void viewCasting() {
        recyclerView = findViewById(R.id.recyclerView);
        circularImage = findViewById(R.id.circularImage);

    }


    public void getDataCoinList() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currency_type", "INR");

        // tokenDashboard is a static field of Dashboard read at call time; if it is null the
        // header becomes "Bearer null".
        Call<ResponseBody> call = ApiClient.getRetrofit().getDataCoinList("Bearer " + Dashboard.tokenDashboard,hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("dataCoin", response.toString());
                try {
                    // The dialog is dismissed first, so every later path, including the
                    // exceptions, already has it gone.
                    dialog.dismiss();
                    ArrayList<INRModel> coinList = new ArrayList<>();
                    // A non-2xx reply carries its message in the error body.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    // Compared case-sensitively with success; a missing status throws
                    // JSONException, which is toasted below.
                    if (jsonObject.getString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("coinList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Log.e("Data",jsonObject1.toString());
                            // Each element is turned back into text and parsed by Gson into one
                            // INRModel, in array order. An empty array gives an empty list and an
                            // empty screen.
                            INRModel model = new Gson().fromJson(jsonObject1.toString(), INRModel.class);
                            coinList.add(model);
                        }
                        // A new adapter is built for each reply and replaces any earlier one.
                        BuyCoinAdapter coinAdapter = new BuyCoinAdapter(coinList, getApplicationContext());
                        recyclerView.setAdapter(coinAdapter);

                    } else {
                        // Non-success replies show the server's "message"; a missing key throws
                        // and is shown too.
                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    // A failure while reading the body is only logged; no toast is shown.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                // Log.e throws on a null message, so it is given the text "null" instead.
                Log.e("responseFailure", String.valueOf(t.getMessage()));
                dialog.dismiss();
            }
        });
    }
}
