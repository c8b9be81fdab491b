/*
 * Sorts bitmaps in ascending order of the byte count BitmapPool.getBitmapSize reports;
 * Integer.compare avoids the overflow that subtracting the sizes could cause.
 */
package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;

import java.util.Comparator;

/**
 * Orders bitmaps by allocation size, smallest first.
 */
class BitmapSizeComparator implements Comparator<Bitmap> {
    @Override
    public int compare(Bitmap lhs, Bitmap rhs) {
        return Integer.compare(BitmapPool.getBitmapSize(lhs), BitmapPool.getBitmapSize(rhs));
    }
}
