/*
 * Loads the user's saved bank or UPI payout details from the server, prefills a form with them,
 * and uploads the edited form with an account proof image as one multipart request. onCreate fires
 * two requests: one for the saved details and one for the bank-name list. The details reply stores
 * BANK_NAME, which the list reply uses to preselect the bank. The camera or gallery result sets
 * photoImageUri and chequeImageFile together, and updateBankAccount reads both. One ProgressDialog
 * is shared by the initial load and the submit, and each callback dismisses it.
 */
package com.solsalio.trovexlab.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.API.ApiServices;
import com.solsalio.trovexlab.Model.BankListModel;
import com.solsalio.trovexlab.R;
import com.solsalio.trovexlab.utils.FileUtils;
import com.solsalio.trovexlab.utils.UtilMethods;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankAccountVerification extends AppCompatActivity {

    TextView buttonVerifyAccount;
    Toolbar toolbar;
    LinearLayout upiPayment,bankAccountPayment,relativeButton;
    Spinner spinner,bankNameList;
    /**
     * Index order matters: the type spinner's listener treats position 0 as BANK and 1 as UPI, and
     * the details reply is mapped back to a position by searching this array.
     */
    String[] addressProof = {"BANK","UPI"};
    EditText accountHolderName,accountNumber,ifscCode,branchName;
    String photoUri = "";
    ImageView accountProofPhoto,plusSign;
    /**
     * Gallery picks use this request code and camera captures use 100; onActivityResult tells the
     * two kinds of result apart by these codes.
     */
    public static final int BANK_IMAGE_GALLERY_REQUEST = 107;
    /**
     * Set in onActivityResult at the same time as chequeImageFile. The upload takes its MIME type
     * from this Uri and its bytes from that file.
     */
    Uri photoImageUri;
    TextView remarks;
    List<String> arrayList= new ArrayList<>();
    String imagePath;
    /**
     * Stays null until an image has been picked or captured, and the submit button refuses to send
     * while it is null.
     */
    File chequeImageFile;
    ProgressDialog dialog;
    /**
     * Filled by the details reply. BANK_NAME is also read by the bank-list reply, so the saved
     * bank is only preselected if the details arrive first.
     */
    String BANK_TYPE,USER_NAMEAT_BANK,USER_IFSCODE,BANK_NAME,BankAccountNumber,USER_BRANCH,remarksAdmin,USERCANCELECHQ;
    BankListModel model;
    int bankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        buttonVerifyAccount = findViewById(R.id.buttonVerifyAccount);
        toolbar = findViewById(R.id.toolbar);
        accountProofPhoto = findViewById(R.id.accountProofPhoto);
        plusSign = findViewById(R.id.plusSign);
        spinner = findViewById(R.id.spinner);
        relativeButton = findViewById(R.id.relativeButton);
        accountHolderName = findViewById(R.id.accountHolderName);
        accountNumber = findViewById(R.id.accountNumber);
        ifscCode = findViewById(R.id.ifscCode);
        branchName = findViewById(R.id.branchName);
        remarks = findViewById(R.id.remarks);
        bankAccountPayment = findViewById(R.id.bankAccountPayment);
        upiPayment = findViewById(R.id.upiPayment);
        bankNameList = findViewById(R.id.bankNameList);

        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });



        // Shown before either request starts and dismissed by the details callback, whether it
        // succeeds, fails or throws.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading");
        dialog.show();
        // Each change of type swaps the visible BANK or UPI section and fetches the bank list
        // again, filtered by that type.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0){
                    getBankNameList("BANK");
                    bankAccountPayment.setVisibility(View.VISIBLE);
                    upiPayment.setVisibility(View.GONE);

                } else if (i == 1){
                    bankAccountPayment.setVisibility(View.GONE);
                    upiPayment.setVisibility(View.VISIBLE);
                    getBankNameList("UPI");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Checks run in order and stop at the first empty or missing input. Text fields get an
        // inline error and focus; the bank spinner and the image get a toast.
        buttonVerifyAccount.setOnClickListener(view -> {
            if (accountHolderName.getText().toString().isEmpty()){
                accountHolderName.setError("Please enter required field");
                accountHolderName.requestFocus();

            } else if (accountNumber.getText().toString().isEmpty()){
                accountNumber.setError("Please enter required field");
                accountNumber.requestFocus();
            } else if (ifscCode.getText().toString().isEmpty()){
                ifscCode.setError("Please enter required field");
                ifscCode.requestFocus();

            } else if (bankNameList.getSelectedItem() == null || bankNameList.getSelectedItem().toString().equalsIgnoreCase("Select Bank Name")){
                Toast.makeText(this, "Please Select Bank Name", Toast.LENGTH_SHORT).show();

            } else if (branchName.getText().toString().isEmpty()){
                branchName.setError("Please enter required field");
                branchName.requestFocus();
            } else if (chequeImageFile == null) {
                UtilMethods.showToastMessage(this, "Please select account proof image file");
            } else if (spinner.getSelectedItem().toString().equalsIgnoreCase("BANK")){
                updateBankAccount("1");
                // Showing the dialog after enqueue still comes before its dismissal, because
                // Retrofit delivers callbacks later on the main thread.
                dialog.show();

            } else {
                updateBankAccount("2");
                dialog.show();
            }
        });
        accountProofPhoto.setOnClickListener(view -> {
            selectImage();
        });
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, addressProof);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting the adapter makes the spinner report position 0, so the listener above loads the
        // BANK list without any user action.
        spinner.setAdapter(dataAdapter);
        // Runs alongside the bank-list request, and the replies can arrive in either order.
        getBankDetailList();

    }

    private void selectImage() {
        final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take Photo"))
            {
                Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With no output Uri given, the camera app returns only a small thumbnail Bitmap
                // in the result extras under "data".
                startActivityForResult(camera_intent, 100);
            }
            else if (options[item].equals("Choose from Gallery"))
            {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, BANK_IMAGE_GALLERY_REQUEST);

            }
            else if (options[item].equals("Cancel"))
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture hands back no image, and the screen stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Gallery results come back as a content Uri that FileUtils turns into a File.
        if (requestCode == BANK_IMAGE_GALLERY_REQUEST) {
            if (data == null) {
                throw new AssertionError();

            }
            photoImageUri = data.getData();
            Log.e("chequeImageUri", String.valueOf(photoImageUri));
            chequeImageFile = FileUtils.getFile(this, photoImageUri);
            UtilMethods.loadImage(this,chequeImageFile,accountProofPhoto);

        }
        else if (requestCode == 100) {
            // The thumbnail is the only image data available here. It is written to a JPEG file so
            // it can be uploaded like a gallery file.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            accountProofPhoto.setImageBitmap(photo);
            photoImageUri = getImageUri(getApplicationContext(), photo);
            // getImageUri returns a file Uri, so this path comes straight from that Uri.
            chequeImageFile = new File(getRealPathFromURI(photoImageUri));

        }
    }

    /**
     * Returns the path of a file URI, else the DATA column of the first row. It returns "" when no
     * content resolver or cursor is available.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String path = ContentResolver.SCHEME_FILE.equals(contentUri.getScheme()) ? contentUri.getPath() : "";
        if (getContentResolver() != null) {
            // For a non-content Uri the resolver finds no provider and query returns null. In that
            // case the file path set above is kept.
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
                cursor.close();
            }
        }
        return path;
    }

    public void getBankDetailList(){

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bank_type", "BANK");
        ApiServices apiServices = ApiClient.getRetrofit();
        // The user's bearer token comes from a static field on Dashboard. The request always asks
        // for the BANK-type details.
        Call<ResponseBody> bodyCall = apiServices.getDataUserBankDetail("Bearer " + Dashboard.tokenDashboard, hashMap);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        dialog.dismiss();
                        // Reading the body string can throw IOException, and any key missing from
                        // the reply makes getString throw. The catch-all below dismisses the
                        // dialog and shows the exception message.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        BANK_TYPE = jsonObject.getString("BANK_TYPE");
                        USER_NAMEAT_BANK = jsonObject.getString("USER_NAMEAT_BANK");
                        USER_IFSCODE = jsonObject.getString("USER_IFSCODE");
                        BANK_NAME = jsonObject.getString("BANK_NAME");
                        BankAccountNumber = jsonObject.getString("USER_CBSACNO");
                        USER_BRANCH = jsonObject.getString("USER_BRANCH");
                        remarksAdmin = jsonObject.getString("USER_BANK_ADMIN_REPLY");
                        USERCANCELECHQ = jsonObject.getString("USERCANCELECHQ");
                        Log.e("bankName",BANK_NAME);

                        // org.json's getString returns a JSON null as the text "null", so each
                        // such field is shown empty instead of showing that word.
                        if (remarksAdmin.equalsIgnoreCase("null")){
                            remarks.setText("");
                        } else {
                            remarks.setText(remarksAdmin);
                        }
                        if (USER_NAMEAT_BANK.equalsIgnoreCase("null")) {
                            accountHolderName.setText("");
                        } else {
                            accountHolderName.setText(USER_NAMEAT_BANK);
                        }
                        if (BankAccountNumber.equalsIgnoreCase("null")) {
                            accountNumber.setText("");
                        } else {
                            accountNumber.setText(BankAccountNumber);
                        }
                        if (USER_IFSCODE.equalsIgnoreCase("null")) {
                            ifscCode.setText("");
                        } else {
                            ifscCode.setText(USER_IFSCODE);
                        }
                        if (USER_BRANCH.equalsIgnoreCase("null")) {
                            branchName.setText("");
                        } else {
                            branchName.setText(USER_BRANCH);
                        }
                        // indexOf is case-sensitive, so only an exact "BANK" or "UPI" maps to
                        // positions 0 or 1. Any other value gives -1.
                        spinner.setSelection(Arrays.asList(addressProof).indexOf(BANK_TYPE));
                        Log.e("image",USERCANCELECHQ);
                        if (!USERCANCELECHQ.equalsIgnoreCase("null")) {
                            // The saved proof image is stored as a file name only. It is loaded
                            // from baseUrlImage plus the "storage/user-bank/" folder.
                            Glide.with(BankAccountVerification.this).load(ApiClient.baseUrlImage+"storage/user-bank/"+USERCANCELECHQ).into(accountProofPhoto);
                        }

                    } else {
                        dialog.dismiss();

                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    Toast.makeText(BankAccountVerification.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(BankAccountVerification.this, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }

    public void getBankNameList(String bank){

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bank_type", bank);
        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> bodyCall = apiServices.getBankList("Bearer " + Dashboard.tokenDashboard, hashMap);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // On a non-2xx reply the list is left as it was and the shared progress dialog
                    // is not dismissed here.
                    if (!response.isSuccessful()) {
                        Toast.makeText(BankAccountVerification.this, response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The reply is a top-level JSON array. Each element is parsed with Gson into
                    // BankListModel, and only its bank name is kept.
                    JSONArray jsonArray=new JSONArray(response.body().string());

                    // Cleared on every fetch so switching between BANK and UPI replaces the list
                    // instead of adding to it. The placeholder always sits at position 0.
                    arrayList.clear();
                    arrayList.add("Select Bank Name");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        model = new Gson().fromJson(jsonObject1.toString(), BankListModel.class);
                        arrayList.add(model.getBankName());
                        Log.e("bank",model.getBankName()+model.getBankId());

                    }
                    runOnUiThread(() -> {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(BankAccountVerification.this, android.R.layout.simple_list_item_1, arrayList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        bankNameList.setAdapter(adapter);
                        if (BANK_NAME != null) {
                            // getPosition returns -1 when the saved name is not in this list. For
                            // example, a UPI list that lacks the saved bank name gives -1.
                            int spinnerPosition = adapter.getPosition(BANK_NAME);
                            bankNameList.setSelection(spinnerPosition);
                        }
                    });


                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    Toast.makeText(BankAccountVerification.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(BankAccountVerification.this, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }


    private void updateBankAccount(String bankId) {
        MultipartBody.Part document_image_front = getMultipartBody("bank_cheque_img", photoImageUri, chequeImageFile);
        RequestBody user_id = getMultiPartFormBody(Dashboard.userId);
        RequestBody type = getMultiPartFormBody(bankId);
        RequestBody account_holder_name = getMultiPartFormBody(accountHolderName.getText().toString());
        RequestBody account_no = getMultiPartFormBody(accountNumber.getText().toString());
        // This sends the selected list position, not the bank's name. With a reply of banks A and
        // B, the list is [placeholder, A, B], so choosing B sends "2".
        RequestBody bank_name = getMultiPartFormBody(String.valueOf(bankNameList.getSelectedItemPosition()));
        RequestBody bank_branch = getMultiPartFormBody(branchName.getText().toString());
        RequestBody bank_ifsc = getMultiPartFormBody(ifscCode.getText().toString());
        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> bodyCall = apiServices.updateBankAccountDetails(document_image_front,user_id,type,account_holder_name,account_no,bank_name,bank_branch,bank_ifsc);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    dialog.dismiss();
                    // A non-2xx reply carries its message in the error body.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    // Success needs both a 2xx status and a "status" field equal to "success",
                    // ignoring case. Any other reply only shows its "message" and keeps the form
                    // open.
                    if (response.isSuccessful() && jsonObject.getString("status").equalsIgnoreCase("success")) {
                        Toast.makeText(BankAccountVerification.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(BankAccountVerification.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    Toast.makeText(BankAccountVerification.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(BankAccountVerification.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(BankAccountVerification.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private MultipartBody.Part getMultipartBody(String name, Uri photoUri, File imageFile) {
        // The part's MIME type comes from the content resolver for the Uri (a camera JPEG's file
        // Uri has none), so photoImageUri and chequeImageFile must refer to the same image.
        String type = getContentResolver().getType(photoUri);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse(type != null ? type : "image/jpeg"), imageFile);
        return MultipartBody.Part.createFormData(name, imageFile.getName(), imageRequestBody);
    }
    private RequestBody getMultiPartFormBody(String name) {
    // Each text field goes out as its own multipart/form-data part. The parameter carries the
    // value, not the part name; the name comes from the ApiServices method.
    return RequestBody.create(MultipartBody.FORM, name);
}

    /**
     * Writes the bitmap as a JPEG into the app's own cache folder, out of other apps' reach, and
     * returns that file's URI.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        return Uri.fromFile(FileUtils.writeJpeg(inContext, inImage));
    }
}
