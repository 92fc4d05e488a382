/*
 * Displays the quick-buy layout and has no behaviour beyond inflating it in onCreate.
 */
package com.solsalio.trovexlab;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solsalio.trovexlab.R;

public class quick_buy_design extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_buy_design);
    }
}
