/*
 * Opens OtpVerification when the send-OTP view is tapped, keeping this screen on the back stack;
 * nothing is read from the form here and no "mobileNumber" extra is passed.
 */
package com.solsalio.trovexlab.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.solsalio.trovexlab.R;

public class RegisterWithMobile extends AppCompatActivity {
    TextView sendOtpButton;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_with_mobile);
        sendOtpButton = findViewById(R.id.sendOtpButton);
        toolbar = findViewById(R.id.toolbar);

       // This toolbar is the platform android.widget.Toolbar, not the androidx one the other
       // screens import.
       toolbar.setNavigationOnClickListener(view -> onBackPressed());

        sendOtpButton.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), OtpVerification.class));
        });
    }
}
