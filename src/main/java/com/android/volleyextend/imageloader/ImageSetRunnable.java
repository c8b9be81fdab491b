/*
 * Applies a loaded image to the VolleyImageView and notifies its callback; VolleyImageListener
 * runs it through the view's handler. With fadeIn set, the drawable is wrapped in a
 * TransitionDrawable that fades from transparent over 300 ms; otherwise it is set directly. The
 * callback then receives the full ImageRequestInfo.
 */
package com.android.volleyextend.imageloader;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.android.volleyextend.loader.ImageRequestInfo;

class ImageSetRunnable implements Runnable {
    final VolleyImageListener listener;
    final ImageRequestInfo response;

    ImageSetRunnable(VolleyImageListener listener, ImageRequestInfo response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        if(listener.view.fadeIn) {
            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
            android.graphics.drawable.BitmapDrawable bd = response.getBitmapDrawable();
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{cd, bd});
            listener.view.setImageDrawable(td);
            td.startTransition(300);
        } else {
            listener.view.setImageDrawable(response.getBitmapDrawable());
        }
        if (listener.view.imageLoadCallback != null) {
            listener.view.imageLoadCallback.onImageLoaded(listener.view.imageView, response);
        }
    }
}
