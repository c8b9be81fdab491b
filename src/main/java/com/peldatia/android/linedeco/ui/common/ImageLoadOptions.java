/*
 * Holds, in final fields set by the constructor, the placeholder and error drawable ids and the
 * BitmapCallback that one image load uses. Nothing is checked here, so a null callback or a zero
 * id passes through unchanged.
 */
package com.peldatia.android.linedeco.ui.common;

import com.android.volleyextend.imageloader.BitmapCallback;

/**
 * How a VolleyImageView loads one image: the drawable shown while loading, the one shown on error
 * (0 for none) and an optional callback that gets the loaded drawable first.
 */
public class ImageLoadOptions {
    public final int placeholderResId;
    public final int errorResId;
    public final BitmapCallback bitmapCallback;

    public ImageLoadOptions(int placeholderResId, int errorResId, BitmapCallback bitmapCallback) {
        this.placeholderResId = placeholderResId;
        this.errorResId = errorResId;
        this.bitmapCallback = bitmapCallback;
    }
}
