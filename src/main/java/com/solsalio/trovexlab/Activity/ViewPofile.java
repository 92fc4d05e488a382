/*
 * Shows the signed-in member's profile and wires four social-link rows to URLs from the app
 * config. onCreate binds the views, shows a non-cancelable progress dialog and requests the
 * config. onResume then requests both the config and the profile, so on first start the config is
 * fetched twice. Both requests run asynchronously through Retrofit's enqueue, and each callback
 * dismisses the one shared dialog, so whichever finishes first hides it. Profile values are also
 * kept in static fields that outlive the activity instance.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.API.ApiServices;
import com.solsalio.trovexlab.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewPofile extends AppCompatActivity {
    /**
     * Containers for the social links; they get click listeners only after a config response
     * parses, so taps before that do nothing.
     */
    LinearLayout facebook, telegram, twitter;
    LinearLayout instagram;
    TextView userId, bankStatus, kysStatus;
    Toolbar toolbar;
    TextView userName, userEmail, userMobile, userPassword;
    TextView edit;

    /**
     * Static, so one set of values is shared across every instance of this screen; null until the
     * first successful profile load, then overwritten on each later one.
     */
    public static String MemberName, MemberEmail, MemberContactNo, token, MemberUserId, KYCStatus, BankStatus;
    /**
     * Created in onCreate and shared by both request callbacks; the first callback to run
     * dismisses it.
     */
    ProgressDialog dialog;

    @Override
    protected void onResume() {
        super.onResume();
        getConfigData();
        getProfile();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pofile);

        instagram = findViewById(R.id.instagram);
        twitter = findViewById(R.id.twitter);
        telegram = findViewById(R.id.telegram);
        facebook = findViewById(R.id.facebook);
        bankStatus = findViewById(R.id.bankStatus);
        kysStatus = findViewById(R.id.kysStatus);

        toolbar = findViewById(R.id.toolbar);
        userName = findViewById(R.id.userName);
        userEmail = findViewById(R.id.userEmail);
        userMobile = findViewById(R.id.userMobile);
        userPassword = findViewById(R.id.userPassword);
        edit = findViewById(R.id.edit);
        userId = findViewById(R.id.userId);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());


        // Non-cancelable, so it stays up until one of the network callbacks dismisses it.
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
        // Opens the edit screen; onResume reloads the profile when the user comes back.
        edit.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), EditProfile.class)));


        getConfigData();
    }

    public void getProfile() {
        SharedPreferences sharedPreferences = getSharedPreferences("Aprovex", MODE_PRIVATE);
        // Falls back to an empty string when no token has been stored under this preferences file.
        token = sharedPreferences.getString("access_token", "");
        ApiServices apiServices = ApiClient.getRetrofit();
        // The bearer header is built from Dashboard.tokenDashboard.
        Call<ResponseBody> bodyCall = apiServices.getData("Bearer " + Dashboard.tokenDashboard);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    if (response.isSuccessful()) {
                        dialog.dismiss();
                        // The body stream can be read once. Any missing key makes getString throw
                        // JSONException, which the catch below turns into a toast, and fields
                        // assigned before that key keep their new values.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Log.e("profileData", jsonObject.toString());
                        MemberName = jsonObject.getString("MemberName");


                        MemberEmail = jsonObject.getString("MemberEmail");
                        MemberContactNo = jsonObject.getString("MemberContactNo");
                        MemberUserId = jsonObject.getString("RegId");
                        KYCStatus = jsonObject.getString("KYCStatus");
                        BankStatus = jsonObject.getString("BankStatus");
                        // The userId view is given the member name; RegId is kept only in
                        // MemberUserId.
                        userId.setText(MemberName);
                        userName.setText(MemberName);
                        userEmail.setText(MemberEmail);
                        userMobile.setText(MemberContactNo);
                        kysStatus.setText(KYCStatus);
                        bankStatus.setText(BankStatus);
                    } else {
                        dialog.dismiss();
                        // Reached for any non-2xx HTTP status.
                        Toast.makeText(ViewPofile.this, "Some issue occur!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(ViewPofile.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(ViewPofile.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Retrofit calls this for transport errors such as no network, where no HTTP
                // response exists.
                dialog.dismiss();
                Toast.makeText(ViewPofile.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.i("TAG", "onFailure: " + t.getMessage());
            }
        });


    }

    public void getConfigData() {
        SharedPreferences sharedPreferences = getSharedPreferences("Aprovex", MODE_PRIVATE);
        token = sharedPreferences.getString("access_token", "");

        ApiServices apiServices = ApiClient.getRetrofit();
        // The config request sends a fixed key string as its argument and carries no bearer
        // header.
        Call<ResponseBody> bodyCall = apiServices.getConfigData("QXBwd29ya3NUZWNo");
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("profileDataResponse", response.toString());
                try {
                    if (response.isSuccessful()) {
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // appConfig is read with getString and parsed a second time, which accepts
                        // it whether the server sends a nested object or a JSON string.
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("appConfig"));

                        // All four URL keys must be present; if one is missing, the JSONException
                        // skips every listener below.
                        String tweitter = jsonObject1.getString("twitter_url");

                        String facebookUrl = jsonObject1.getString("facebook_url");
                        String instagaramUrl = jsonObject1.getString("instagram_url");
                        String telegram_url = jsonObject1.getString("telegram_url");


                        // Listeners are replaced on each successful config load, so the latest
                        // URLs win; each opens the URL with ACTION_VIEW in whatever app handles
                        // it.
                        twitter.setOnClickListener(view -> {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweitter));
                            startActivity(myIntent);
                        });

                        facebook.setOnClickListener(view -> {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                            startActivity(myIntent);
                        });

                        instagram.setOnClickListener(view -> {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagaramUrl));
                            startActivity(myIntent);
                        });

                        telegram.setOnClickListener(view -> {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(telegram_url));
                            startActivity(myIntent);
                        });

                    } else {
                        dialog.dismiss();
                        Toast.makeText(ViewPofile.this, "Some issue occur!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(ViewPofile.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(ViewPofile.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(ViewPofile.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.i("TAG", "onFailure: " + t.getMessage());
            }
        });


    }
}
