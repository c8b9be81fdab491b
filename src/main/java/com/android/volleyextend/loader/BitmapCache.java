/*
 * VolleyImageView reads it before making any request and fills it after each successful load.
 */
package com.android.volleyextend.loader;

import android.graphics.drawable.BitmapDrawable;

/**
 * Memory cache of loaded drawables by URL.
 */
public interface BitmapCache {
    BitmapDrawable getBitmap(String url);
    void putBitmap(String url, BitmapDrawable drawable);
}
