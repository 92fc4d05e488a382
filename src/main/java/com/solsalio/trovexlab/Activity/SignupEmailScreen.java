/*
 * Collects sign-up details, checks them locally and posts them as a registration request, opening
 * RegistrationSuccessfullyGetStarted when the server replies with status "success". It also looks
 * up the typed referral code on each edit and writes the matching member name into referralName.
 * Both requests are asynchronous Retrofit calls, and their callbacks share one ProgressDialog: the
 * sign-up button shows it after enqueueing, and every registration callback dismisses it. Tapping
 * the password field's end icon toggles between masked and plain text, and passwordVisible tracks
 * which one is current.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Model.RegisterModel;
import com.solsalio.trovexlab.Model.RequestModel;
import com.solsalio.trovexlab.R;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupEmailScreen extends AppCompatActivity {

    RelativeLayout relativeButton;
    ImageView imageView;
    EditText userEmail, userPassword, userFullName, userMobile, referralNumber, referralName;
    TextView signInButtonEmail, signUpButton;
    /**
     * False until the first tap on the eye icon; each tap flips it and picks the matching icon and
     * transformation.
     */
    boolean passwordVisible;

    /**
     * The whole name must be letters and spaces, so "John Doe" matches and "J0hn" does not.
     */
    String character_validation = "[a-zA-Z ]+";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";

    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_email_screen);

        relativeButton = findViewById(R.id.relativeButton);
        imageView = findViewById(R.id.imageView);
        userEmail = findViewById(R.id.userEmail);
        userPassword = findViewById(R.id.userPassword);
        userFullName = findViewById(R.id.userFullName);
        userMobile = findViewById(R.id.userMobile);
        signInButtonEmail = findViewById(R.id.signInButtonEmail);
        signUpButton = findViewById(R.id.signUpButton);
        referralNumber = findViewById(R.id.referralNumber);
        referralName = findViewById(R.id.referralName);

        imageView.setOnClickListener(v -> {
            finish();
        });

        signInButtonEmail.setOnClickListener(v -> {
            finish();
        });

        // A view holds one click listener, so this assignment replaces the one set just above and
        // is the one that runs: it swaps the two tab styles and then closes the screen.
        signInButtonEmail.setOnClickListener(v -> {
            signInButtonEmail.setBackground(getDrawable(R.drawable.button_bg));
            signUpButton.setBackground(getDrawable(R.color.black));

            signInButtonEmail.setTextColor(getColor(R.color.white_200));
            signUpButton.setTextColor(getColor(R.color.black_200));

            finish();
        });

        // Created here but shown only after a registration request is enqueued; both network
        // callbacks dismiss this same instance.
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));

        try {
            // Runs one lookup with whatever the referral field holds when the screen opens, before
            // the watcher below is attached.
            getReferralDetail(referralNumber.getText().toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        referralNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Clearing the code clears the shown name without sending a request. Any other
                    // edit sends a fresh lookup for the full current text, so typing "AB12" sends
                    // four requests.
                    if (referralNumber.getText().toString().isEmpty()) {
                        referralName.setText("");
                    } else {
                        getReferralDetail(referralNumber.getText().toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        userPassword.setOnTouchListener((view, motionEvent) -> {

            // Index 2 of getCompoundDrawables is the right drawable in its left, top, right,
            // bottom array.
            final int Right = 2;

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Only a release within the icon's width of the field's right edge counts as a
                // toggle; any other touch returns false and falls through to normal editing.
                if (motionEvent.getRawX() >= userPassword.getRight() - userPassword.getCompoundDrawables()[Right].getBounds().width()) {
                    // Changing the transformation method re-renders the text, so the cursor end is
                    // saved here and restored after the swap.
                    int selection = userPassword.getSelectionEnd();
                    if (passwordVisible) {
                        userPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_off_24, 0);
                        userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passwordVisible = false;
                    } else {
                        userPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_visibility_24, 0);
                        userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passwordVisible = true;
                    }
                    userPassword.setSelection(selection);
                    // Consumes the release, so the icon tap doesn't also reach the field's default
                    // touch handling.
                    return true;
                }
            }
            return false;
        });

        relativeButton.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure, which sets an error on that field
            // and focuses it. The request is sent only when every check passes.
            if (userFullName.getText().toString().isEmpty()) {
                userFullName.setError("Please Enter Required field");
                userFullName.requestFocus();
            } else if (userFullName.getText().toString().substring(0, 1).contains(" ")) {
                userFullName.setError("Please Enter valid name");
                userFullName.requestFocus();
            } else if (!userFullName.getText().toString().matches(character_validation)) {
                userFullName.setError("Please Enter valid name");
                userFullName.requestFocus();
            } else if (userEmail.getText().toString().isEmpty()) {
                userEmail.setError("Please enter required field");
                userEmail.requestFocus();
            } else if (!userEmail.getText().toString().matches(emailPattern)) {
                userEmail.setError("Please Enter valid email");
                userEmail.requestFocus();
            } else if (userMobile.getText().toString().isEmpty()) {
                userMobile.setError("Please enter required field");
                userMobile.requestFocus();
            } else if (userMobile.getText().toString().substring(0, 1).equalsIgnoreCase("0")) {
                userMobile.setError("Please enter valid number");
                userMobile.requestFocus();
            } else if (userMobile.getText().toString().length() < 10) {
                Toast.makeText(this, "Please enter 10 digit number", Toast.LENGTH_SHORT).show();
            } else if (userPassword.getText().toString().isEmpty()) {
                userPassword.setError("Please enter required field");
                userPassword.requestFocus();
            } else {
                try {
                    registerData();
                    // The dialog is shown after the call is enqueued; if building the request
                    // throws, the dialog stays hidden.
                    dialog.show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends the five form fields as a RequestModel, in the constructor's order of name, mobile,
     * referral code, email and password, and handles the reply in the callback.
     */
    public void registerData() throws IOException {
        RequestModel requestModel = new RequestModel(userFullName.getText().toString(), userMobile.getText().toString(), referralNumber.getText().toString(), userEmail.getText().toString(), userPassword.getText().toString());

        Log.e("modelData", requestModel.toString());

        Call<RegisterModel> call = ApiClient.getRetrofit().register(requestModel);
        call.enqueue(new Callback<RegisterModel>() {
            @Override
            public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                try {
                    RegisterModel registerModel = response.body();
                    // A null body, as Retrofit gives for a non-2xx reply, makes getStatus throw;
                    // the catch below handles it by dismissing the dialog and toasting the
                    // exception message.
                    if (registerModel.getStatus().equals("success")) {
                        dialog.dismiss();
                        Toast.makeText(SignupEmailScreen.this, registerModel.getMessage(), Toast.LENGTH_SHORT).show();

                        // The server message is passed on under "registerMessage", and finishing
                        // this screen keeps it off the back stack.
                        startActivity(new Intent(getApplicationContext(), RegistrationSuccessfullyGetStarted.class)
                                .putExtra("registerMessage", registerModel.getMessage()));

                        finish();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(SignupEmailScreen.this, registerModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    dialog.dismiss();
                    Toast.makeText(SignupEmailScreen.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterModel> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(SignupEmailScreen.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Posts the code under the key "member_code" and writes the "MemberName" field of the JSON
     * reply into referralName.
     */
    private void getReferralDetail(String member_code) throws IOException {

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("member_code", member_code);

        Call<ResponseBody> call = ApiClient.getRetrofit().findReferralDetailByCode(hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // A null body, unreadable stream, bad JSON or missing "MemberName" is only
                    // logged, and the previously shown name stays in place.
                    JSONObject jsonObject = new JSONObject(response.body().string());

                    referralName.setText(jsonObject.getString("MemberName"));

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Dismisses the shared progress dialog, including one shown for a registration
                // still in flight.
                dialog.dismiss();
                Toast.makeText(SignupEmailScreen.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
