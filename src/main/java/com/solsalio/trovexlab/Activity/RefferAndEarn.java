/*
 * Shows the user's referral code, which is Dashboard.MemberContactNo, the referral link made by
 * appending that code to ApiClient.referralBaseUrl, and Dashboard.teamCount. Two share rows send
 * the link as plain text, one limited to a fixed package and one through a general chooser with a
 * subject, and two copy buttons put the code or the link on the clipboard. All values come from
 * static fields read in onCreate, so this screen makes no network call.
 */
package com.solsalio.trovexlab.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.R;

public class RefferAndEarn extends AppCompatActivity {
    TextView copyText,copyText1;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    ImageView copyButton,copyButton1;
    Toolbar toolbar;
    LinearLayout whatsapp,moreOption;
    TextView totalReffer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reffer_and_earn);
        totalReffer = findViewById(R.id.totalReffer);
        copyText = findViewById(R.id.copyText);
        copyText1 = findViewById(R.id.copyText1);
        copyButton = findViewById(R.id.copyButton);
        copyButton1 = findViewById(R.id.copyButton1);
        toolbar = findViewById(R.id.toolbar);
        whatsapp = findViewById(R.id.whatsapp);
        moreOption = findViewById(R.id.moreOption);

        // Read once when the screen opens; it is not refreshed here.
        totalReffer.setText(Dashboard.teamCount);

        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        copyText.setText(Dashboard.MemberContactNo);
        // The link is plain concatenation with no separator added: a base "B" and code "N" give
        // "BN".
        copyText1.setText(ApiClient.referralBaseUrl+ Dashboard.MemberContactNo);

        whatsapp.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, ApiClient.referralBaseUrl+ Dashboard.MemberContactNo);
            sendIntent.setType("text/plain");
            // setPackage narrows the send intent to that one package, so the chooser offers only
            // its targets.
            sendIntent.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(sendIntent, ""));

        });

        moreOption.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    ApiClient.referralBaseUrl+ Dashboard.MemberContactNo);
            sendIntent.setType("text/plain");

            String body = ApiClient.referralBaseUrl+ Dashboard.MemberContactNo;
            String sub = "Web Url";
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
            // This second EXTRA_TEXT replaces the one put above with the same link; the subject is
            // "Web Url".
            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(sendIntent, "Share Using"));
        });


        copyButton.setOnClickListener(view -> {
            String textToCopy = copyText.getText().toString();
            // Copies the static code itself rather than the view's text; both come from the same
            // field, so they match.
            myClip = ClipData.newPlainText("text", Dashboard.MemberContactNo);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(getApplicationContext(), "Copy Referral Code", Toast.LENGTH_SHORT).show();
        });

        copyButton1.setOnClickListener(view -> {
            String textToCopy = copyText1.getText().toString();
            // Builds the link again from the same two static values the copyText1 view was set
            // from.
            myClip = ClipData.newPlainText("text", ApiClient.referralBaseUrl+ Dashboard.MemberContactNo);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(getApplicationContext(), "Copy Referral Link", Toast.LENGTH_SHORT).show();
        });


    }
}
