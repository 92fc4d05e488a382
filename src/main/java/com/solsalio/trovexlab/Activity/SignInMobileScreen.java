/*
 * Mobile sign-in screen whose only wired action opens SigninWithEmail; it finishes itself on the
 * way out, so it is no longer on the back stack behind the email screen.
 */
package com.solsalio.trovexlab.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solsalio.trovexlab.R;

public class SignInMobileScreen extends AppCompatActivity {
    TextView signInButtonEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_mobile_screen);
        signInButtonEmail = findViewById(R.id.signInButtonEmail);
        signInButtonEmail.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), SigninWithEmail.class));
            finish();
        });
    }
}
