/*
 * Reuses SellFragment's form and overrides its hooks to make a buy form. After the parent builds
 * the view, the button text becomes Buy unless the KYC status is PENDING. The balance comes from
 * Dashboard.RECHARGE_BAL in INR, percentageField hands the parent the amount field, and
 * tradeRequest sends the map the parent passes in to the buy endpoint.
 */
package com.solsalio.trovexlab.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.solsalio.trovexlab.API.ApiServices;
import com.solsalio.trovexlab.Activity.Dashboard;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Buy form: the sell form's converter, sending a buy order of the coin chosen on
 * BitCoinBuyAndSEll; its balance and percentage buttons are in INR.
 */
public class BuyFragment extends SellFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Dashboard.kycStatus must be non-null here; with PENDING, whatever text SellFragment set
        // on the button stays.
        if (!Dashboard.kycStatus.equals("PENDING")) {
            buttonVerifyAccount.setText("Buy");
        }
        return root;
    }

    @Override
    void loadBalance() {
        // RECHARGE_BAL is held as a string, so it is parsed here before being passed to
        // showBalance.
        showBalance(Double.valueOf(Dashboard.RECHARGE_BAL), "INR");
    }

    @Override
    EditText percentageField() {
        return enterAmount;
    }

    @Override
    Call<ResponseBody> tradeRequest(ApiServices apiServices, HashMap<String, String> hashMap) {
        // Only the endpoint differs from the sell order: the token and the parent's request map go
        // through unchanged.
        return apiServices.userTradeBuyRequest("Bearer " + Dashboard.tokenDashboard, hashMap);
    }
}
