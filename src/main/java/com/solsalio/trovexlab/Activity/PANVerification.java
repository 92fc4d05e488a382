/*
 * Shows the PAN verification layout only; no views are bound and no listeners or requests are set
 * up.
 */
package com.solsalio.trovexlab.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solsalio.trovexlab.R;

public class PANVerification extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panverification);
    }
}
