/*
 * Shows the withdraw screen for one coin, filled from the launching intent. The "name" extra
 * labels the coin and becomes the toolbar title with " Withdraw" appended, and the "image" extra,
 * appended to ApiClient.baseUrlImage, is loaded into the image view by Glide. The toolbar's
 * navigation icon performs the normal back action.
 */
package com.solsalio.trovexlab.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.R;

public class SendReceiveWithdrawMoneyPage extends AppCompatActivity {

    Toolbar toolbar;
    TextView nameCoin;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_receive_withdraw_money_page);

        toolbar = findViewById(R.id.toolbar);
        nameCoin = findViewById(R.id.nameCoin);
        image = findViewById(R.id.image);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        toolbar.setTitle(getIntent().getStringExtra("name") + " Withdraw");
        nameCoin.setText(getIntent().getStringExtra("name"));
        Glide.with(this).load(ApiClient.baseUrlImage + getIntent().getStringExtra("image")).into(image);
    }
}
