/*
 * An immutable holder for one loaded drawable, built both for cache hits and for fresh network
 * results.
 */
package com.android.volleyextend.loader;

import android.graphics.drawable.BitmapDrawable;

/**
 * The result of one image load.
 */
public class ImageRequestInfo {
    private final BitmapDrawable bitmapDrawable;

    public ImageRequestInfo(BitmapDrawable bitmapDrawable) {
        this.bitmapDrawable = bitmapDrawable;
    }

    public BitmapDrawable getBitmapDrawable() {
        return bitmapDrawable;
    }
}
