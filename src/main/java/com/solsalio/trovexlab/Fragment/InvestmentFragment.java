/*
 * Lists the user's coin holdings and sums them. The static getHoldings is shared with
 * SellFragment: it requests holdings priced in INR with the Dashboard token, parses the data array
 * into UserBuyCoinModel objects and passes the list to a callback. getCoinList's callback adds
 * each holding's AMOUNT to the invested total and its CURRENT_AMOUNT to the current total. It then
 * rounds both totals to two decimals, works out the percentage return, toggles the empty message
 * and sets a new InvestmentAdapter. Parse and read errors are only printed, and a network failure
 * shows a toast.
 */
package com.solsalio.trovexlab.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Adapter.InvestmentAdapter;
import com.solsalio.trovexlab.Model.UserBuyCoinModel;
import com.solsalio.trovexlab.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity tab: the coins held, with the invested and current totals and the return on them.
 */
public class InvestmentFragment extends Fragment {

    RecyclerView recyclerView;
    TextView investment, totalCurrentAmount, totalPercentage, message;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_investment, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        investment = root.findViewById(R.id.investment);
        totalCurrentAmount = root.findViewById(R.id.totalCurrentAmount);
        totalPercentage = root.findViewById(R.id.totalPercentage);
        message = root.findViewById(R.id.message);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        getCoinList();
        return root;
    }

    public void getCoinList() {
        getHoldings(this, coins -> {
            double invested = 0, current = 0;
            for (UserBuyCoinModel model : coins) {
                invested += model.getAMOUNT();
                current += model.getCURRENT_AMOUNT();
            }
            // The message view is shown only when there are no holdings; in that case both totals
            // print as ₹0.0.
            message.setVisibility(coins.isEmpty() ? View.VISIBLE : View.GONE);
            // Rounds to two decimals: 1234.5678 becomes 123456.78, rounds to 123457 and prints as
            // 1234.57. Trailing zeros are dropped, so 10.50 prints as ₹10.5.
            investment.setText("\u20b9" + Math.round(invested * 100) / 100.0);
            totalCurrentAmount.setText("\u20b9" + Math.round(current * 100) / 100.0);
            // Return in percent to two decimals. Invested 200 and current 250 give 50 × 10000 /
            // 200 = 2500, so 25.0%; current 150 gives -25.0%. Zero invested is checked first, so
            // the text never shows NaN or Infinity.
            totalPercentage.setText(invested == 0 ? "0.0%" : Math.round((current - invested) * 10000 / invested) / 100.0 + "%");
            recyclerView.setAdapter(new InvestmentAdapter(coins, getContext()));
        });
    }

    /**
     * Loads the user's holdings at INR prices and hands them to show; SellFragment takes its
     * units from them too.
     */
    static void getHoldings(Fragment fragment, Consumer<ArrayList<UserBuyCoinModel>> show) {
        // Prices are requested in INR, which matches the rupee sign used for the totals.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currency_type", "INR");
        ApiClient.getRetrofit().getUserCoinListBuy("Bearer " + Dashboard.tokenDashboard, hashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ArrayList<UserBuyCoinModel> coins = new ArrayList<>();
                    JSONArray jsonArray = new JSONObject(response.body().string()).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is parsed again by Gson, so UserBuyCoinModel's fields must
                        // match the keys; callers read getAMOUNT and getCURRENT_AMOUNT as numbers.
                        coins.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), UserBuyCoinModel.class));
                    }
                    // The callback runs on the main thread, because ApiClient posts Retrofit
                    // callbacks to the main looper, so show may touch views directly.
                    show.accept(coins);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(fragment.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
