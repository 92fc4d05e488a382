/*
 * Shows a vertical list of blog entries through BlogAdapter. getBlogList builds that list locally,
 * with no network call. It holds a single BlogModel whose numeric arguments are 0 and whose text
 * arguments are empty.
 */
package com.solsalio.trovexlab.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsalio.trovexlab.Adapter.BlogAdapter;
import com.solsalio.trovexlab.Model.BlogModel;
import com.solsalio.trovexlab.R;

import java.util.ArrayList;

public class LearningPage extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    ArrayList<BlogModel> blogModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_page);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);

        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        // The layout manager is set before getBlogList attaches the adapter; without one the
        // RecyclerView shows nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        getBlogList();
    }

    private void getBlogList(){
        ArrayList<BlogModel> blogModels = new ArrayList<>();
        blogModels.add(new BlogModel(0, 0, "", "", "",
                "", "", "", "", 0, 0, "", ""));

        // The adapter gets the local list and this activity as its context.
        recyclerView.setAdapter(new BlogAdapter(blogModels, this));
    }
}
