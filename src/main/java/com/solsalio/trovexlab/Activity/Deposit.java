/*
 * Deposit-method menu with three cards. Every card opens the same add-money wallet screen and
 * finishes this one, so back from that screen skips this menu. The back icon simply finishes.
 */
package com.solsalio.trovexlab.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.solsalio.trovexlab.R;

public class Deposit extends AppCompatActivity {
 ImageView iv_back ;
 CardView p2pDeposit,netBankingDeposit,walletDeposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);

        iv_back = findViewById(R.id.iv_back);
        p2pDeposit = findViewById(R.id.p2pDeposit);
        netBankingDeposit = findViewById(R.id.netBankingDeposit);
        walletDeposit = findViewById(R.id.walletDeposit);

        iv_back.setOnClickListener(view -> finish());

        // The net banking, wallet and P2P cards behave the same; only their layout ids differ.
        netBankingDeposit.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext() , AddMoneyWallet.class));
            finish();
        });

        walletDeposit.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext() , AddMoneyWallet.class));
            finish();
        });

        p2pDeposit.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), AddMoneyWallet.class));
                    finish();
        });


    }
}
