/*
 * Holds mutable ARGB_8888 bitmaps that are no longer shown, so that later decodes can write into
 * one through BitmapFactory.Options.inBitmap. BitmapMemoryCache hands bitmaps in with put, and
 * BitmapDecodeTask takes one out with applyReusableBitmap, which removes it from the pool.
 * currentSize tracks the byte total of the list, and put trims from the front once that total
 * passes 10 MiB. On KitKat and later the list is kept in SIZE_COMPARATOR order and a fit is judged
 * by allocation size; on earlier versions only exact dimensions with no sampling match.
 */
package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peldatia.android.linedeco.util.VersionUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BitmapPool {
    private static final String TAG = BitmapPool.class.getSimpleName();

    /**
     * Created lazily by getInstance and dropped by release; the next getInstance builds an empty
     * pool.
     */
    private static BitmapPool instance = null;

    protected static final Comparator<Bitmap> SIZE_COMPARATOR = new BitmapSizeComparator();

    /**
     * Copy-on-write, so findReusableBitmap can remove entries while its for-each loop goes on over
     * the old snapshot.
     */
    private List<Bitmap> bitmaps = new CopyOnWriteArrayList<Bitmap>();

    private long currentSize = 0;


    private BitmapPool() {
    }

    public static synchronized BitmapPool getInstance() {
        if (instance == null) {
            instance = new BitmapPool();
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.clear();
        }

        instance = null;
    }


    public synchronized void put(Bitmap bitmap) {
        // A bitmap already pooled is not added again, which would also count its bytes twice.
        if (bitmaps.contains(bitmap)) {
            return;
        }

        if (bitmap == null || !bitmap.isMutable()) {
            return;
        }

        Bitmap.Config config = bitmap.getConfig();

        if (config == null || config != Bitmap.Config.ARGB_8888) {
            return;
        }

        int i = -1;
        if (VersionUtils.hasKitKat()) {
            // binarySearch returns -(insertion point) - 1 when the bitmap is absent, so -3 becomes
            // index 2, which keeps the order. Before KitKat i stays -1 and the bitmap is appended.
            i = Collections.binarySearch(bitmaps, bitmap, SIZE_COMPARATOR);
            if (i < 0) {
                i = -i - 1;
            }
        }

        if (i > -1 && bitmaps.size() > i) {
            bitmaps.add(i, bitmap);
        } else {
            bitmaps.add(bitmap);
        }

        currentSize += getBitmapSize(bitmap);

        trimToSize();
    }

    private synchronized void trimToSize() {
        // The limit is 10,485,760 bytes. Three 1000x1000 ARGB_8888 bitmaps take 4,000,000 bytes
        // each, so the third put makes 12,000,000 and the first entry is dropped, which leaves
        // 8,000,000.
        while (currentSize > 1024 * 1024 * 10) {
            Bitmap bitmap = bitmaps.get(0);
            currentSize -= getBitmapSize(bitmap);
            bitmaps.remove(0);
        }
    }

    public synchronized void clear() {
        currentSize = 0;
        bitmaps.clear();
    }

    public synchronized void applyReusableBitmap(BitmapFactory.Options options) {
        // inMutable is set even when nothing fits, so the new bitmap can be pooled later, since
        // put skips immutable ones.
        options.inMutable = true;
        Bitmap bitmap = findReusableBitmap(options);
        if (bitmap != null) {
            options.inBitmap = bitmap;
        }
    }

    private Bitmap findReusableBitmap(BitmapFactory.Options options) {
        if (bitmaps == null || bitmaps.isEmpty()) {
            return null;
        }

        for (Bitmap bitmap : bitmaps) {
            if (bitmap == null || !bitmap.isMutable()) {
                currentSize -= getBitmapSize(bitmap);
                bitmaps.remove(bitmap);
                continue;
            }

            if (canReuse(bitmap, options)) {
                currentSize -= getBitmapSize(bitmap);
                bitmaps.remove(bitmap);
                // The first fitting entry in list order is taken out, and its bytes stop counting.
                return bitmap;
            }
        }

        return null;
    }

    private boolean canReuse(Bitmap bitmap, BitmapFactory.Options options) {
        boolean canReuse = true;

        // This writes back into the caller's options, so a sample size of 0 becomes 1 for the
        // decode as well.
        if (options.inSampleSize < 1) {
            options.inSampleSize = 1;
        }

        if (VersionUtils.hasKitKat()) {
            // A 2000x1500 image at inSampleSize 2 needs 1000 * 750 * 4 = 3,000,000 bytes in
            // ARGB_8888, so only a pooled bitmap with at least that allocation fits.
            if ((options.outWidth / options.inSampleSize)
                    * (options.outHeight / options.inSampleSize)
                    * bytesPerPixel(options.inPreferredConfig) > bitmap.getAllocationByteCount()) {
                canReuse = false;
            }
        }
        else {
            if (bitmap.getWidth() != options.outWidth
                    || bitmap.getHeight() != options.outHeight
                    || options.inSampleSize != 1) {
                canReuse = false;
            }
        }

        return canReuse;
    }

    @SuppressWarnings("deprecation")
    private int bytesPerPixel(Bitmap.Config config) {
        int bytesPerPixel = 2;

        if (config == Bitmap.Config.ARGB_8888) {
            bytesPerPixel = 4;
        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            bytesPerPixel = 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            bytesPerPixel = 1;
        } else {
            // Any config other than the four named above counts as 1 byte per pixel.
            bytesPerPixel = 1;
        }
        return bytesPerPixel;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }

        if (VersionUtils.hasKitKat())
            return bitmap.getAllocationByteCount();
        else if (VersionUtils.hasHoneycombMr1())
            return bitmap.getByteCount();
        else
            return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
