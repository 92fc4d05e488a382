/*
 * Signs a user in with a mobile number and password: the button checks both fields, shows a
 * blocking loading dialog and calls postLogin, whose asynchronous reply picks the next screen. An
 * HTTP 201 stores the returned access_token in the "Aprovex" preferences and opens Dashboard. A
 * "success" status or a statusCode of "100" opens LoginOtpVerification with the number, and
 * anything else shows the server's message; each reply path dismisses the dialog. The screen also
 * toggles password visibility from the field's end icon, restyles the sign-in and sign-up tabs in
 * onStart, asks before exiting on Back, and requests five permissions on creation.
 */
package com.solsalio.trovexlab.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Model.LoginReq;
import com.solsalio.trovexlab.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SigninWithEmail extends AppCompatActivity {
    TextView signButton;
    TextView signUpButton;
    TextView signInButtonDown;
    EditText mobile;
    EditText password;
    ImageView back;
    /**
     * False until the first tap on the eye icon, which reveals the password; each later tap flips
     * it.
     */
    boolean passwordVisible;
    TextView forgetPassword;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_with_email);
        signButton = findViewById(R.id.signInButtonUp);
        signUpButton = findViewById(R.id.signUpButton);
        signInButtonDown = findViewById(R.id.signInButtonDown);
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        back = findViewById(R.id.back);
        forgetPassword = findViewById(R.id.forgetPassword);

        back.setOnClickListener(view -> finish());

        // Not cancelable, so it blocks the screen until a login callback dismisses it.
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);

        // Tapping the end drawable toggles password visibility
        password.setOnTouchListener((v, event) -> {
            // Index 2 of getCompoundDrawables() is the right-hand drawable; the order is left,
            // top, right, bottom.
            final int DRAWABLE_END = 2;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only a touch released within the icon's width of the field's right edge toggles
                // visibility; other touches fall through to normal editing.
                if (event.getRawX() >= (password.getRight() - password.getCompoundDrawables()[DRAWABLE_END].getBounds().width())) {
                    // The cursor position is saved before the transformation swap and restored
                    // after it, so the caret stays where the user left it.
                    int i = password.getSelectionEnd();
                    if (passwordVisible) {
                        password.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_off_24, 0);
                        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passwordVisible = false;
                    } else {
                        password.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_24, 0);
                        password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passwordVisible = true;
                    }
                    password.setSelection(i);
                    // Consuming the icon tap keeps it from also acting as an ordinary touch on the
                    // text.
                    return true;
                }
            }
            return false;
        });

        forgetPassword.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), ForgetPassword.class));
        });

        signInButtonDown.setOnClickListener(view -> {
            // Checks run in order and stop at the first failure: an empty field gets an inline
            // error and focus, and a too-short one gets a toast. The length test is a minimum, so
            // a number of ten or more characters passes.
            if (mobile.getText().toString().isEmpty()) {
                mobile.setError(getString(R.string.Please_enter_required_data));
                mobile.requestFocus();
            } else if (mobile.getText().toString().length() < 10) {
                Toast.makeText(SigninWithEmail.this, "Please enter 10 digit number", Toast.LENGTH_SHORT).show();
            } else if (password.getText().toString().isEmpty()) {
                password.setError(getString(R.string.Please_enter_required_data));
                password.requestFocus();
            } else if (password.getText().toString().length() < 6) {
                Toast.makeText(SigninWithEmail.this, "Please enter minimum 6 digit password", Toast.LENGTH_SHORT).show();
            } else {
                // The request is only enqueued, and its callback runs on the main thread after
                // this click handler returns, so the dialog is shown before any callback can
                // dismiss it.
                postLogin();
                dialog.show();
            }
        });
        checkPermissions();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the sign-up screen resets the sign-in tab to
        // highlighted. The click listeners are set again each time, replacing the earlier ones.
        signButton.setBackground(getDrawable(R.drawable.button_bg));
        signUpButton.setBackgroundColor(SigninWithEmail.this.getColor(R.color.black));
        signUpButton.setTextColor(SigninWithEmail.this.getColor(R.color.black_200));
        signUpButton.setOnClickListener(view -> {
            signUpButton.setBackground(getDrawable(R.drawable.button_bg));
            signButton.setBackground(getDrawable(R.color.black));
            startActivity(new Intent(getApplicationContext(), SignupEmailScreen.class));

            signUpButton.setTextColor(SigninWithEmail.this.getColor(R.color.white_200));
            signButton.setTextColor(SigninWithEmail.this.getColor(R.color.black_200));
        });
        signButton.setOnClickListener(view -> {
            signButton.setBackground(getDrawable(R.drawable.button_bg));

            signButton.setTextColor(SigninWithEmail.this.getColor(R.color.white_200));
        });
    }

    public void postLogin() {
        // The server receives the number with a "1-" prefix, so "9876543210" is sent as
        // "1-9876543210".
        LoginReq loginReq = new LoginReq("1-" + mobile.getText().toString(), password.getText().toString());
        Call<ResponseBody> call = ApiClient.getRetrofit().login(loginReq);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For a non-2xx reply body() is null, so this line throws and the catch below
                    // shows the generic wrong-credentials message instead of the server's.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    Log.e("responseCode", String.valueOf(response.code()));
                    // The 201 check comes before the JSON status, so a created reply signs in
                    // directly whatever its "status" field says.
                    if (response.code() == 201) {
                        dialog.dismiss();
                        SharedPreferences prefs = getSharedPreferences("Aprovex", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("access_token", jsonObject.getString("access_token"));
                        // commit writes the token synchronously, so it is stored before Dashboard
                        // starts.
                        editor.commit();
                        editor.apply();
                        startActivity(new Intent(getApplicationContext(), Dashboard.class));
                        finish();
                    } else if (jsonObject.getString("status").equals("success") || jsonObject.getString("statusCode").equals("100")) {
                        dialog.dismiss();
                        Toast.makeText(SigninWithEmail.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        // The OTP screen gets the bare number as typed, without the "1-" prefix.
                        startActivity(new Intent(getApplicationContext(), LoginOtpVerification.class).putExtra("mobileNumber", mobile.getText().toString()));
                        finish();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(SigninWithEmail.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    Toast.makeText(SigninWithEmail.this, "Incorrect username or password?", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(SigninWithEmail.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts to the main looper, so a toast can be shown from any thread.
     */
    public void toastMessage(String errorMessage) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            Toast toast = Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    @Override
    public void onBackPressed() {
        // Not cancelable, so only Yes or No closes the dialog; Yes lets the default back handling
        // finish the activity.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.app_name);
        dialog.setCancelable(false);
        dialog.setMessage("Are you sure want to exit?");
        dialog.setPositiveButton("Yes", (dialog1, which) -> {
            super.onBackPressed();
            finish();
        });
        dialog.setNegativeButton("No", (dialog12, which) -> dialog12.dismiss());
        dialog.show();

    }

    private void checkPermissions() {
        // On API 21 and up, if any one of the five permissions is not yet granted, all five are
        // requested together with request code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
    }
}
