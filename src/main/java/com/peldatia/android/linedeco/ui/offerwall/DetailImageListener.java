/*
 * Image load callback for the detail screen's thumbnail. All three callbacks are empty, so
 * loading, success and failure trigger no work from this class, and a new instance is made for
 * each icon URL set.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.imageloader.ImageLoadCallback;
import com.android.volleyextend.loader.ImageRequestInfo;

class DetailImageListener implements ImageLoadCallback {
     final OfferwallDetailActivity activity;

     DetailImageListener(OfferwallDetailActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onImageLoaded(ImageView imageView, ImageRequestInfo imageResult) {
     }

     @Override
     public void onImageError(ImageView imageView, String url, VolleyError volleyError) {
     }

     @Override
     public void onImageLoading(ImageView imageView, String url) {
     }
}
