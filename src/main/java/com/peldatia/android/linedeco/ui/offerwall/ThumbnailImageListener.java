/*
 * Image load callback for list row thumbnails. All three callbacks are empty, so loading, success
 * and failure need no work from the adapter. A new instance is made for each setImageUrl call.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.imageloader.ImageLoadCallback;
import com.android.volleyextend.loader.ImageRequestInfo;

class ThumbnailImageListener implements ImageLoadCallback {
     final OfferwallAdapter adapter;

     ThumbnailImageListener(OfferwallAdapter adapter) {
          this.adapter = adapter;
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
