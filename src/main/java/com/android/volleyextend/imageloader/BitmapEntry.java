/*
 * Keeps a process-wide registry from cache key to BitmapEntry. An entry can only be found after
 * retain() is called, and because the bitmap is held weakly, getBitmap() may return null once the
 * bitmap has been collected.
 */
package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A decoded bitmap registered under its key once retained, so the memory cache can hand it to
 * BitmapPool when the key leaves the cache. The bitmap is held weakly.
 */
public class BitmapEntry {
    /**
     * Static and concurrent, so any thread can register or look up entries; a later retain() under
     * the same key replaces the earlier entry.
     */
    private static final Map<String, BitmapEntry> entries = new ConcurrentHashMap<String, BitmapEntry>();

    private final String key;
    private final WeakReference<Bitmap> bitmap;

    public BitmapEntry(String key, Bitmap bitmap) {
        this.key = key;
        this.bitmap = new WeakReference<Bitmap>(bitmap);
    }

    public void retain() {
        entries.put(key, this);
    }

    /**
     * A null key returns null here, because ConcurrentHashMap.get would throw on it.
     */
    public static BitmapEntry find(String key) {
        return key == null ? null : entries.get(key);
    }

    public Bitmap getBitmap() {
        return bitmap.get();
    }
}
