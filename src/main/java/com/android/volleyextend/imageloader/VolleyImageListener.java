/*
 * Receives VolleyImageView's load results. Errors go to the view's imageLoadCallback with its URL
 * and are logged. A response that carries a drawable is handed to bitmapCallback first, then
 * applied to the view through ImageSetRunnable posted on view.handler.
 */
package com.android.volleyextend.imageloader;

import com.android.volley.VolleyError;
import com.android.volleyextend.loader.ImageRequestInfo;
import com.android.volleyextend.loader.ImageResponseListener;
import com.peldatia.android.linedeco.util.log.Logger;

class VolleyImageListener implements ImageResponseListener{
    final VolleyImageView view;
    VolleyImageListener( VolleyImageView view ) {
        this.view = view;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        if(view.imageLoadCallback != null) {
            view.imageLoadCallback.onImageError(view.imageView, view.imageUrl, error);
        }
        Logger.debug("VolleyImageView", "VolleyLoader error:" + error);
    }

    @Override
    public void onResponse(ImageRequestInfo response, boolean isImmediate) {
        // A missing response or drawable is dropped without any callback.
        if(response == null || response.getBitmapDrawable() == null) {
            return;
        }

        if(view.bitmapCallback != null){
            view.bitmapCallback.onBitmapReady(response.getBitmapDrawable());
        }

        view.handler.post(new ImageSetRunnable(this, response));
    }
}
