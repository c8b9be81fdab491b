/*
 * Saves a bitmap to a path, picking the format from the extension, and reports success as a
 * boolean.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.util.log.Logger;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files: PNG for a .png path, JPEG otherwise.
 */
public class CropBitmapUtil {
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        // Compares in lower case, so "a.PNG" saves as PNG; any other ending, e.g. "a.webp", saves
        // as JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 matters only for JPEG, since PNG is lossless; false from compress is
            // returned as it is.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            // Write errors are logged and reported as false, never thrown.
            Logger.error("CropBitmapUtil", "cannot write " + path + ": " + e);
            return false;
        }
    }
}
