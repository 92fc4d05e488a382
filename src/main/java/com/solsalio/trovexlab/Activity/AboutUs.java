/*
 * Fetches one piece of static content by its content type and shows its title and body. Subclasses
 * change only the layout and the content type, in their constructors. onCreate inflates the layout
 * held in the layout field, wires the toolbar's back arrow and then calls getContent. getContent
 * enqueues a request whose callback runs on the main thread, because ApiClient gives Retrofit a
 * main-looper callback executor. A reply whose status is success fills the heading and
 * description; any other status shows the server's message as a toast, and a network failure shows
 * the exception's message.
 */
package com.solsalio.trovexlab.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.API.ApiClient;
import com.solsalio.trovexlab.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a page of the app's static content; PrivacyPolicy and HelpAndSupport show theirs.
 */
public class AboutUs extends AppCompatActivity {
    Toolbar toolbar;
    TextView heading, description;
    /**
     * Subclass constructors overwrite this and contentType: field initialisers here run first and
     * the subclass constructor body runs after them, both before onCreate. The value is read only
     * when the layout is inflated.
     */
    int layout = R.layout.activity_about_us;
    String contentType = "about_us";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        toolbar = findViewById(R.id.toolbar);
        heading = findViewById(R.id.heading);
        description = findViewById(R.id.description);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Runs after the views are found, because the callback writes into heading and
        // description.
        getContent();
    }

    private void getContent() {
        ApiClient.getRetrofit().getDataContent("QXBwd29ya3NUZWNo", contentType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The whole body is read as text and parsed here. Malformed JSON, a missing
                    // title or content key, or a read error lands in the catch, which prints a
                    // stack trace and leaves the views as they were.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getString("status").equals("success")) {
                        heading.setText(jsonObject.getString("title"));
                        description.setText(jsonObject.getString("content"));
                    } else {
                        Toast.makeText(AboutUs.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(AboutUs.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
