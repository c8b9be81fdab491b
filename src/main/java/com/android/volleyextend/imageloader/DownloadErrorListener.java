/*
 * Error side of a VolleyDownloadImageView download: it passes the failure and the view's image URL
 * to imageLoadCallback, when one is set, and then logs it.
 */
package com.android.volleyextend.imageloader;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peldatia.android.linedeco.util.log.Logger;

class DownloadErrorListener implements Response.ErrorListener{
    final VolleyDownloadImageView view;
    DownloadErrorListener( VolleyDownloadImageView view ) {
        this.view = view;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        if(view.imageLoadCallback != null) {
            view.imageLoadCallback.onImageError(view.imageView, view.imageUrl, error);
        }
        Logger.debug("VolleyDownloadImageView", "VolleyLoader error:" + error);
    }

}
