/*
 * Image load listener; the failure method gives no reason.
 */
package com.peldatia.android.linedeco.callback;

import android.graphics.Bitmap;

/**
 * The answer of ImageLoader: the decoded bitmap, or a failure.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed();
}
