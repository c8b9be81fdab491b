package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.util.log.Logger;

/**
 * Image download errors reach the caller as a -1 result through onResult, carrying the error
 * text, never through onError.
 */
class ImageErrorListener implements Response.ErrorListener{
    final WallpaperRotator owner;
    final ResultCallback callback;
    ImageErrorListener(WallpaperRotator owner,ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
        @Override
        public void onErrorResponse(VolleyError error) {
            owner.bitmapDrawableImageRequest = null;
            Logger.debug(WallpaperRotator.TAG, "onErrorResponse:" + error.getMessage());
            // -1: failure
            callback.onResult(new ApplyResult(-1,error.toString()));
        }

}
