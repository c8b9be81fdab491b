/*
 * Gives the public Pictures/Deco folder on external storage and asks the media scanner to index a
 * new file so the gallery lists it.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

/**
 * The folder where saved wallpapers go, and telling the gallery about a new file.
 */
public class GalleryUtil {
    /** The save folder, ending with a slash. */
    public static String getSaveDirPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/Deco/";
    }

    public static void scanFile(Context context, String path) {
        // With no MIME types the scanner infers the type from the file extension; with no
        // callback, completion is not reported.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
