/*
 * Collects a new password twice, checks it on the client and posts it with the token and username
 * stored by the OTP step. On success it opens the email sign-in screen and closes itself. A
 * non-cancelable progress dialog covers the screen while the request is in flight, and every
 * branch of the callback dismisses it. Touch listeners on both fields switch each field between
 * masked and plain text when the user taps its end icon.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Model.CreatePasswordRes;
import com.solsalio.trovexlab.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatePassword extends AppCompatActivity {
    EditText confirmPassword ;
    EditText newPassword ;
    Toolbar toolbar ;
    TextView changePasswordButton ;
    /**
     * Built once in onCreate and reused for every submit, so repeated submits show and dismiss the
     * same dialog.
     */
    ProgressDialog dialog ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);

        confirmPassword = findViewById(R.id.confirmPassword);
        newPassword = findViewById(R.id.newPassword);
        toolbar = findViewById(R.id.toolbar);
        changePasswordButton = findViewById(R.id.changePasswordButton);

        dialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        // With cancel disabled, back presses and outside taps cannot close the dialog; only the
        // dismiss calls in the Retrofit callback do.
        dialog.setCancelable(false);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // The checks run in order and stop at the first one that fails, so each tap shows at most
        // one message. For example, "abc123" and "abc124" pass both emptiness checks and both
        // length checks, then stop at the equality check.
        changePasswordButton.setOnClickListener(view -> {
            if (newPassword.getText().toString().isEmpty()){
                newPassword.setError("Please enter required field");
                newPassword.requestFocus();
            }else if (newPassword.getText().toString().length() <6){
                Toast.makeText(this, "Please enter at least 6 digit number" , Toast.LENGTH_SHORT).show();
            }else if (confirmPassword.getText().toString().isEmpty()){
                confirmPassword.setError("Please enter required field");
                confirmPassword.requestFocus();
            }else if (confirmPassword.getText().toString().length() <6){
                Toast.makeText(this, "Please enter at least 6 digit number" , Toast.LENGTH_SHORT).show();
            }else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())){
                Toast.makeText(this,"Your new password and confirm password not match" , Toast.LENGTH_SHORT).show();
            }else {
            // enqueue returns at once and the callback runs later on the main thread, so showing
            // the dialog after this call still covers the whole request.
            createPassword();
            dialog.show();
            }
        });
        showHidePassword();
    }

    /**
     * Sends the reset as a string map holding token, username, password and confirm_password. The
     * result comes back asynchronously to the Callback below rather than as a return value.
     */
    public void createPassword(){
        HashMap<String,String> hashMap = new HashMap<>();

        // Both values are static fields on OtpVerification, so this sends whatever that screen
        // last stored in them.
        hashMap.put("token",OtpVerification.Token);
        hashMap.put("username",OtpVerification.mobilenuber);
        hashMap.put("password",newPassword.getText().toString());
        hashMap.put("confirm_password",confirmPassword.getText().toString());
        Call<CreatePasswordRes> call = ApiClient.getRetrofit().createPassword(hashMap);
        call.enqueue(new Callback<CreatePasswordRes>() {
            @Override
            public void onResponse(Call<CreatePasswordRes> call, Response<CreatePasswordRes> response) {
                Log.e("responseCreatePassword",String.valueOf(response.body()));
                try {
                    // An unsuccessful response has no body: the server's message is read from the
                    // error body. Anything unreadable lands in the catch below.
                    CreatePasswordRes res = response.isSuccessful() ? response.body() : new Gson().fromJson(response.errorBody().charStream(), CreatePasswordRes.class);
                  Log.e("Data",res.getMessage());
                    if (response.isSuccessful()){
                        dialog.dismiss();
                        Toast.makeText(CreatePassword.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        // finish() removes this screen from the back stack, so back from sign-in
                        // does not return to the password form.
                        startActivity(new Intent(getApplicationContext(),SigninWithEmail.class));
                        finish();
                    }else{
                        dialog.dismiss();
                        Toast.makeText(CreatePassword.this,res.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(CreatePassword.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CreatePasswordRes> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(CreatePassword.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Attaches one touch listener to each password field. The field's end compound drawable acts
     * as a show/hide button.
     */
    public void showHidePassword(){
        newPassword.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                // Index 2 of getCompoundDrawables is the right-hand drawable. A touch counts as on
                // the icon when its x is within one icon width of the field's right edge: with
                // right at 1000 and a 48-pixel icon, x must be at least 952.
                if (motionEvent.getRawX() >= (newPassword.getRight() - newPassword.getCompoundDrawables()[2].getBounds().width())) {
                    int selection = newPassword.getSelectionEnd();
                    // HideReturnsTransformationMethod means the text is visible now, so this
                    // branch masks it and shows the "off" icon. The else branch reveals the text
                    // and shows the open-eye icon.
                    if (newPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                        newPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_off_24, 0);
                        newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        newPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_24, 0);
                        newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    // Returning true consumes the tap on the icon. Every other touch returns
                    // false, so normal cursor placement and editing still work.
                    return true;
                }
            }
            return false;
        });

        // Same toggle as above, applied to the confirmation field and its own icon.
        confirmPassword.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (motionEvent.getRawX() >= (confirmPassword.getRight() - confirmPassword.getCompoundDrawables()[2].getBounds().width())) {
                    int selection = newPassword.getSelectionEnd();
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
