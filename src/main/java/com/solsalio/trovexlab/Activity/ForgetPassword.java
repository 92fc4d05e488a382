/*
 * Starts a password reset from a mobile number. A valid number is posted as "username" to the
 * forget-password endpoint. When the JSON reply's status is "success", the screen opens
 * OtpVerification with the number under the "mobileNumber" extra and closes itself. The reply is
 * taken as a raw ResponseBody and parsed with JSONObject, so success and error bodies share one
 * parsing path. The progress dialog cannot be cancelled and is dismissed on each outcome.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.R;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPassword extends AppCompatActivity {

    Toolbar toolbar;
    TextView sendOtpButton;
    EditText userMobile;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        sendOtpButton = findViewById(R.id.sendOtpButton);
        userMobile = findViewById(R.id.userMobile);
        toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);

        sendOtpButton.setOnClickListener(view -> {

            // An empty field shows one toast; otherwise fewer than 10 characters shows another.
            // For example, "98765" is 5 characters and is rejected.
            if (userMobile.getText().toString().isEmpty()){
                Toast.makeText(this, "Please enter mobile number", Toast.LENGTH_SHORT).show();
            }else {

                if (userMobile.getText().length() < 10){
                    Toast.makeText(this, "Please enter 10 digit number", Toast.LENGTH_SHORT).show();
                }else {
                    forgetUserPassword();
                    // The dialog is shown after enqueue, but the callbacks arrive later on the
                    // main thread, so it is up before any dismiss.
                    dialog.show();
                }
            }
        });
    }

    public void forgetUserPassword(){

        HashMap<String, String> hashMap = new HashMap<>();
        // The map is the whole request payload, and the mobile number goes under the key
        // "username".
        hashMap.put("username", userMobile.getText().toString());

        Call<ResponseBody> call = ApiClient.getRetrofit().forgetPassword(hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // The body is read as raw JSON; a non-2xx reply carries its message in the
                    // error body.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    // getString throws JSONException when "status" or "message" is missing; the
                    // catch below then closes the dialog without showing any message.
                    if (jsonObject.getString("status").equals("success")){
                        dialog.dismiss();
                        Toast.makeText(ForgetPassword.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        // The number typed here is passed on so the OTP screen knows which account
                        // is being reset, and finish() removes this screen from the back stack.
                        startActivity(new Intent(getApplicationContext(), OtpVerification.class)
                        .putExtra("mobileNumber", userMobile.getText().toString()));
                        finish();
                    }else {
                        dialog.dismiss();
                        Log.e("failure", jsonObject.getString("message"));
                        Toast.makeText(ForgetPassword.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                } catch (IOException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                // Log.e throws on a null message, so it is given the text "null" instead.
                Log.e("failure", String.valueOf(t.getMessage()));
                Toast.makeText(ForgetPassword.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
