/*
 * Binds a list of BlogModel entries to rows of the blog_design layout for a RecyclerView. The
 * adapter keeps the list it is given rather than copying it, so later changes to that list show
 * only after the caller notifies the adapter. Each bind copies the title, description and author,
 * and turns the integer views and comments counts into text. The read-more control of every row
 * starts the same BlogDetaitl screen through the stored context, with an intent that carries no
 * extras.
 */
package com.solsalio.trovexlab.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsalio.trovexlab.Activity.BlogDetaitl;
import com.solsalio.trovexlab.Model.BlogModel;
import com.solsalio.trovexlab.R;

import java.util.ArrayList;

/**
 * Lists learning entries; read more opens BlogDetaitl.
 */
public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.ViewHolder> {

    ArrayList<BlogModel> arrayList;
    Context context;

    public BlogAdapter(ArrayList<BlogModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public BlogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.blog_design, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BlogAdapter.ViewHolder holder, int position) {
        BlogModel model = arrayList.get(position);
        holder.title.setText(model.getTitle());
        holder.description.setText(model.getDescription());
        holder.author.setText(model.getAuthor());
        // setText with a bare int would be taken as a string resource id, so both counts go
        // through String.valueOf first.
        holder.views.setText(String.valueOf(model.getViews()));
        holder.comments.setText(String.valueOf(model.getComments()));
        // No new-task flag is added, so the context passed to the constructor is expected to be an
        // activity.
        holder.readMoreButton.setOnClickListener(view -> context.startActivity(new Intent(context, BlogDetaitl.class)));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the six text views once per inflated row, so that onBindViewHolder can reuse them
     * as rows are recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, description, author, views, comments, readMoreButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            author = itemView.findViewById(R.id.author);
            views = itemView.findViewById(R.id.views);
            comments = itemView.findViewById(R.id.comments);
            readMoreButton = itemView.findViewById(R.id.readMoreButton);
        }
    }
}
