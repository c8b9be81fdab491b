/*
 * Receives a decoded image as a BitmapDrawable once it is ready.
 */
package com.android.volleyextend.imageloader;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback {
    void onBitmapReady(BitmapDrawable bitmap);
}
