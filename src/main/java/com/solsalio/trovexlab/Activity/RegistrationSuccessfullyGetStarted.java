/*
 * Shows the message passed in the "registerMessage" extra and, on Get Started, opens
 * SigninWithEmail and finishes itself so back does not return here.
 */
package com.solsalio.trovexlab.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solsalio.trovexlab.R;

public class RegistrationSuccessfullyGetStarted extends AppCompatActivity {

    TextView buttonGetStarted,registerSuccessMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_successfully_get_started);
        buttonGetStarted = findViewById(R.id.buttonGetStarted);
        registerSuccessMessage = findViewById(R.id.registerSuccessMessage);

        // If the extra is missing, getStringExtra returns null and TextView shows empty text.
        registerSuccessMessage.setText(getIntent().getStringExtra("registerMessage"));

        buttonGetStarted.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), SigninWithEmail.class));
            finish();
        });
    }
}
