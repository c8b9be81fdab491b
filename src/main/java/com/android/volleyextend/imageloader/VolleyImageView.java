/*
 * Loads a URL into this view through the application's shared request queue, checking a
 * process-wide memory cache first. Every entry point funnels into load(). It cancels the previous
 * request and resets the drawable to the placeholder or to nothing. It then either answers
 * synchronously from the cache with isImmediate true, or queues a BitmapDrawableImageRequest whose
 * success path stores the drawable in the cache before notifying VolleyImageListener with
 * isImmediate false. On failure the error image, if set, is shown and the same listener receives
 * the error.
 */
package com.android.volleyextend.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volleyextend.loader.BitmapCache;
import com.android.volleyextend.loader.ImageRequestInfo;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.common.ImageLoadOptions;

/**
 * ImageView that shows an image from a URL, loaded through LineDecoApplication.requestQueue and
 * kept in a shared memory cache, with an optional 300 ms fade.
 */
public class VolleyImageView extends ImageView {
    /**
     * Created lazily and shared by every instance, so an image decoded for one view is served from
     * memory to the others.
     */
    private static BitmapCache cache;

    protected ImageLoadCallback imageLoadCallback;
    protected BitmapCallback bitmapCallback;
    protected final ImageView imageView = this;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected String imageUrl;
    protected boolean fadeIn;
    private int errorImageResId;
    private Request<?> request;

    public VolleyImageView(Context context) {
        super(context);
    }

    public VolleyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolleyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Synchronized so that concurrent first calls build only one BitmapMemoryCache.
     */
    static synchronized BitmapCache getCache() {
        if (cache == null) {
            cache = new BitmapMemoryCache();
        }
        return cache;
    }

    public void loadImage(String url, ImageLoadOptions options) {
        setImageUrl(url, options, false);
    }

    public void setImageUrl(String url, ImageLoadOptions options, boolean fade) {
        // Null options mean no bitmap callback, no placeholder and no error image.
        bitmapCallback = options == null ? null : options.bitmapCallback;
        load(url, null, options == null ? 0 : options.placeholderResId, options == null ? 0 : options.errorResId, fade);
    }

    public void setImageUrl(String url, ImageLoadCallback callback, boolean fade) {
        // Cleared so that a bitmap callback from an earlier options-based load does not carry
        // over.
        bitmapCallback = null;
        load(url, callback, 0, 0, fade);
    }

    private void load(final String url, ImageLoadCallback callback, int placeholderResId, int errorResId, boolean fade) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        imageLoadCallback = callback;
        imageUrl = url;
        fadeIn = fade;
        errorImageResId = errorResId;
        // Clearing the drawable when there is no placeholder keeps the previous URL's image from
        // showing while the new one loads.
        if (placeholderResId != 0) {
            setImageResource(placeholderResId);
        } else {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onImageLoading(imageView, url);
        }
        final VolleyImageListener listener = new VolleyImageListener(this);
        // A null or empty URL stops after the reset: the view keeps its placeholder or stays
        // blank, and neither a response nor an error is delivered.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        BitmapDrawable cached = getCache().getBitmap(url);
        if (cached != null) {
            listener.onResponse(new ImageRequestInfo(cached), true);
            return;
        }
        request = LineDecoApplication.requestQueue.add(new BitmapDrawableImageRequest(url, new Response.Listener<BitmapDrawable>() {
            @Override
            public void onResponse(BitmapDrawable drawable) {
                // The request is done, so it no longer needs cancelling. The cache is filled
                // before the listener runs, so any later load of this URL is served synchronously.
                request = null;
                getCache().putBitmap(url, drawable);
                listener.onResponse(new ImageRequestInfo(drawable), false);
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                request = null;
                if (errorImageResId != 0) {
                    setImageResource(errorImageResId);
                }
                listener.onErrorResponse(error);
            }
        }));
    }
}
