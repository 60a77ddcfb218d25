package com.calmeria.boonterm.wallet.setting.profile;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked or captured image into a file path for BitmapFactory.decodeFile.
 */
public class Media {

    /**
     * A file Uri gives its own path; a media document or a content Uri is looked up in the media
     * store. Null when no path is found.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The document id is "image:<id>" of a media store row.
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return getDataColumn(context, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id)));
        }
        return getDataColumn(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
