/*
 * Shows the static airdrop layout, and its toolbar navigation icon acts as Back.
 */
package com.solsalio.trovexlab.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.R;

public class Airdrop extends AppCompatActivity {
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airdrop);
        toolbar = findViewById(R.id.toolbar);
        // The navigation icon calls the same path as the system Back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
