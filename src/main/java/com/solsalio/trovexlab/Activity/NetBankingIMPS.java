/*
 * Shows the company's bank account details fetched from the server so the user can copy each one
 * to the clipboard, then sends an amount, a bank reference and a description as a fund request.
 * onCreate binds the views, shows the progress dialog and a non-cancelable info dialog, wires the
 * copy and submit listeners, and ends by calling getCompanyBankDetail. Both requests send
 * Dashboard.tokenDashboard as a Bearer token and share the one ProgressDialog field, which every
 * callback path dismisses. A successful fund request finishes the activity; any other reply leaves
 * the form open and shows the server's message.
 */
package com.solsalio.trovexlab.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.Model.CompanyBankDetailModel;
import com.solsalio.trovexlab.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetBankingIMPS extends AppCompatActivity {

    /**
     * Shared by the bank-detail load and the fund submission: shown in onCreate and again on each
     * valid submit, and dismissed in every callback branch of both requests.
     */
    ProgressDialog dialog;
    EditText enterAmountUtr,enterAmount,enterDescription;
    ImageView copyButton, copyBankNameButton, copyBankTypeButton,copyRemarkButton,copyHolderNameButton, copyIFSC;
    TextView copyBankName, copyBankType, copyRemarks,copyText,copyTextAccountHolder,copyBeneficiary;
    LinearLayout submitButton;
    Toolbar toolbar;
    private ClipboardManager myClipboard;
    /**
     * Holds the most recent clip; each copy listener overwrites it before setting it as the
     * primary clip.
     */
    private ClipData myClip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_banking_imps);

        copyHolderNameButton = findViewById(R.id.copyHolderNameButton);
        enterDescription = findViewById(R.id.enterDescription);
        copyBankType = findViewById(R.id.copyBankType);
        copyTextAccountHolder = findViewById(R.id.copyTextAccountHolder);
        enterAmountUtr = findViewById(R.id.enterAmountUtr);
        submitButton = findViewById(R.id.submitButton);
        copyIFSC = findViewById(R.id.copyIFSC);
        copyBeneficiary = findViewById(R.id.copyBeneficiary);
        copyButton = findViewById(R.id.copyButton);
        copyBankName = findViewById(R.id.copyBankName);
        copyRemarks = findViewById(R.id.copyRemarks);
        toolbar = findViewById(R.id.toolbar);
        enterAmount = findViewById(R.id.enterAmount);
        copyBankNameButton = findViewById(R.id.copyBankNameButton);
        copyRemarkButton = findViewById(R.id.copyRemarkButton);
        copyText = findViewById(R.id.copyText);
        copyBankTypeButton = findViewById(R.id.copyBankTypeButton);

        // Fetched once and reused by all six copy listeners.
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The remarks value is the member's contact number from Dashboard, not a field of the
        // server reply, so the remarks copy button copies that number.
        copyRemarks.setText(Dashboard.MemberContactNo);

        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.loading));
        // Shown before the bank-detail request is enqueued at the end of onCreate; that request's
        // callbacks dismiss it.
        dialog.show();

        // Layout bank_account_ is shown over the screen; with setCancelable(false), back and
        // outside taps do not close it, so only its submitDialogButton does.
        final Dialog dialog1 = new Dialog(this);
        dialog1.setContentView(R.layout.bank_account_);
        LinearLayout submitButtonDialog = dialog1.findViewById(R.id.submitDialogButton);
        dialog1.setCancelable(false);
        dialog1.show();
        submitButtonDialog.setOnClickListener(view -> {
            dialog1.dismiss();
        });

        // Every copy listener reads its TextView when tapped, so after getCompanyBankDetail has
        // filled the views the server values are copied; before that, whatever text the layout
        // holds is copied.
        copyHolderNameButton.setOnClickListener(view -> {
            String textToCopy = copyTextAccountHolder.getText().toString();
            myClip = ClipData.newPlainText("text", textToCopy);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(getApplicationContext(), "Copy Account Holder", Toast.LENGTH_SHORT).show();

        });

        copyButton.setOnClickListener(view -> {
            String textToCopy = copyText.getText().toString();
            myClip = ClipData.newPlainText("text", textToCopy);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(getApplicationContext(), "Copy Account Number", Toast.LENGTH_SHORT).show();
        });

        copyBankNameButton.setOnClickListener(view -> {
            String textToCopy = copyBankName.getText().toString();
            myClip = ClipData.newPlainText("text", textToCopy);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(getApplicationContext(), "Copy Bank Name", Toast.LENGTH_SHORT).show();
        });

        copyBankTypeButton.setOnClickListener(view -> {
            String textToCopy = copyBankType.getText().toString();
            myClip = ClipData.newPlainText("text", textToCopy);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(getApplicationContext(), "Copy Account Type", Toast.LENGTH_SHORT).show();
        });

        copyRemarkButton.setOnClickListener(view -> {
            String textToCopy = copyRemarks.getText().toString();
            myClip = ClipData.newPlainText("text", textToCopy);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(getApplicationContext(), "Copy Remarks", Toast.LENGTH_SHORT).show();
        });

        // The IFSC code lives in the copyBeneficiary view, which getCompanyBankDetail fills from
        // getBANK_IFSCODE.
        copyIFSC.setOnClickListener(view -> {
            String textToCopy = copyBeneficiary.getText().toString();
            myClip = ClipData.newPlainText("text", textToCopy);
            myClipboard.setPrimaryClip(myClip);

            Toast.makeText(getApplicationContext(), "Copy IFSC Code", Toast.LENGTH_SHORT).show();
        });

        submitButton.setOnClickListener(view -> {

            // Checks run in order, and only the first empty field is flagged and focused: with
            // both amount and reference empty, only enterAmount gets the error. The description is
            // never checked and may be empty.
            if (enterAmount.getText().toString().isEmpty()){
                enterAmount.setError("Please enter required field");
                enterAmount.requestFocus();
            }else if (enterAmountUtr.getText().toString().isEmpty()){
                enterAmountUtr.setError("please enter required field");
                enterAmountUtr.requestFocus();
            }else {
                // The request is enqueued before the dialog is shown; its callback runs later, so
                // the dialog is already visible when the callback dismisses it.
                postUserFundData();
                dialog.show();
            }
        });


        // Bank Detaill
        getCompanyBankDetail();
    }

    /**
     * Requests the company bank list with user_id "0" and payment_method "1". Each entry of
     * bank_list is mapped through Gson into CompanyBankDetailModel and written into the same five
     * views, so with several entries the last one is what stays on screen, and with an empty list
     * the views keep their layout text.
     */
    private void getCompanyBankDetail() {
        HashMap<String, String> partMap = new HashMap<>();
        partMap.put("user_id", "0");
        partMap.put("payment_method", "1");

        Call<ResponseBody> call = ApiClient.getRetrofit().getCompanyDetails("Bearer " + Dashboard.tokenDashboard, partMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            dialog.dismiss();
                            // A non-2xx reply has no body: its status is shown.
                            if (!response.isSuccessful()) {
                                Toast.makeText(NetBankingIMPS.this, response.message(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // string() reads the whole body and closes it, so it can be read only
                            // once.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // Reading bank_list as a string and parsing it again accepts either a
                            // nested JSON array or a string that holds one.
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("bank_list"));
                            for (int i=0; i<jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                CompanyBankDetailModel bankDetailModel = new Gson().fromJson(jsonObject1.toString(), CompanyBankDetailModel.class);
                                copyText.setText(bankDetailModel.getBANK_ACCOUNT());
                                copyBankName.setText(String.valueOf(bankDetailModel.getBANK_NAME()));
                                copyBankType.setText(String.valueOf(bankDetailModel.getBANK_TYPE()));
                                copyBeneficiary.setText(bankDetailModel.getBANK_IFSCODE());
                                copyTextAccountHolder.setText(bankDetailModel.getNAME_AT_BANK());
                            }
                        } catch (JSONException | IOException e) {
                            // A missing bank_list key, malformed JSON or a read failure ends here;
                            // the dialog was already dismissed above, and the exception's message
                            // is toasted.
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(NetBankingIMPS.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(NetBankingIMPS.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Posts the fund request with fixed codes request_type "1", user_deposited_code "0",
     * user_bank_name "1" and payment_method "1", plus the amount, bank reference and description
     * exactly as typed. The amount goes as raw text; no numeric check is done here.
     */
    private void postUserFundData() {
        HashMap<String, String> partMap = new HashMap<>();
        partMap.put("request_type","1");
        partMap.put("user_deposited_code","0");
        partMap.put("user_bank_name","1");
        partMap.put("payment_method","1");
        partMap.put("amount", enterAmount.getText().toString());
        partMap.put("bank_reference", enterAmountUtr.getText().toString());
        partMap.put("remarks_description", enterDescription.getText().toString());
        Call<ResponseBody> call = ApiClient.getRetrofit().fundRequest("Bearer " + Dashboard.tokenDashboard, partMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx reply carries its message in the error body.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    // A status other than "success" keeps the screen open so the user can correct
                    // and resubmit; a reply without status or message throws JSONException and is
                    // handled in the catch below.
                    if (jsonObject.getString("status").equals("success")){
                        dialog.dismiss();
                        toastMessage(jsonObject.getString("message"));
                        // Closing the screen only on success returns the user to the previous
                        // activity with the server's message toasted.
                        finish();
                    }else {
                        dialog.dismiss();
                        toastMessage(jsonObject.getString("message"));
                    }
                } catch (JSONException | IOException e) {
                    dialog.dismiss();
                    toastMessage(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(NetBankingIMPS.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the toast to the main looper, so it can be called from any thread; from these
     * callbacks it simply shows on the next pass of the main loop.
     */
    public void toastMessage(final String errorMessage) {
        new Handler(Looper.getMainLooper()).post(() -> {
            @SuppressLint("ShowToast") Toast toast = Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}
