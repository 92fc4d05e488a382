/*
 * Wraps two one-line calls: a short toast, and a Glide load of a local file into an image view.
 */
package com.solsalio.trovexlab.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Small helpers shared by the upload screens.
 */
public class UtilMethods {
    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Glide.with(context) ties the load to that context's lifecycle, so passing an activity ends
     * the load when the activity is destroyed.
     */
    public static void loadImage(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }
}
