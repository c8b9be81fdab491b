/*
 * Shows a remote image by first saving it to a local file and then decoding that file. setImageUrl
 * cancels any earlier request and reports that loading has started. It then either goes straight
 * to decoding, when the file already has content, or queues a DownloadToFileRequest whose
 * listeners call back into this view. onDownloadFinished hands off to BitmapDecodeTask,
 * onDecodeFailed reports a ParseError naming the file, and calculateInSampleSize picks the decode
 * sampling.
 */
package com.android.volleyextend.imageloader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.peldatia.android.linedeco.LineDecoApplication;

import java.io.File;

/**
 * ImageView that downloads a URL to filePath (unless a non-empty file is already there), then
 * decodes the file sampled to the view's size.
 */
public class VolleyDownloadImageView extends ImageView {
    protected ImageLoadCallback imageLoadCallback;
    protected final ImageView imageView = this;
    protected String imageUrl;
    protected String filePath;
    /**
     * Reset to false on every new URL; isReady() reports it.
     */
    protected boolean loaded;
    protected boolean postDownloadResult;
    private Request<?> request;

    public VolleyDownloadImageView(Context context) {
        super(context);
    }

    public VolleyDownloadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolleyDownloadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url, String filePath, ImageLoadCallback callback) {
        // Cancelling first keeps a stale download from finishing into this view after it has been
        // reused for another URL.
        if (request != null) {
            request.cancel();
            request = null;
        }
        this.imageUrl = url;
        this.filePath = filePath;
        this.imageLoadCallback = callback;
        loaded = false;
        if (callback != null) {
            callback.onImageLoading(imageView, url);
        }
        // File.length() is 0 for both a missing file and an empty file, so either case triggers a
        // fresh download.
        if (new File(filePath).length() > 0) {
            onDownloadFinished();
            return;
        }
        request = LineDecoApplication.requestQueue.add(new DownloadToFileRequest(url, filePath,
                new DownloadResultListener(this), new DownloadErrorListener(this)));
    }

    public boolean isReady() {
        return loaded;
    }

    void onDownloadFinished() {
        // Cleared so that a later setImageUrl has nothing left to cancel.
        request = null;
        new BitmapDecodeTask(this).execute();
    }

    void onDecodeFailed() {
        if (imageLoadCallback != null) {
            imageLoadCallback.onImageError(imageView, imageUrl, new ParseError(new IllegalStateException("cannot decode " + filePath)));
        }
    }

    /** The largest power of two that keeps both sides at least the requested size. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Example: a 4000x3000 image with a 1000x700 request. Halving gives 2000x1500, then
        // 1000x750, and both stay at or above the request; the next step, 500x375, does not, so
        // the result is 4. A zero or negative requested side means no sampling.
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while ((options.outWidth / (inSampleSize * 2)) >= reqWidth && (options.outHeight / (inSampleSize * 2)) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
