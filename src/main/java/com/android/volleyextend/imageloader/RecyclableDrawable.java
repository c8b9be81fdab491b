/*
 * BitmapDrawableImageRequest creates one of these for every decoded bitmap; it adds only a cached
 * flag on top of BitmapDrawable.
 */
package com.android.volleyextend.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A loaded drawable that knows whether the memory cache holds it.
 */
public class RecyclableDrawable extends BitmapDrawable {
    /**
     * False until setCached(true) is called.
     */
    private boolean cached;

    public RecyclableDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }
}
