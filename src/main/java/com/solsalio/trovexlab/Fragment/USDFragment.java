/*
 * Lists coins quoted in one currency with a search box. Creating the view shows a blocking
 * progress dialog and requests the coin list for the currency field with the dashboard's bearer
 * token. The parsed coins are bound to the recycler through a TradeAdapter. coinList holds the
 * full result of the last successful reply and is the source the search filter narrows. The layout
 * and currency fields are read in onCreateView and getDataCoinList, so they must hold their values
 * before the view is created.
 */
package com.solsalio.trovexlab.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Adapter.TradeAdapter;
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

public class USDFragment extends Fragment {

    RecyclerView tabRecycler;
    TradeAdapter coinAdapter;
    ArrayList<INRModel> coinList = new ArrayList<>();
    SearchView searchView;
    ProgressDialog dialog;
    /**
     * The layout and quote currency of this list; INRFragment and BTCFragment set their own.
     */
    int layout = R.layout.fragment_u_s_d;
    String currency = "USD";

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated from the layout field, so any layout used here must contain tabRecycler and
        // searchView.
        View root = inflater.inflate(layout, container, false);

        tabRecycler = root.findViewById(R.id.tabRecycler);
        searchView = root.findViewById(R.id.searchView);

        dialog = new ProgressDialog(getContext(), R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();

        // Each keystroke refilters the list. Returning false leaves the SearchView's default
        // handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return false;
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tabRecycler.setLayoutManager(layoutManager);

        getDataCoinList();

        return root;
    }

    /**
     * Posts currency_type taken from the currency field, USD by default, and handles the reply in
     * Retrofit's callback.
     */
    public void getDataCoinList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currency_type", currency);
        Call<ResponseBody> call = ApiClient.getRetrofit().getDataCoinList("Bearer " + Dashboard.tokenDashboard, hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A screen left before the reply has no context to show it in.
                if (!isAdded()) {
                    return;
                }
                try {
                    dialog.dismiss();
                    // Cleared before parsing, so a repeated load replaces the list rather than
                    // appending to it.
                    coinList.clear();
                    // A non-2xx reply carries its message in the error body.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    if (jsonObject.getString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("coinList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObject = jsonArray.getJSONObject(i);
                            INRModel model = new Gson().fromJson(dataObject.toString(), INRModel.class);
                            // currency and currency_symbol sit once at the top level of the reply,
                            // so every coin gets the same pair copied in.
                            model.setCurrency(jsonObject.getString("currency"));
                            model.setCurrency_symbol(jsonObject.getString("currency_symbol"));
                            coinList.add(model);
                        }
                        // A new adapter is bound on each successful reply, and filter later
                        // narrows the list through this adapter.
                        coinAdapter = new TradeAdapter(coinList, getContext());
                        tabRecycler.setAdapter(coinAdapter);
                    } else {
                        // Other statuses show the status value itself, not a message field.
                        Toast.makeText(getContext(), jsonObject.getString("status"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | IOException e) {
                    // A reply that is not JSON, or that lacks a key read above, only dismisses the
                    // dialog and prints the stack trace.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Same guard as onResponse: both the dialog and the toast need the fragment to be
                // attached.
                if (!isAdded()) {
                    return;
                }
                dialog.dismiss();
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps the coins whose name, ISO code or price text contains the query, ignoring case; "bt"
     * matches a coin named Bitcoin with code BTC. An empty query matches every coin, restoring the
     * full list. When nothing matches, a toast appears and the adapter keeps showing its previous
     * list.
     */
    private void filter(String text) {
        ArrayList<INRModel> filteredlist = new ArrayList<>();
        for (INRModel item : coinList) {
            if (item.getCoinName().toLowerCase().contains(text.toLowerCase()) ||
                    item.getCoinIso().toLowerCase().contains(text.toLowerCase()) ||
                    item.getCoinPrice().toString().toLowerCase().contains(text.toLowerCase())) {
                filteredlist.add(item);
            }
        }
        if (filteredlist.isEmpty()) {
            Toast.makeText(getContext(), "No matching records found", Toast.LENGTH_SHORT).show();
        } else {
            coinAdapter.filterList(filteredlist);
        }
    }


}
