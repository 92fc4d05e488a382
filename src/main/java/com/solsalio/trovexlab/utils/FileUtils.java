package com.solsalio.trovexlab.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked content Uri into a readable file: its bytes are copied into the cache folder
 * under the picked file's own name. Camera photos are kept in that folder too.
 */
public class FileUtils {
    public static File getFile(Context context, Uri uri) {
        // Used when the provider has no display name for the Uri.
        String name = "upload";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // getName keeps only the last path part, so the copy always lands directly in the
                // cache folder.
                name = new File(cursor.getString(0)).getName();
            }
        }
        // A later pick with the same name overwrites this file.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** Writes a bitmap as a JPEG into a new file of the cache folder, out of other apps' reach. */
    public static File writeJpeg(Context context, Bitmap bitmap) {
        // Named by the time in milliseconds, so two writes in the same millisecond share one file.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 means the least JPEG compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
