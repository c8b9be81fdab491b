/*
 * Wraps Volley's ImageRequest so callers receive a RecyclableDrawable instead of a raw Bitmap: the
 * inner bitmap listener adapts each decoded result before handing it to the caller's listener.
 */
package com.android.volleyextend.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

/**
 * Volley image request that delivers the decoded bitmap as a drawable. A max size of 0 keeps the
 * image's own size.
 */
public class BitmapDrawableImageRequest extends ImageRequest {
    public BitmapDrawableImageRequest(String url, final Response.Listener<BitmapDrawable> listener, int maxWidth, int maxHeight,
                                      Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        // CENTER_INSIDE makes Volley shrink an oversized image to fit within maxWidth by maxHeight
        // while keeping its aspect ratio.
        super(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // Resources.getSystem() needs no Context, so the drawable takes its density from
                // the system display metrics rather than the app's.
                listener.onResponse(new RecyclableDrawable(Resources.getSystem(), bitmap));
            }
        }, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, decodeConfig, errorListener);
    }
}
