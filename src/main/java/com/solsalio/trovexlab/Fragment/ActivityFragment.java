/*
 * Loads the signed-in user's login log and lists it vertically. onCreateView inflates
 * fragment_wallet, sets a linear layout manager and calls getLoginLog, which sends
 * Dashboard.tokenDashboard as a Bearer token. The reply's data array is turned entry by entry into
 * LoginLogModel objects with Gson and handed to a new ActivityAdapter, in the order the server
 * sent them. Parse and read errors only print a stack trace, and a network failure shows a toast.
 */
package com.solsalio.trovexlab.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Adapter.ActivityAdapter;
import com.solsalio.trovexlab.Model.LoginLogModel;
import com.solsalio.trovexlab.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wallets tab: the account's recent sign-ins, newest first.
 */
public class ActivityFragment extends Fragment {

    RecyclerView recyclerView;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wallet, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Each onCreateView issues a fresh request, so recreating this tab's view reloads the log.
        getLoginLog();
        return root;
    }

    public void getLoginLog() {
        // Dashboard.tokenDashboard must already hold the access token; it is read when the call is
        // built, not stored here.
        ApiClient.getRetrofit().getUserLoginLog("Bearer " + Dashboard.tokenDashboard).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ArrayList<LoginLogModel> logs = new ArrayList<>();
                    JSONArray jsonArray = new JSONObject(response.body().string()).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is turned back into a string and parsed again by Gson, so
                        // LoginLogModel's fields must match the keys of a log entry.
                        logs.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), LoginLogModel.class));
                    }
                    // A new adapter replaces any earlier one; an empty data array gives an empty
                    // list.
                    recyclerView.setAdapter(new ActivityAdapter(logs, getContext()));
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
