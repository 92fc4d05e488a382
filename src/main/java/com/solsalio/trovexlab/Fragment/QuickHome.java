/*
 * Shows the INR coin list for quick buying. When the view is created, a blocking progress dialog
 * appears and the coin-list call is posted with currency_type INR and the dashboard's bearer
 * token. Each entry of the reply's coinList is parsed by Gson into an INRModel, given the reply's
 * top-level currency and currency_symbol, and bound to the recycler through a QuickBuyAdapter.
 * Each way the call can end dismisses the dialog. The avatar image opens the dashboard's left
 * drawer.
 */
package com.solsalio.trovexlab.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Adapter.QuickBuyAdapter;
import com.solsalio.trovexlab.Model.INRModel;
import com.solsalio.trovexlab.R;
import com.google.gson.Gson;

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

public class QuickHome extends Fragment {

    RecyclerView recyclerView;
    ImageView circularImage;
    /**
     * Not cancellable, so it blocks the screen until a callback in getDataCoinList dismisses it.
     */
    ProgressDialog dialog;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_quick_home, container, false);


        recyclerView = root.findViewById(R.id.recyclerView);
        circularImage = root.findViewById(R.id.circularImage);


        // Dashboard.drawerLayout is a static field read at click time, so it must be set by then.
        // Gravity.LEFT opens the drawer attached to the left edge.
        circularImage.setOnClickListener(v -> Dashboard.drawerLayout.openDrawer(Gravity.LEFT));

        dialog = new ProgressDialog(getContext(), R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);
        // Shown before the request is enqueued; onResponse and onFailure each dismiss it.
        dialog.show();


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        getDataCoinList();

        return root;
    }


    /**
     * Builds a body with the single entry currency_type INR and enqueues it, so the reply is
     * handled in Retrofit's callback rather than blocking onCreateView.
     */
    public void getDataCoinList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currency_type", "INR");
        Call<ResponseBody> call = ApiClient.getRetrofit().getDataCoinList("Bearer " + Dashboard.tokenDashboard, hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // Dismissed before parsing, so the dialog goes away even if the JSON below
                    // turns out unreadable.
                    dialog.dismiss();
                    ArrayList<INRModel> coinList = new ArrayList<>();
                    // A non-2xx reply carries its message in the error body.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    // Only a status of exactly "success" fills the list; any other status shows
                    // the reply's message field as a toast.
                    if (jsonObject.getString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("coinList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObject = jsonArray.getJSONObject(i);
                            INRModel model = new Gson().fromJson(dataObject.toString(), INRModel.class);
                            // currency and currency_symbol appear once at the top level of the
                            // reply, not inside each coin, so every model gets the same pair
                            // copied in here.
                            model.setCurrency(jsonObject.getString("currency"));
                            model.setCurrency_symbol(jsonObject.getString("currency_symbol"));
                            coinList.add(model);
                        }
                        // A fresh adapter is built and set for each reply rather than updating an
                        // existing one.
                        QuickBuyAdapter coinAdapter = new QuickBuyAdapter(coinList, getContext());
                        recyclerView.setAdapter(coinAdapter);
                    } else {
                        Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | IOException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures land here, and the throwable's message is shown
                // as it is.
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

}
