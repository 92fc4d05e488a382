/*
 * Lets a user review and submit KYC details and document images, and blocks input until the stored
 * record has loaded. onCreate shows a non-cancellable progress dialog, wires the form and calls
 * getUserDetail, which fills the fields, spinners and images from the server and leaves the form
 * editable only for the PENDING or RESUBMIT status. Tapping an image slot opens a
 * camera-or-gallery chooser, and onActivityResult turns the result into a File, shows it and
 * uploads it at once through one of five postImage methods. All five build their request with
 * getMultipartBody and the shared photoImageUri field. The update button checks the form in order
 * and then sends the text fields with userKyc, which closes the screen on success; every network
 * callback dismisses the same shared dialog.
 */
package com.solsalio.trovexlab.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.API.ApiServices;
import com.solsalio.trovexlab.BuildConfig;
import com.solsalio.trovexlab.R;
import com.solsalio.trovexlab.utils.FileUtils;
import com.solsalio.trovexlab.utils.UtilMethods;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadKYCDocument extends AppCompatActivity {

    NestedScrollView kycLayout;
    LinearLayout second;
    Toolbar toolbar;
    ImageView aadhaarBack, aadhaarFront, panCard, fillAutoImage;
    CircleImageView photo;
    ImageView plusSign4, plusSign3, plusSign2, plusSign, plusSign5;
    /**
     * Request codes for gallery picks, one per image slot. Camera picks use the codes 1001 to 1005
     * instead, which the click listeners pass into the select methods, so each slot has two codes
     * that onActivityResult routes to separate branches.
     */
    public static final int AADHAAR_FRONT_IMAGE_GALLERY_REQUEST = 100;
    public static final int AADHAAR_BACK_IMAGE_GALLERY_REQUEST = 101;
    public static final int ID_PROOF_IMAGE_GALLERY_REQUEST = 102;
    public static final int PAN_IMAGE_GALLERY_REQUEST = 103;
    public static final int PHOTO_IMAGE_GALLERY_REQUEST = 107;
    Spinner spinner, spinnerIdProof;
    /**
     * Index 0 is a placeholder that the update check rejects. getUserDetail selects an entry by
     * exact string match against the server's address proof type, and userKyc sends the selected
     * string back as it stands, so server values must equal these entries to round-trip.
     */
    String[] addressProof = {"Proof Type", "ADHAR CARD", "DRIVING LICENSE", "GOVT.ISSUED IDENTITY CARD", "PASSPORT", "OTHER"};
    /**
     * Same scheme as addressProof for the ID proof spinner. Index 0 is the placeholder that the
     * update check looks for, and the other entries are the strings sent as id_proof_type.
     */
    String[] idProof = {"ID Proof Type","ADHAR CARD", "DRIVING LICENSE", "GOVT.ISSUED IDENTITY CARD", "PANCARD", "OTHER"};
    /**
     * URI of the image picked most recently for any slot. onActivityResult overwrites it before
     * each upload, and every postImage method reads it for the media type of its part.
     */
    Uri photoImageUri;
    /**
     * One file per image slot, null until an image is picked for that slot in this session. Each
     * camera or gallery result replaces only its own slot's file, and the update check requires
     * all five to be non-null.
     */
    File photoImageFile, addressFrontImageFile, addressBackImageFile, idProofImageFile, panCardImageFile;
    EditText presentAddress, idProofNumber, addressProofNumber, panCardNumber;
    TextView updateButton, status, reason;
    ProgressDialog dialog;
    File file;
    /**
     * panPattern needs exactly five capital letters, four digits and one capital letter, so
     * "ABCDE1234F" (the panFormat value) passes while "abcde1234f" or "ABCD1234F" fail. The other
     * strings here are set to "1" once getUserDetail has parsed a record.
     */
    String photoUri = "", frontAadhaar = "", panCardValidation1 = "",
            backAadhaar = "", panCardValidation = "", panFormat = "ABCDE1234F", panPattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
    /**
     * Raw values read from the user detail response. The file-name values are appended to the
     * server storage paths when getUserDetail loads the images.
     */
    String KYCUserPhoto, KYCAddressProofType, KYCAddressProofNumber,KYCAddressProofFront, KYCAddressProofBack,
            KYCIDProofType, KYCIDProofNumber, KYCIDProofFront, KYCIDProofBack, KYCPanCardNumber, KYCAddress, kycStatus;
    Uri uri, uriFront, uriId;
    CheckBox checkbox;
    RelativeLayout IdCardLayout, IdvisibleGone;
    final int TAKE_PHOTO_REQ = 100;
    String file_path = Environment.getExternalStorageDirectory() + "/recent.jpg";
    ImageView panCardImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_kycdocument);

        second = findViewById(R.id.second);
        toolbar = findViewById(R.id.toolbar);
        aadhaarBack = findViewById(R.id.aadhaarBack);
        aadhaarFront = findViewById(R.id.aadhaarFront);
        panCard = findViewById(R.id.panCard);
        photo = findViewById(R.id.photo);
        plusSign4 = findViewById(R.id.plusSign4);
        plusSign3 = findViewById(R.id.plusSign3);
        plusSign2 = findViewById(R.id.plusSign2);
        plusSign = findViewById(R.id.plusSign);
        spinner = findViewById(R.id.spinner);
        spinnerIdProof = findViewById(R.id.spinnerIdProof);
        presentAddress = findViewById(R.id.presentAddress);
        idProofNumber = findViewById(R.id.idProofNumber);
        addressProofNumber = findViewById(R.id.addressProofNumber);
        updateButton = findViewById(R.id.updateButton);
        panCardNumber = findViewById(R.id.panCardNumber);
        panCardImage = findViewById(R.id.panCardImage);
        plusSign5 = findViewById(R.id.plusSign5);
        kycLayout = findViewById(R.id.kycLayout);
        status = findViewById(R.id.status);
        reason = findViewById(R.id.reason);
        fillAutoImage = findViewById(R.id.fillAutoImage);
        IdvisibleGone = findViewById(R.id.IdvisibleGone);
        IdCardLayout = findViewById(R.id.IdCardLayout);

        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shown before getUserDetail starts so the form cannot be used while the record loads.
        // Only the request callbacks dismiss it, because it cannot be cancelled.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading..");
        dialog.setCancelable(false);
        dialog.show();

        // The closed spinner shows simple_list_item_1 rows and the open list uses the spinner
        // drop-down layout; both spinners are set up this way.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(UploadKYCDocument.this,
                android.R.layout.simple_list_item_1, addressProof);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(UploadKYCDocument.this,
                android.R.layout.simple_list_item_1, idProof);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerIdProof.setAdapter(adapter1);

        // Checks run in a fixed order and only the first failure is reported. The image checks
        // look at the five image file fields, which are set only in onActivityResult. Images
        // already on the server, loaded by getUserDetail, do not count; each one must be picked
        // again in this session.
        updateButton.setOnClickListener(view -> {
            try {
                // The photo check looks only at the file picked in this session.
                if(photoImageFile == null){
                    Toast.makeText(UploadKYCDocument.this, "Please upload your photo",
                            Toast.LENGTH_SHORT).show();
                }else if(spinner.getSelectedItem().toString().equals("Proof Type")){
                    Toast.makeText(UploadKYCDocument.this, "Please Select Address ProofType",
                            Toast.LENGTH_SHORT).show();
                }else if(addressProofNumber.getText().toString().isEmpty()){
                    addressProofNumber.setError("Please enter required field");
                    addressProofNumber.requestFocus();
                }else if(addressProofNumber.getText().toString().length() < 8){
                    Toast.makeText(UploadKYCDocument.this, "Please enter required number",
                            Toast.LENGTH_SHORT).show();
                }else if(addressFrontImageFile == null){
                    Toast.makeText(UploadKYCDocument.this, "Please upload your address proof type front image",
                            Toast.LENGTH_SHORT).show();
                }else if(addressBackImageFile == null){
                    Toast.makeText(UploadKYCDocument.this, "Please upload your address proof type back image",
                            Toast.LENGTH_SHORT).show();
                }else if(presentAddress.getText().toString().isEmpty()){
                    presentAddress.setError("Please enter required field");
                    presentAddress.requestFocus();
                }else if(spinnerIdProof.getSelectedItem().toString().equals("ID Proof Type")){
                    Toast.makeText(UploadKYCDocument.this, "Please Select ID-ProofType",
                            Toast.LENGTH_SHORT).show();
                }else if(idProofNumber.getText().toString().isEmpty()){
                    idProofNumber.setError("Please enter required field");
                    idProofNumber.requestFocus();
                }else if(idProofImageFile == null){
                    Toast.makeText(UploadKYCDocument.this, "Please upload your Id proof type image",
                            Toast.LENGTH_SHORT).show();
                }else if(panCardNumber.getText().toString().isEmpty()){
                    panCardNumber.setError("Please enter required field");
                    panCardNumber.requestFocus();
                }else if(!panCardNumber.getText().toString().matches(panPattern)){
                    Toast.makeText(UploadKYCDocument.this, "Your enter pan card number is not correct",
                            Toast.LENGTH_SHORT).show();
                }else if(panCardNumber.getText().toString().length() < 10){
                    panCardNumber.setError("Please enter required field");
                    panCardNumber.requestFocus();
                }else if(panCardImageFile == null){
                    Toast.makeText(UploadKYCDocument.this, "Please upload your pan card image",
                            Toast.LENGTH_SHORT).show();
                }else{
                    // The request is only queued here. Retrofit delivers its callback later on the
                    // main thread, so the dialog shown next is still the one the callback
                    // dismisses.
                    userKyc();
                    dialog.show();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Toast.makeText(UploadKYCDocument.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Each image view passes its own camera request code. onActivityResult matches these codes
        // to know which view and file field the bitmap belongs to.
        photo.setOnClickListener(view -> {
           selectImage(1001);
        });
        aadhaarFront.setOnClickListener(view -> {
           selectImageFront(1002);
        });
        aadhaarBack.setOnClickListener(view -> {
           selectImageBack(1003);
        });
        panCard.setOnClickListener(view -> {
           selectImageIdProof(1004);
        });

        panCardImage.setOnClickListener(view -> {
           selectImagePan(1005);
        });
        // Called last, after the adapters and listeners exist. Its callback selects spinner
        // entries and fills views, so the setup above has to be finished first.
        getUserDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a three-choice dialog for the photo slot. Camera uses the passed code and gallery
     * uses PHOTO_IMAGE_GALLERY_REQUEST, so the result comes back either as a thumbnail bitmap or
     * as a picked URI, and onActivityResult handles the two differently.
     */
    private void selectImage(int requestCode) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery","Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(UploadKYCDocument.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The choice is found by comparing the label text, so these strings must match the
                // options array exactly.
                if (options[item].equals("Take Photo")) {

                    // Without an output location, the camera app returns only a small bitmap in
                    // the "data" extra of the result.
                    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera_intent, requestCode);

                } else if (options[item].equals("Choose from Gallery")) {

                    // ACTION_PICK with an image type returns the chosen image as a URI in the
                    // result's data.
                    Intent galleryIntent = new Intent();
                    galleryIntent.setType("image/*");
                    galleryIntent.setAction(android.content.Intent.ACTION_PICK);
                    startActivityForResult(galleryIntent, PHOTO_IMAGE_GALLERY_REQUEST);

                } else if (options[item].equals("Cancel")) {
                    // This dialog is the onClick parameter, which hides the progress dialog field,
                    // so Cancel closes only the chooser.
                    dialog.dismiss();
                }

            }
        });
        builder.show();
    }

    /**
     * Same chooser as selectImage for the address proof front slot. The gallery result arrives as
     * AADHAAR_FRONT_IMAGE_GALLERY_REQUEST and the camera result under the passed code 1002.
     */
    private void selectImageFront(int requestCode) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery","Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(UploadKYCDocument.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {

                    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera_intent, requestCode);

                } else if (options[item].equals("Choose from Gallery")) {

                    Intent galleryIntent = new Intent();
                    galleryIntent.setType("image/*");
                    galleryIntent.setAction(android.content.Intent.ACTION_PICK);
                    startActivityForResult(galleryIntent, AADHAAR_FRONT_IMAGE_GALLERY_REQUEST);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();
    }

    /**
     * Same chooser for the address proof back slot. The gallery result uses
     * AADHAAR_BACK_IMAGE_GALLERY_REQUEST and the camera result the passed code 1003.
     */
    private void selectImageBack(int requestCode) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery","Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(UploadKYCDocument.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {

                    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera_intent, requestCode);

                } else if (options[item].equals("Choose from Gallery")) {

                    Intent galleryIntent = new Intent();
                    galleryIntent.setType("image/*");
                    galleryIntent.setAction(android.content.Intent.ACTION_PICK);
                    startActivityForResult(galleryIntent, AADHAAR_BACK_IMAGE_GALLERY_REQUEST);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();
    }

    /**
     * Same chooser for the ID proof front slot, shown in the panCard view. The gallery result uses
     * ID_PROOF_IMAGE_GALLERY_REQUEST and the camera result code 1004.
     */
    private void selectImageIdProof(int requestCode) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery","Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(UploadKYCDocument.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {

                    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera_intent, requestCode);

                } else if (options[item].equals("Choose from Gallery")) {

                    Intent galleryIntent = new Intent();
                    galleryIntent.setType("image/*");
                    galleryIntent.setAction(android.content.Intent.ACTION_PICK);
                    startActivityForResult(galleryIntent, ID_PROOF_IMAGE_GALLERY_REQUEST);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();
    }

    /**
     * Same chooser for the ID proof back slot, shown in panCardImage. The gallery result uses
     * PAN_IMAGE_GALLERY_REQUEST and the camera result code 1005.
     */
    private void selectImagePan(int requestCode) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery","Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(UploadKYCDocument.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {

                    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera_intent, requestCode);

                } else if (options[item].equals("Choose from Gallery")) {

                    Intent galleryIntent = new Intent();
                    galleryIntent.setType("image/*");
                    galleryIntent.setAction(android.content.Intent.ACTION_PICK);
                    startActivityForResult(galleryIntent, PAN_IMAGE_GALLERY_REQUEST);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();
    }

    /**
     * Uploads photoImageFile under the given part name, together with the user id as a form part.
     * The reply's "message" field is shown whatever the status, and a reply without that field
     * shows the JSON error text instead.
     */
    public void postImagePhoto(String user_image){
        MultipartBody.Part imagePhotoPart = getMultipartBody(user_image, photoImageUri, photoImageFile);
        // The user id is read from Dashboard's static field at call time.
        RequestBody userID = getMultiPartFormBody(Dashboard.userId);
        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> bodyCall = apiServices.updateUserPhoto(imagePhotoPart, userID);

        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Dismissed before parsing so the dialog closes even when parsing throws.
                    dialog.dismiss();
                    // The message is read from the body, or from the error body when the call did
                    // not succeed.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    if (response.isSuccessful()) {
                        toastMessage(jsonObject.getString("message"));
                    } else {
                        toastMessage(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    toastMessage(e.getMessage());
                } catch (IOException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }

            }

            // Reached only when no HTTP response arrived, for example on a network error. The
            // throwable's message is shown as a toast.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UploadKYCDocument.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends addressFrontImageFile as "address_proof_front" to the front-photo endpoint, with the
     * same reply handling as postImagePhoto.
     */
    private void postImageFront() {
        MultipartBody.Part imagePhotoPart = getMultipartBody("address_proof_front", photoImageUri, addressFrontImageFile);
        RequestBody userID = getMultiPartFormBody(Dashboard.userId);
        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> bodyCall = apiServices.updateUserFrontPhoto(imagePhotoPart, userID);

        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    if (response.isSuccessful()) {
                        toastMessage(jsonObject.getString("message"));
                    } else {
                        toastMessage(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    toastMessage(e.getMessage());
                } catch (IOException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UploadKYCDocument.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends addressBackImageFile as "address_proof_back" to the back-photo endpoint, with the same
     * reply handling as postImagePhoto.
     */
    private void postImageBack() {
        MultipartBody.Part imagePhotoPart = getMultipartBody("address_proof_back", photoImageUri, addressBackImageFile);
        RequestBody userID = getMultiPartFormBody(Dashboard.userId);
        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> bodyCall = apiServices.updateUserBackPhoto(imagePhotoPart, userID);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    if (response.isSuccessful()) {
                        toastMessage(jsonObject.getString("message"));
                    } else {
                        toastMessage(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    toastMessage(e.getMessage());
                } catch (IOException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UploadKYCDocument.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void postImageIdProof() {
        // idProofImageFile fills the panCard view and is sent under the "id_proof_front" part
        // name. Keep it in step with KYCIDProofFront, which getUserDetail loads into the same
        // view.
        MultipartBody.Part imagePhotoPart = getMultipartBody("id_proof_front", photoImageUri, idProofImageFile);
        RequestBody userID = getMultiPartFormBody(Dashboard.userId);
        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> bodyCall = apiServices.updateUserIdProofPhoto(imagePhotoPart, userID);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    if (response.isSuccessful()) {
                        toastMessage(jsonObject.getString("message"));
                    } else {
                        toastMessage(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    toastMessage(e.getMessage());
                } catch (IOException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UploadKYCDocument.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void postImagePan() {
        // panCardImageFile fills panCardImage and is sent under "id_proof_back". This matches the
        // KYCIDProofBack image that getUserDetail loads into that view.
        MultipartBody.Part imagePhotoPart = getMultipartBody("id_proof_back", photoImageUri, panCardImageFile);
        RequestBody userID = getMultiPartFormBody(Dashboard.userId);
        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> bodyCall = apiServices.updateUserPanPhoto(imagePhotoPart, userID);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    if (response.isSuccessful()) {
                        toastMessage(jsonObject.getString("message"));
                    } else {
                        toastMessage(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    toastMessage(e.getMessage());
                } catch (IOException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UploadKYCDocument.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The media type comes from the content resolver for uri (a camera JPEG's file URI has none),
     * while the bytes come from file. Both must describe the same picked image. Callers pass the
     * shared photoImageUri, which onActivityResult sets just before each upload.
     */
    private MultipartBody.Part getMultipartBody(String name, Uri uri, File file) {
        String type = getContentResolver().getType(uri);
        // When the resolver reports no type, the part falls back to "image/jpeg".
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse(type != null ? type : "image/jpeg"), file);
        // The file's own name is sent as the part's file name.
        return MultipartBody.Part.createFormData(name, file.getName(), imageRequestBody);
    }

    /**
     * Wraps a plain string as a form-data part, here only the user id.
     */
    private RequestBody getMultiPartFormBody(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the slot keeps its previous file and image.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_IMAGE_GALLERY_REQUEST) {
                // A gallery result with no data throws AssertionError instead of continuing with a
                // null URI.
                if (data != null) {
                    photoImageUri = data.getData();
                    Log.e("photoImageUri", String.valueOf(photoImageUri));
                    // FileUtils resolves the picked URI to a File. That File supplies the upload's
                    // bytes, while photoImageUri, set just above, supplies its media type.
                    photoImageFile = FileUtils.getFile(this, photoImageUri);
                    UtilMethods.loadImage(UploadKYCDocument.this, photoImageFile, photo);
                    // The upload starts as soon as the image is chosen, before any form check, and
                    // the update button later sends only the text fields.
                    postImagePhoto("user_image");
                } else throw new AssertionError();
            } else if (requestCode == AADHAAR_FRONT_IMAGE_GALLERY_REQUEST) {
                if (data != null) {
                    // Each gallery branch repeats the photo branch for its own file field and
                    // view, then starts the matching upload.
                    photoImageUri = data.getData();
                    addressFrontImageFile = FileUtils.getFile(this, photoImageUri);
                    UtilMethods.loadImage(UploadKYCDocument.this, addressFrontImageFile, aadhaarFront);
                    postImageFront();
                } else throw new AssertionError();
            } else if (requestCode == AADHAAR_BACK_IMAGE_GALLERY_REQUEST) {
                if (data != null) {
                    photoImageUri = data.getData();
                    addressBackImageFile = FileUtils.getFile(this, photoImageUri);
                    UtilMethods.loadImage(UploadKYCDocument.this, addressBackImageFile, aadhaarBack);
                    postImageBack();
                } else throw new AssertionError();
            } else if (requestCode == ID_PROOF_IMAGE_GALLERY_REQUEST) {
                if (data != null) {
                    photoImageUri = data.getData();
                    idProofImageFile = FileUtils.getFile(this, photoImageUri);
                    UtilMethods.loadImage(UploadKYCDocument.this, idProofImageFile, panCard);
                    postImageIdProof();
                } else throw new AssertionError();
            } else if (requestCode == PAN_IMAGE_GALLERY_REQUEST) {
                if (data != null) {
                    photoImageUri = data.getData();
                    panCardImageFile = FileUtils.getFile(this, photoImageUri);
                    UtilMethods.loadImage(UploadKYCDocument.this, panCardImageFile, panCardImage);
                    postImagePan();
                } else throw new AssertionError();
            } else if(requestCode == 1001){
                // camera results carry a thumbnail bitmap, saved to the app's cache to get a file
                Bitmap photoBit = (Bitmap) data.getExtras().get("data");
                photo.setImageBitmap(photoBit);
                // The camera only hands back a bitmap, so it is written into a private file. That
                // file's URI gives the file path needed for the multipart upload.
                photoImageUri = getImageUri(getApplicationContext(), photoBit);
                photoImageFile = new File(getRealPathFromURI(photoImageUri));
                postImagePhoto("user_image");
            }else if(requestCode == 1002){
                Bitmap photoBit = (Bitmap) data.getExtras().get("data");
                aadhaarFront.setImageBitmap(photoBit);
                photoImageUri = getImageUri(getApplicationContext(), photoBit);
                addressFrontImageFile = new File(getRealPathFromURI(photoImageUri));
                postImageFront();
            }else if(requestCode == 1003){
                Bitmap photoBit = (Bitmap) data.getExtras().get("data");
                aadhaarBack.setImageBitmap(photoBit);
                photoImageUri = getImageUri(getApplicationContext(), photoBit);
                addressBackImageFile = new File(getRealPathFromURI(photoImageUri));
                postImageBack();
            }else if(requestCode == 1004){
                Bitmap photoBit = (Bitmap) data.getExtras().get("data");
                panCard.setImageBitmap(photoBit);
                photoImageUri = getImageUri(getApplicationContext(), photoBit);
                idProofImageFile = new File(getRealPathFromURI(photoImageUri));
                postImageIdProof();
            }else if(requestCode == 1005){
                Bitmap photoBit = (Bitmap) data.getExtras().get("data");
                panCardImage.setImageBitmap(photoBit);
                photoImageUri = getImageUri(getApplicationContext(), photoBit);
                panCardImageFile = new File(getRealPathFromURI(photoImageUri));
                postImagePan();
            }

        }
    }

    /**
     * Posts the toast to the main looper so callers need not be on the UI thread. It uses the
     * application context, so the toast can still show after finish.
     */
    public void toastMessage(String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    //api call
    public void userKyc() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", Dashboard.userId);
        hashMap.put("full_address", presentAddress.getText().toString());
        hashMap.put("address_proof_type", spinner.getSelectedItem().toString());
        hashMap.put("address_proof_number", addressProofNumber.getText().toString());
        hashMap.put("id_proof_type", spinnerIdProof.getSelectedItem().toString());
        hashMap.put("id_proof_number", idProofNumber.getText().toString());
        hashMap.put("pancard_number", panCardNumber.getText().toString());

        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> bodyCall = apiServices.updateKYCDetails(hashMap);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The message is read from the body, or from the error body on a non-success
                    // status.
                    JSONObject jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
                    if (response.isSuccessful()) {
                        dialog.dismiss();
                        toastMessage(jsonObject.getString("message"));
                        // Called after the toast is posted, and the toast uses the application
                        // context, so it still shows once the activity closes.
                        finish();
                    } else {
                        dialog.dismiss();
                        toastMessage(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    toastMessage(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    toastMessage(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UploadKYCDocument.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the stored KYC record with the dashboard's bearer token. It fills the form from that
     * record and enables or locks the inputs according to KYCStatus.
     */
    public void getUserDetail() {
        ApiServices apiServices = ApiClient.getRetrofit();
        Call<ResponseBody> bodyCall = apiServices.getDataUserDetail("Bearer " + Dashboard.tokenDashboard);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // On a non-success status nothing is parsed; the dialog is closed and the
                    // status shown.
                    if (response.isSuccessful()) {
                        dialog.dismiss();
                        // Every key below is read with getString, which throws if the key is
                        // missing. In that case the rest of the form stays unfilled and the error
                        // message is shown.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (BuildConfig.DEBUG) {
                            Log.e("kycDetails", jsonObject.toString());
                        }
                        KYCUserPhoto = jsonObject.getString("KYCUserPhoto");
                        KYCAddressProofType = jsonObject.getString("KYCAddressProofType");
                        KYCAddressProofNumber = jsonObject.getString("KYCAddressProofNumber");
                        KYCAddressProofFront = jsonObject.getString("KYCAddressProofFront");
                        KYCAddressProofBack = jsonObject.getString("KYCAddressProofBack");
                        KYCIDProofType = jsonObject.getString("KYCIDProofType");
                        KYCIDProofNumber = jsonObject.getString("KYCIDProofNumber");
                        KYCIDProofFront = jsonObject.getString("KYCIDProofFront");
                        KYCIDProofBack = jsonObject.getString("KYCIDProofBack");
                        KYCPanCardNumber = jsonObject.getString("KYCPanCardNumber");
                        KYCAddress = jsonObject.getString("KYCAddress");
                        kycStatus = jsonObject.getString("KYCStatus");
                        status.setText(jsonObject.getString("KYCStatus"));
                        // getString turns a JSON null into the text "null", so both a null remark
                        // and the literal word give an empty reason line.
                        if(jsonObject.getString("KYCRemark").equalsIgnoreCase("null")){
                            reason.setText("");
                        }else{
                            reason.setText(jsonObject.getString("KYCRemark"));
                        }
                        // Only these two statuses leave the form editable. Any other value,
                        // including an unexpected one, disables every input and hides the update
                        // button and all five plus signs.
                        if (kycStatus.equals("PENDING") || kycStatus.equals("RESUBMIT")) {
                            photo.setEnabled(true);
                            aadhaarFront.setEnabled(true);
                            aadhaarBack.setEnabled(true);
                            panCard.setEnabled(true);
                            panCardImage.setEnabled(true);
                            photo.setEnabled(true);
                            spinner.setEnabled(true);
                            addressProofNumber.setEnabled(true);
                            presentAddress.setEnabled(true);
                            spinnerIdProof.setEnabled(true);
                            idProofNumber.setEnabled(true);
                            panCardNumber.setEnabled(true);
                            updateButton.setVisibility(View.VISIBLE);
                            plusSign.setVisibility(View.VISIBLE);
                            plusSign2.setVisibility(View.VISIBLE);
                            plusSign3.setVisibility(View.VISIBLE);
                            plusSign4.setVisibility(View.VISIBLE);
                            plusSign5.setVisibility(View.VISIBLE);
                        } else {
                            photo.setEnabled(false);
                            aadhaarFront.setEnabled(false);
                            aadhaarBack.setEnabled(false);
                            panCard.setEnabled(false);
                            panCardImage.setEnabled(false);
                            spinner.setEnabled(false);
                            addressProofNumber.setEnabled(false);
                            presentAddress.setEnabled(false);
                            spinnerIdProof.setEnabled(false);
                            idProofNumber.setEnabled(false);
                            panCardNumber.setEnabled(false);
                            updateButton.setVisibility(View.GONE);
                            plusSign.setVisibility(View.GONE);
                            plusSign2.setVisibility(View.GONE);
                            plusSign3.setVisibility(View.GONE);
                            plusSign4.setVisibility(View.GONE);
                            plusSign5.setVisibility(View.GONE);

                        }
                        // The text fields are filled whatever the status, so a locked form still
                        // shows the stored values.
                        addressProofNumber.setText(KYCAddressProofNumber);
                        presentAddress.setText(KYCAddress);
                        idProofNumber.setText(KYCIDProofNumber);
                        panCardNumber.setText(KYCPanCardNumber);
                        photoUri = String.valueOf(1);
                        frontAadhaar = "1";
                        backAadhaar = "1";
                        panCardValidation = "1";
                        panCardValidation1 = "1";
                        // indexOf finds the position of the server's type string in the spinner
                        // array, for example "PASSPORT" gives position 4 in addressProof.
                        spinner.setSelection(Arrays.asList(addressProof).indexOf(KYCAddressProofType));
                        spinnerIdProof.setSelection(Arrays.asList(idProof).indexOf(KYCIDProofType));
                        // Each URL is baseUrlImage plus a storage folder plus the stored file
                        // name. For example, KYCUserPhoto "a.jpg" loads baseUrlImage +
                        // "storage/user-photo/a.jpg". The address proof images share one folder
                        // and the two ID proof images share another.
                        Glide.with(UploadKYCDocument.this).load(ApiClient.baseUrlImage + "storage/user-photo/" + KYCUserPhoto).into(photo);
                        Glide.with(UploadKYCDocument.this).load(ApiClient.baseUrlImage + "storage/user-address-proof/" + KYCAddressProofFront).into(aadhaarFront);
                        Glide.with(UploadKYCDocument.this).load(ApiClient.baseUrlImage + "storage/user-address-proof/" + KYCAddressProofBack).into(aadhaarBack);
                        Glide.with(UploadKYCDocument.this).load(ApiClient.baseUrlImage + "storage/user-id-proof/" + KYCIDProofFront).into(panCard);
                        Glide.with(UploadKYCDocument.this).load(ApiClient.baseUrlImage + "storage/user-id-proof/" + KYCIDProofBack).into(panCardImage);
                    } else {
                        dialog.dismiss();
                        Toast.makeText(UploadKYCDocument.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(UploadKYCDocument.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UploadKYCDocument.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Returns the path of a file URI, else the media store DATA column for uri. It returns an empty
     * string when no cursor comes back.
     */
    public String getRealPathFromURI(Uri uri) {
        // A file URI starts with its own path; for any other scheme the path starts empty.
        String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : "";
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // Whenever the query returns a cursor, the DATA column's value replaces the
                // starting path, including for file URIs.
                path = cursor.getString(idx);
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Writes the bitmap as a JPEG into the app's own cache folder, out of other apps' reach, and
     * returns that file's URI.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        return Uri.fromFile(FileUtils.writeJpeg(inContext, inImage));
    }
}
