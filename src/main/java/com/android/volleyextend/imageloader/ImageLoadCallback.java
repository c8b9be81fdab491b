/*
 * Hooks for an image view's load start, success and Volley failure; BitmapDecodeTask reports
 * success with null request info.
 */
package com.android.volleyextend.imageloader;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.loader.ImageRequestInfo;

public interface ImageLoadCallback {
    void onImageLoading(ImageView imageView, String url);
    void onImageLoaded(ImageView imageView, ImageRequestInfo response);
    void onImageError(ImageView imageView, String url, VolleyError volleyError);
}
