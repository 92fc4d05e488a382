/*
 * Takes a top-up amount, either typed or picked from 1000, 5000 or 10000 presets, shows the
 * current balance from Dashboard.RECHARGE_BAL, and hands the amount to PaymentMethod as the
 * "entered_amount" String extra before closing itself.
 */
package com.solsalio.trovexlab.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solsalio.trovexlab.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddMoneyWallet extends AppCompatActivity {
    EditText priceEdit;
    CircleImageView circularImage;
    RelativeLayout buttonContinue;
    TextView tenThousand, fiveThousand,oneThousand,walletMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_wallet);
        priceEdit = findViewById(R.id.priceEdit);
        circularImage = findViewById(R.id.circularImage);
        buttonContinue = findViewById(R.id.buttonContinue);
        tenThousand = findViewById(R.id.tenThousand);
        fiveThousand = findViewById(R.id.fiveThousand);
        oneThousand = findViewById(R.id.oneThousand);
        walletMoney = findViewById(R.id.walletMoney);
        walletMoney.setText(Dashboard.RECHARGE_BAL);
        circularImage.setOnClickListener(view -> finish());

        buttonContinue.setOnClickListener(view -> {
            // The field text is passed as typed, so PaymentMethod receives a String and must parse
            // it itself.
            startActivity(new Intent(getApplicationContext(), PaymentMethod.class)
                    .putExtra("entered_amount",priceEdit.getText().toString()));
            // Finishing here means Back from the payment screen does not return to this one.
            finish();
        });
        // The presets overwrite whatever is in the field rather than adding to it.
        oneThousand.setOnClickListener(view -> {
            priceEdit.setText("1000");
        });
        fiveThousand.setOnClickListener(view -> {
            priceEdit.setText("5000");
        });
        tenThousand.setOnClickListener(view -> {
            priceEdit.setText("10000");
        });
        priceEdit.requestFocus();
    }
}
