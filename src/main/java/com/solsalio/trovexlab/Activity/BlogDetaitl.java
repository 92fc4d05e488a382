/*
 * Shows the blog detail layout with a toolbar whose navigation icon returns to the previous
 * screen, and calls getBlogList once when the screen is created.
 */
package com.solsalio.trovexlab.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalio.trovexlab.R;

public class BlogDetaitl extends AppCompatActivity  {

    Toolbar toolbar;
    TextView title,description,author,views,comments,status;
    ImageView image;
    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detaitl);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        getBlogList();

    }

    private void getBlogList() {

    }
}
