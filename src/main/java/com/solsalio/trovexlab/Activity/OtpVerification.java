/*
 * Verifies a six-digit OTP for the mobile number passed in the "mobileNumber" extra. Tapping the
 * verify view checks the OtpTextView input, enqueues the request and shows a non-cancelable
 * progress dialog. On a "success" status the returned token is kept in the static Token field and
 * CreatePassword replaces this screen; any other reply or error is toasted and the user can try
 * again.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.R;

import in.aabhasjindal.otptextview.OtpTextView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpVerification extends AppCompatActivity {

    TextView otpVerification,mobile;
    /**
     * Static, so the token and number stay readable by later screens without passing extras; Token
     * is assigned only after a successful verification.
     */
    public static String Token,mobilenuber;
    Toolbar toolbar;
    OtpTextView otp_view;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        otpVerification = findViewById(R.id.otpVerification);
        toolbar = findViewById(R.id.toolbar);
        otp_view = findViewById(R.id.otp_view);

        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        // Not cancelable, so back cannot hide it while the request runs; only the callbacks
        // dismiss it.
        dialog.setCancelable(false);

        // Read once in onCreate and reused as the username for every verify attempt.
        mobilenuber = getIntent().getStringExtra("mobileNumber");

        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        otpVerification.setOnClickListener(view -> {

            // Empty input is reported first, then anything under six characters: an entry of
            // "1234" gets the six-digit message and sends nothing.
            if (otp_view.getOTP().isEmpty()){
                Toast.makeText(this, "Please enter required field", Toast.LENGTH_SHORT).show();
            }else if (otp_view.getOTP().length()<6){
                Toast.makeText(this, "Please enter 6 digit otp", Toast.LENGTH_SHORT).show();
            }else {
                OtpVerification();
                dialog.show();
            }
        });

    }

    /**
     * Sends username and otp with no Authorization header, unlike the screens that use
     * Dashboard.tokenDashboard.
     */
    public void OtpVerification() {
        HashMap<String, String> partMap = new HashMap<>();
        partMap.put("username", mobilenuber);
        partMap.put("otp", otp_view.getOTP());
        Call<ResponseBody> call = ApiClient.getRetrofit().otpVerification(partMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx reply carries its message in the error body.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());

                    // Both branches dismiss the dialog; a reply missing status, token or message
                    // throws JSONException and falls to the catch.
                    if (jsonObject.getString("status").equals("success")) {
                        dialog.dismiss();
                        Token = jsonObject.getString("token");
                        Toast.makeText(OtpVerification.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(),CreatePassword.class));
                        // Finishing here means back from CreatePassword does not return to the OTP
                        // screen.
                        finish();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(OtpVerification.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | IOException e) {
                    dialog.dismiss();
                    Toast.makeText(OtpVerification.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(OtpVerification.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
