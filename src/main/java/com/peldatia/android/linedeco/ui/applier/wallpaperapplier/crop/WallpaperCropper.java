/*
 * Decodes an image file to a bitmap exactly height pixels tall, keeping its aspect ratio. A
 * bounds-only pass reads the size, a power-of-two sample size shrinks the decode while the result
 * stays at least height tall, and a final scale brings it to height exactly.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a local image scaled to a given height (its width follows the image's ratio), sampling
 * large files down while decoding.
 */
public class WallpaperCropper {

    /** Null when the file can't be decoded. */
    public static Bitmap crop(Context context, String path, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // An unreadable file reports no size, and a height of zero or less can't be scaled to, so
        // both give null.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0 || height <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles while half the current sampled height still reaches height: for 4000 px and
        // height 1920, 4000/2 = 2000 passes and gives 2, then 4000/4 = 1000 stops.
        while (bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null || decoded.getHeight() == height) {
            return decoded;
        }
        // Width keeps the ratio and is at least 1 pixel.
        int width = Math.max(1, Math.round((float) decoded.getWidth() * height / decoded.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        // createScaledBitmap can hand back the same bitmap, which must not be recycled since it is
        // returned.
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }
}
