/*
 * Receives a loaded preview bitmap and copies its intrinsic width and height into the
 * WidgetPreviewImageView, then asks that view to recompute its size.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.graphics.drawable.BitmapDrawable;

import com.android.volleyextend.imageloader.BitmapCallback;

class PreviewImageLoadCallback implements BitmapCallback {
    final WidgetPreviewImageView previewView;

    PreviewImageLoadCallback(WidgetPreviewImageView widgetPreviewImageView) {
        this.previewView = widgetPreviewImageView;
    }

    @Override
    public void onBitmapReady(BitmapDrawable bitmap) {
        // A null bitmap is ignored, which leaves the previous dimensions in place.
        if (bitmap != null) {
            this.previewView.imageWidth = bitmap.getIntrinsicWidth();
            this.previewView.imageHeight = bitmap.getIntrinsicHeight();
            this.previewView.updateImageSize();
        }
    }
}
