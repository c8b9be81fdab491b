package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import com.android.volleyextend.loader.BitmapCache;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.VersionUtils;

/**
 * LRU cache of drawables by key, sized in kilobytes by sizeOf. Each stored key gets a retained
 * BitmapEntry for the stored bitmap, and on a removal that entry's bitmap is offered to BitmapPool
 * only while it is the removed drawable's and the new value does not hold it.
 */
public class BitmapMemoryCache extends LruCache<String, BitmapDrawable> implements BitmapCache {

    private static final String TAG = BitmapMemoryCache.class.getSimpleName();

    /** 메모리 캐쉬의 사이즈를 얻어오기 위한 함수 */
    public static int getDefaultCacheSize() {
        // Kilobytes, the same unit sizeOf returns. A 192 MB heap gives 196608 KB, so the cache
        // gets 16384 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // memory cache 사용을 1/12 로 잡는다
        int cacheSize = maxMemory / 12;
        if (LineDecoApplication.isLowMemory()){
        }
        return cacheSize;
    }

    public BitmapMemoryCache() {
        this(getDefaultCacheSize());
    }

    public BitmapMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, BitmapDrawable drawable) {
        // Must stay in kilobytes to match the limit from getDefaultCacheSize.
        if (VersionUtils.hasKitKat())
            return drawable.getBitmap().getAllocationByteCount() / 1024;
        else if (VersionUtils.hasHoneycombMr1())
            return drawable.getBitmap().getByteCount() / 1024;
        else
            return (drawable.getBitmap().getRowBytes() * drawable.getBitmap().getHeight()) / 1024;
    }

    @Override
    public BitmapDrawable getBitmap(String key) {
        BitmapDrawable drawable = get(key);
        if (drawable == null) {
            return null;
        } else {
            // A drawable without a bitmap is dropped and treated as a miss.
            if (drawable.getBitmap() == null){
                remove(key);
                return null;
            }
        }
        return drawable;
    }

    @Override
    public void putBitmap(String key, BitmapDrawable drawable) {
        // Empty keys are never stored.
        if (StringUtils.isEmpty(key))
            return;
        put(key, drawable);

        // One BitmapEntry per key, reused if it holds this bitmap, and retained on every put.
        BitmapEntry entry = BitmapEntry.find(key);
        entry = (entry == null || entry.getBitmap() != drawable.getBitmap()) ? new BitmapEntry(key, drawable.getBitmap()) : entry;
        entry.retain();

        if (drawable instanceof RecyclableDrawable) {
            ((RecyclableDrawable)drawable).setCached(true);
        }
    }

    public synchronized void clearCache() {
        evictAll();
    }

    /**
     * @param evicted true if the entry is being removed to make space, false if
     *                the removal was caused by a {@link #put} or {@link #remove}.
     */
    @Override
    protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);

        if (RecyclableDrawable.class.isInstance(oldValue)) {
            ((RecyclableDrawable)oldValue).setCached(false);
        }

        // Runs on eviction and also when put replaces or remove deletes a key. The bitmap comes
        // from the key's BitmapEntry, and is pooled only if oldValue held it and newValue does not:
        // one that a view decoded and retained under the key, or still cached, stays out.
        if (newValue == null || newValue.getBitmap() != oldValue.getBitmap()) {
            recycleBitmap(key, oldValue.getBitmap());
        }
    }

    private void recycleBitmap(String key, Bitmap removed) {
        BitmapEntry entry = BitmapEntry.find(key);
        if (entry != null) {
            Bitmap bitmap = entry.getBitmap();
            if (bitmap != null && bitmap == removed) {
                BitmapPool.getInstance().put(bitmap);
            }
        }
    }
}
