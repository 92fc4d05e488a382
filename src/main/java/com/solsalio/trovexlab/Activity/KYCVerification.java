/*
 * Shows a KYC intro screen: the back icon closes it, and save opens UploadKYCDocument and finishes
 * this screen, so going back from the upload screen skips it.
 */
package com.solsalio.trovexlab.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solsalio.trovexlab.R;

public class KYCVerification extends AppCompatActivity {

    TextView saveButton;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kycverification);

        iv_back = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.saveButton);

        iv_back.setOnClickListener(view -> {
            finish();
        });

        saveButton.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), UploadKYCDocument.class));
            finish();
        });
    }
}
