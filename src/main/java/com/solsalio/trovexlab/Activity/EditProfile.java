/*
 * Lets the member change name, email and mobile number and sends them to the profile-update
 * endpoint. onCreate fills the form from the static ViewPofile fields and checks the input when
 * save is tapped. updateProfile then enqueues a Retrofit call, and its callback dismisses the
 * progress dialog and either closes the screen or shows the server's message. The dialog is shown
 * just after the call is enqueued and cannot be cancelled, so each callback path has to dismiss
 * it.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Model.UpdateProfileReqModel;
import com.solsalio.trovexlab.Model.UpdateProfileResModel;
import com.solsalio.trovexlab.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfile extends AppCompatActivity {

    TextView saveButton, name, cancel_button;
    Toolbar toolbar;
    EditText userEmail, userFullName, userMobile;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        toolbar = findViewById(R.id.toolbar);
        userEmail = findViewById(R.id.userEmail);
        userFullName = findViewById(R.id.userFullName);
        userMobile = findViewById(R.id.userMobile);
        name = findViewById(R.id.name);
        cancel_button = findViewById(R.id.cancel_button);

        saveButton = findViewById(R.id.saveButton);
        // Non-cancellable, so back or an outside touch cannot hide it while a request runs; only
        // the dismiss() calls in the callbacks remove it.
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);

        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        cancel_button.setOnClickListener(view -> {
            finish();
        });

        try {

            // The name header and the full-name field both start from the same stored member name.
            name.setText(ViewPofile.MemberName);
            userFullName.setText(ViewPofile.MemberName);
            userEmail.setText(ViewPofile.MemberEmail);
            userMobile.setText(ViewPofile.MemberContactNo);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        saveButton.setOnClickListener(view -> {

            // The checks run in order and stop at the first empty field, so one tap flags at most
            // one field: with name and email both empty, only the name gets an error.
            if (userFullName.getText().toString().isEmpty()){
                userFullName.setError("Please enter required data");
            }else if (userEmail.getText().toString().isEmpty()){
                userEmail.setError("Please enter required field");
            }else if (userMobile.getText().toString().isEmpty()){
                userMobile.setError("Please enter required field");
            }else {

                // Only a minimum length is enforced: 9 characters shows the toast, while 10 or
                // more goes on to the request.
                if (userMobile.getText().length() < 10) {
                    Toast.makeText(EditProfile.this, "Please enter 10 digit number", Toast.LENGTH_SHORT).show();

                } else {
                    // enqueue returns at once and Retrofit delivers callbacks later on the main
                    // thread, so the dialog is showing before any callback can dismiss it.
                    updateProfile();
                    dialog.show();
                }
            }
        });
    }

    /**
     * Reads the current field texts and the member id from ViewPofile when called, so edits made
     * after the tap are not sent.
     */
    public void updateProfile(){

        // The form has no date of birth, city or pin code: they are left out of the request (Gson
        // drops nulls), so the member's stored values stay.
        UpdateProfileReqModel model = new UpdateProfileReqModel(userFullName.getText().toString(),
                null, userEmail.getText().toString(), userMobile.getText().toString(),
                null, null, ViewPofile.MemberUserId);

        Call<UpdateProfileResModel> call = ApiClient.getRetrofit().updateProfile(model);
        call.enqueue(new Callback<UpdateProfileResModel>() {
            @Override
            public void onResponse(Call<UpdateProfileResModel> call, Response<UpdateProfileResModel> response) {

                // A non-2xx reply has no body: its status is shown.
                if (response.body() == null) {
                    dialog.dismiss();
                    Toast.makeText(EditProfile.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null status throws here, and the dialog is then never dismissed because it
                // cannot be cancelled.
                if (response.body().getStatus().equals("success")){
                    dialog.dismiss();
                    Toast.makeText(EditProfile.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Only a "success" status closes the screen; any other status keeps the form
                    // open so the member can retry.
                    finish();
                }else {
                    dialog.dismiss();
                    Toast.makeText(EditProfile.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<UpdateProfileResModel> call, Throwable t) {
                // Reached when no HTTP reply could be read or the body could not be converted; the
                // throwable's message is shown as the toast.
                dialog.dismiss();
                Toast.makeText(EditProfile.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
