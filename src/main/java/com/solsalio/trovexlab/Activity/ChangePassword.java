/*
 * Lets a signed-in user change their password. Three text fields are checked for emptiness and
 * then sent, with a bearer token, in one asynchronous request, and the reply decides whether the
 * user stays on the screen or is signed out. On success the stored preferences are cleared and the
 * flow restarts at the email sign-in screen; any other outcome leaves the screen open with a
 * toast. showHidePassword, called once from onCreate, turns each field's right-hand icon into a
 * tap target that switches between masked and plain text.
 */
package com.solsalio.trovexlab.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Model.ChangePasswordRes;
import com.solsalio.trovexlab.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity {
    TextView oldPassword, newPassword, confirmPassword, changePasswordButton;
    ProgressDialog dialog;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldPassword = findViewById(R.id.oldPassword);
        newPassword = findViewById(R.id.newPassword);
        confirmPassword = findViewById(R.id.confirmPassword);
        changePasswordButton = findViewById(R.id.changePasswordButton);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // The dialog is created here but shown only after validation passes, so a failed
        // validation never blocks the screen.
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);
        showHidePassword();

        // Fields are checked in display order, and only the first empty one gets the error and the
        // focus; only emptiness is checked, so new and confirm values that differ still go into
        // the request.
        changePasswordButton.setOnClickListener(view -> {
            if (oldPassword.getText().toString().isEmpty()) {
                oldPassword.setError("Please enter old password");
                oldPassword.requestFocus();
            } else if (newPassword.getText().toString().isEmpty()) {
                newPassword.setError("Please enter new password");
                newPassword.requestFocus();
            } else if (confirmPassword.getText().toString().isEmpty()) {
                confirmPassword.setError("Please enter confirm password");
                confirmPassword.requestFocus();
            } else {
                changePassword();
                // show still runs before any callback, because Retrofit delivers callbacks on the
                // main thread, which is busy running this handler.
                dialog.show();
            }
        });

    }

    public void changePassword() {
        // Each value is the field's raw text, with no trimming.
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("old_password", oldPassword.getText().toString());
        jsonParams.put("password", newPassword.getText().toString());
        jsonParams.put("confirm_password", confirmPassword.getText().toString());

        // The Authorization value is built as "Bearer " plus the token held in
        // Dashboard.tokenDashboard.
        Call<ChangePasswordRes> call = ApiClient.getRetrofit().changePassword(("Bearer " + Dashboard.tokenDashboard), jsonParams);
        Callback<ChangePasswordRes> callback = new Callback<ChangePasswordRes>() {
            @Override
            public void onResponse(Call<ChangePasswordRes> call, Response<ChangePasswordRes> response) {
                // body() is null for non-2xx responses: their status is shown instead.
                ChangePasswordRes changePasswordRes = response.body();
                if (changePasswordRes == null) {
                    dialog.dismiss();
                    Toast.makeText(ChangePassword.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Status is compared case-sensitively with success; any other value, including a
                // different casing, takes the else branch.
                if (changePasswordRes.getStatus().equals("success")) {
                    dialog.dismiss();
                    Toast.makeText(ChangePassword.this, changePasswordRes.getMessage(), Toast.LENGTH_SHORT).show();
                    // clear removes every key in the Aprovex preferences file, and apply writes
                    // the change in the background.
                    SharedPreferences prefs = getSharedPreferences("Aprovex", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.clear();
                    editor.apply();
                    startActivity(new Intent(getApplicationContext(), SigninWithEmail.class));
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // going back from the sign-in screen cannot return to them.
                    finishAffinity();
                } else {
                    dialog.dismiss();
                    Toast.makeText(ChangePassword.this, changePasswordRes.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ChangePasswordRes> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(ChangePassword.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        call.enqueue(callback);
    }

    // Index 2 of getCompoundDrawables() is the right-hand (eye) icon
    @SuppressLint("ClickableViewAccessibility")
    public void showHidePassword() {
        oldPassword.setOnTouchListener((view, motionEvent) -> {
            // Only the finger-up event is examined, so one tap toggles once instead of on both
            // press and release.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // The hit area is a strip as wide as the icon at the right edge: with getRight()
                // at 900 and a 48-pixel icon, a release at x 852 or more counts.
                if (motionEvent.getRawX() >= (oldPassword.getRight() - oldPassword.getCompoundDrawables()[2].getBounds().width())) {
                    oldPassword.getSelectionEnd();
                    // HideReturnsTransformationMethod means the text is shown, so this branch
                    // masks it and switches to the crossed-eye icon; any other current method
                    // takes the else branch and reveals the text.
                    if (oldPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                        oldPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_off_24, 0);
                        oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        oldPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_24, 0);
                        oldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    // Returning true consumes the tap so the field's own touch handling does not
                    // also act on it; returning false leaves every other touch to that handling.
                    return true;
                }
            }
            return false;
        });

        // The other two fields repeat the same logic on their own views.
        newPassword.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (motionEvent.getRawX() >= (newPassword.getRight() - newPassword.getCompoundDrawables()[2].getBounds().width())) {
                    newPassword.getSelectionEnd();
                    if (newPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                        newPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_off_24, 0);
                        newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        newPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_24, 0);
                        newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    return true;
                }
            }
            return false;
        });

        confirmPassword.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (motionEvent.getRawX() >= (confirmPassword.getRight() - confirmPassword.getCompoundDrawables()[2].getBounds().width())) {
                    confirmPassword.getSelectionEnd();
                    if (confirmPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                        confirmPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_off_24, 0);
                        confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        confirmPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_24, 0);
                        confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    return true;
                }
            }
            return false;
        });
    }
}
