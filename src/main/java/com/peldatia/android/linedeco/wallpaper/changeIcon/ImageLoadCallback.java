/*
 * Volley success listener for the image request made by WallpaperRotator.loadWallpaperImage. It
 * clears the rotator's pending request, wraps the bitmap and its server wallpaper data in a
 * WallpaperItem, makes that the rotator's current item and reports code 1, then posts an
 * ApplyRunnable so the apply runs later on the main handler.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.Response;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.wallpaper.changeIcon.model.WallpaperItem;

class ImageLoadCallback implements Response.Listener<BitmapDrawable>{
    final WallpaperRotator owner;
final    ResultCallback callback;
    final  BaseWallpaper wallpaper;
    final Context context;
    ImageLoadCallback(WallpaperRotator owner, ResultCallback callback, BaseWallpaper wallpaper, Context context ){
        this.owner = owner;
        this.callback = callback;
        this.wallpaper = wallpaper;
        this.context = context;
    }
        @Override
        public void onResponse(BitmapDrawable response) {

            // Cleared first, so cancelPendingRequests no longer holds a request that has already
            // answered.
            owner.bitmapDrawableImageRequest = null;
        TraceLogger.log(owner.TAG,"image download END");
        final Bitmap bitmap = response.getBitmap();
        // A response without a bitmap is reported as code -1 through onResult, not onError.
        if(bitmap == null) {
            // -1: failure
            callback.onResult(new ApplyResult(-1));
        } else {

            final WallpaperItem item = new WallpaperItem(bitmap,wallpaper);
            owner.currentItem = item;
            // 1: wallpaper downloaded
            callback.onResult(new ApplyResult(1));
            // Posted 100 ms later, as restoreItem does; code 0 then comes from ApplyCallback once
            // WallpaperApplyController finishes, so the caller always sees code 1 before code 0.
            LineDecoApplication.getMainHandler().postDelayed(new ApplyRunnable(this,item), 100);

        }
    }
}
