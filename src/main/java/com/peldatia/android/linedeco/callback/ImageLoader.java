/*
 * Fetches bitmaps with Volley. ImageUrlResolver turns a key or path into a full URL, the request
 * goes on the application's request queue, and the callback hears either onBitmapLoaded or
 * onBitmapFailed.
 */
package com.peldatia.android.linedeco.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidget;

/**
 * Loads one bitmap through the app's request queue (URL resolved by ImageUrlResolver).
 */
public class ImageLoader {

    public static void loadBitmap(String url, final BitmapCallback callback) {
        // A null or empty key fails on the calling thread, and no request is made.
        if (url == null || url.isEmpty()) {
            callback.onBitmapFailed();
            return;
        }
        // A maximum width and height of 0 make Volley decode at full size, so CENTER_INSIDE and
        // ARGB_8888 only take effect when scaling applies.
        ImageRequest request = new ImageRequest(ImageUrlResolver.getImageUrl(url), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                callback.onBitmapLoaded(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onBitmapFailed();
            }
        });
        // Volley delivers both listeners on the main thread.
        LineDecoApplication.requestQueue.add(request);
    }

    /**
     * Loads a widget's image (key "widget-" and its type, e.g. /img/widget-clock.png). A widget
     * type this version doesn't know fails at once.
     */
    public static void load(Context context, BaseWidget widget, BitmapCallback callback) {
        if (widget.getWidgetType() == null) {
            callback.onBitmapFailed();
            return;
        }
        loadBitmap("widget-" + widget.getWidgetType().name().toLowerCase(), callback);
    }
}
