/*
 * Bridges the image loader's three callbacks to an EventPopup: loading shows its loading state,
 * success shows the banner, and an error moves on to the next banner. The image view, URL and
 * error arguments are ignored, and every call goes to the one popup given at construction.
 */
package com.peldatia.android.linedeco.ui.push;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.imageloader.ImageLoadCallback;
import com.android.volleyextend.loader.ImageRequestInfo;

/**
 * Shows the popup's loading state while its banner image loads, the banner once loaded, and the
 * next banner if it can't be loaded.
 */
class ThumbnailListener implements ImageLoadCallback {
    final EventPopup popup;

    ThumbnailListener(EventPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onImageLoading(ImageView imageView, String url) {
        popup.showLoading();
    }

    @Override
    public void onImageLoaded(ImageView imageView, ImageRequestInfo response) {
        popup.showBanner();
    }

    @Override
    public void onImageError(ImageView imageView, String url, VolleyError volleyError) {
        popup.showNext();
    }
}
