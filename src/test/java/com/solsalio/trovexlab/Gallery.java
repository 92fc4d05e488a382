/*
 * Test ContentProvider that plays the phone's gallery: picture registers the provider under the
 * "gallery" authority, builds a content Uri for a name and tells Robolectric's content resolver to
 * answer that Uri with a few fixed bytes, so a picker result carrying the Uri can be read by the
 * app. Queries report the Uri's last path segment as the display name and getType reports every
 * Uri as a PNG; the write methods change nothing.
 */
package com.solsalio.trovexlab;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

/** Test helper: a gallery whose pictures the app's image pickers can be handed, as a phone's gallery would. */
public class Gallery extends ContentProvider {
    /** A picture in the gallery, as the content Uri a picker answers. */
    public static Uri picture(String name) {
        // Creating the provider again on each call re-registers the same authority, so picture can
        // be called any number of times in one test.
        Robolectric.buildContentProvider(Gallery.class).create("gallery");
        Uri uri = Uri.parse("content://gallery/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        cursor.addRow(new Object[]{uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
