/*
 * Builds the home tab and starts two independent requests, one for the INR coin list and one for
 * the banner images. Their callbacks may finish in either order, and each fills only its own view.
 * The balance text view is kept in a static field and is first filled from Dashboard.RECHARGE_BAL.
 * Six shortcut views each start one screen, and the avatar opens Dashboard's static drawer layout.
 */
package com.solsalio.trovexlab.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Activity.Activity;
import com.solsalio.trovexlab.Activity.Airdrop;
import com.solsalio.trovexlab.Activity.BuyCoin;
import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Activity.Deposit;
import com.solsalio.trovexlab.Activity.LearningPage;
import com.solsalio.trovexlab.Activity.RefferAndEarn;
import com.solsalio.trovexlab.Adapter.TopCoinAdapter;
import com.solsalio.trovexlab.Model.BannerModel;
import com.solsalio.trovexlab.Model.INRModel;
import com.solsalio.trovexlab.R;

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

/**
 * Home tab: the wallet balance (set by Dashboard once the profile loads), the banners, the top INR
 * coins and the shortcuts to the wallet, deposit, buying, learning, referral and airdrop screens.
 */
public class HomeFragment extends Fragment {

    /**
     * Static so it can be reached without a fragment reference; it points at the view of the most
     * recently created HomeFragment.
     */
    public static TextView totalAmountAvailable;
    RecyclerView topCoinsRecycler;
    LinearLayout image_slider;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        totalAmountAvailable = root.findViewById(R.id.totalAmountAvailable);
        topCoinsRecycler = root.findViewById(R.id.topCoinsRecycler);
        image_slider = root.findViewById(R.id.image_slider);
        // Shows the balance string Dashboard holds at the moment the view is created.
        totalAmountAvailable.setText(Dashboard.RECHARGE_BAL);

        // Dashboard.drawerLayout must be set before the avatar is tapped; Gravity.LEFT opens the
        // drawer on the left edge.
        root.findViewById(R.id.circularImage).setOnClickListener(v -> Dashboard.drawerLayout.openDrawer(Gravity.LEFT));
        root.findViewById(R.id.availableCoinBalance).setOnClickListener(v -> startActivity(new Intent(getContext(), Activity.class)));
        root.findViewById(R.id.layoutDeposit).setOnClickListener(v -> startActivity(new Intent(getContext(), Deposit.class)));
        root.findViewById(R.id.exchange).setOnClickListener(v -> startActivity(new Intent(getContext(), BuyCoin.class)));
        root.findViewById(R.id.learning).setOnClickListener(v -> startActivity(new Intent(getContext(), LearningPage.class)));
        root.findViewById(R.id.referral).setOnClickListener(v -> startActivity(new Intent(getContext(), RefferAndEarn.class)));
        root.findViewById(R.id.earning).setOnClickListener(v -> startActivity(new Intent(getContext(), Airdrop.class)));

        // A horizontal layout, so the top coins scroll sideways in one row.
        topCoinsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        getDataCoinList();
        getBannerList();
        return root;
    }

    public void getDataCoinList() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Asks only for coins priced in INR; the reply gives one currency and one symbol for the
        // whole list.
        hashMap.put("currency_type", "INR");
        ApiClient.getRetrofit().getDataCoinList("Bearer " + Dashboard.tokenDashboard, hashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ArrayList<INRModel> coins = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    JSONArray jsonArray = jsonObject.getJSONArray("coinList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        INRModel model = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), INRModel.class);
                        // The currency and its symbol sit at the top level of the reply, not
                        // inside each coin, so they are copied onto every model before it reaches
                        // TopCoinAdapter.
                        model.setCurrency(jsonObject.getString("currency"));
                        model.setCurrency_symbol(jsonObject.getString("currency_symbol"));
                        coins.add(model);
                    }
                    // A new adapter replaces any earlier one; an empty coinList gives an empty
                    // row.
                    topCoinsRecycler.setAdapter(new TopCoinAdapter(coins, getActivity()));
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows each banner image of the app's banner list, one under another.
     */
    public void getBannerList() {
        ApiClient.getRetrofit().getBannerContent("QXBwd29ya3NUZWNo", "1").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A missing data key, or a body that is not JSON, ends in the catch with no
                    // banners added.
                    JSONArray jsonArray = new JSONObject(response.body().string()).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        BannerModel banner = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), BannerModel.class);
                        // Each image view is created in the slider's context and added before
                        // Glide starts loading, so the banners keep the order of the data array
                        // even when downloads finish out of order. The slider is never cleared, so
                        // this relies on onCreateView inflating a fresh one each time.
                        ImageView imageView = new ImageView(image_slider.getContext());
                        // The banner name serves as the image's accessibility description.
                        imageView.setContentDescription(banner.getBANNER_NAME());
                        image_slider.addView(imageView);
                        // BANNER_IMG is a path below the server root, so it is appended to
                        // ApiClient.baseUrlImage. A root ending in a slash and a path without a
                        // leading one join cleanly, while a leading slash would double it. Glide
                        // is bound to the image view, so the load follows that view's lifecycle.
                        Glide.with(imageView).load(ApiClient.baseUrlImage + banner.getBANNER_IMG()).into(imageView);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
