/*
 * Second login step: it takes the mobile number from the "mobileNumber" extra and adds a "1-"
 * prefix to form the username. It posts that username with the 6-digit OTP as JSON to verify-login
 * through a plain OkHttp client, not the Retrofit service. On a 201 reply it stores access_token
 * in the "Aprovex" shared preferences and opens Dashboard. OkHttp runs its callbacks on a
 * background thread, so toasts go through toastMessage, which posts them to the main looper.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.aabhasjindal.otptextview.OtpTextView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginOtpVerification extends AppCompatActivity {

    Toolbar toolbar;
    TextView otpVerification, mobile;
    ProgressDialog dialog;
    /**
     * Static, so the values outlive this activity and are overwritten each time it is created; for
     * example "9876543210" becomes "1-9876543210".
     */
    public static String mobilenuber, mobileNumber;
    OtpTextView otp_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp_verification);

        toolbar = findViewById(R.id.toolbar);
        otpVerification = findViewById(R.id.otpVerification);
        otp_view = findViewById(R.id.otp_view);

        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);

        mobilenuber = getIntent().getStringExtra("mobileNumber");
        mobileNumber = "1-" + mobilenuber;

        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        otpVerification.setOnClickListener(view -> {

            // Fewer than 6 OTP characters shows a toast and sends nothing, for example a 5-digit
            // entry.
            if (otp_view.getOTP().length() < 6) {
                Toast.makeText(this, "Please enter 6 digit otp", Toast.LENGTH_SHORT).show();
            } else {
                OtpLoinVerify();
                dialog.show();
            }

        });

    }

    public void OtpLoinVerify() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", mobileNumber);
        hashMap.put("otp", otp_view.getOTP());

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        // Produces JSON such as {"username":"1-9876543210","otp":"123456"}; the field order
        // follows HashMap iteration.
        String requestData = gson.toJson(hashMap);

        // A new client is built for every verification request.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, requestData);
        Request request = new Request.Builder()
                .url(ApiClient.baseUrlImage + "verify-login")
                .method("POST", body)
                .addHeader("Content-Type", "application/json")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
                toastMessage(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {

                    // The body is read before the status code is checked, so error replies are
                    // parsed for their message too; a body that is not JSON throws and is shown by
                    // the catch below.
                    String dataResponse = response.body().string();
                    JSONObject jsonObject = new JSONObject(dataResponse);

                    // Only status 201 counts as a login; any other code, 200 included, shows the
                    // server's message instead.
                    if (response.code() == 201) {
                        dialog.dismiss();
                        SharedPreferences sharedPreferences = getSharedPreferences("Aprovex", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("access_token", jsonObject.getString("access_token"));
                        // commit writes the token synchronously, so it is stored before Dashboard
                        // starts.
                        editor.commit();
                        editor.apply();
                        startActivity(new Intent(getApplicationContext(), Dashboard.class));
                        finish();
                    } else {
                        dialog.dismiss();
                        toastMessage(jsonObject.getString("message"));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    toastMessage(e.getMessage());
                }
            }
        });

    }

    /**
     * Toasts must be shown from the main thread, so posting to the main looper lets the OkHttp
     * background callbacks call this method.
     */
    public void toastMessage(String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}
