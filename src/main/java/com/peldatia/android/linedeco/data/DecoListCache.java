/*
 * Static, synchronized store of wallpaper lists keyed by a long cache key. put or putCollection
 * replaces a key's list and records its source, and append adds later pages. WallpaperApi.loadMore
 * reads the source and the page number to build its next request, and readers get copies or
 * defaults. A LinkedHashMap keeps insertion order, and store re-inserts on every replace, so
 * cleanUp's eviction of the first keys removes the lists stored longest ago.
 */
package com.peldatia.android.linedeco.data;

import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.Wallpaper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallpaper lists the old pager swipes through, kept per cache key with where they came from
 * (a deco list type, or a collection), their paging state and the selected position.
 */
public class DecoListCache {
    /** cleanUp keeps this many of the most recently stored lists. */
    static final int MAX_LISTS = 8;

    /**
     * collectionSeq stays -1 for lists stored by put; decoListType stays null for lists stored by
     * putCollection.
     */
    static class Entry {
        final List<Wallpaper> list = new ArrayList<>();
        DecoListType decoListType;
        int collectionSeq = -1;
        boolean hasMore;
        int pageNo;
        int position;
    }

    private static final Map<Long, Entry> entries = new LinkedHashMap<>();

    /**
     * A missing key yields a fresh default Entry that is not stored, so reads never create keys;
     * getPageNo then returns 0 and getCollectionSeq returns -1.
     */
    private static Entry entry(long key) {
        Entry entry = entries.get(key);
        return entry == null ? new Entry() : entry;
    }

    private static synchronized void store(long key, Entry entry, List<Wallpaper> list, boolean hasMore, int pageNo) {
        if (list != null) {
            entry.list.addAll(list);
        }
        entry.hasMore = hasMore;
        entry.pageNo = pageNo;
        // Removing before put moves the key to the end of the insertion order; put alone would
        // leave an existing key in its old slot.
        entries.remove(key);
        entries.put(key, entry);
    }

    /** A list of the given type (null for none); replaces what the key held. */
    public static void put(long key, DecoListType decoListType, List<Wallpaper> list, boolean hasMore, int pageNo) {
        // A new Entry drops the old list and position, so the position restarts at 0.
        Entry entry = new Entry();
        entry.decoListType = decoListType;
        store(key, entry, list, hasMore, pageNo);
    }

    /** The wallpapers of a collection; replaces what the key held. */
    public static void putCollection(long key, int collectionSeq, List<Wallpaper> list, boolean hasMore, int pageNo) {
        Entry entry = new Entry();
        entry.collectionSeq = collectionSeq;
        store(key, entry, list, hasMore, pageNo);
    }

    /** Adds the next page after the held wallpapers. */
    public static synchronized void append(long key, List<Wallpaper> list, boolean hasMore, int pageNo) {
        // An unknown key is ignored, so the page is lost unless put or putCollection ran first;
        // append leaves the insertion order unchanged.
        Entry entry = entries.get(key);
        if (entry != null) {
            entry.list.addAll(list);
            entry.hasMore = hasMore;
            entry.pageNo = pageNo;
        }
    }

    /** A copy of the held wallpapers (empty when none). */
    public static synchronized List<Wallpaper> getList(long key) {
        // The copy keeps callers from changing the cached list, and later appends don't show in
        // it.
        return new ArrayList<>(entry(key).list);
    }

    public static synchronized DecoListType getDecoListType(long key) {
        return entry(key).decoListType;
    }

    public static synchronized int getCollectionSeq(long key) {
        return entry(key).collectionSeq;
    }

    public static synchronized boolean hasMore(long key) {
        return entry(key).hasMore;
    }

    public static synchronized int getPageNo(long key) {
        return entry(key).pageNo;
    }

    public static synchronized int getPosition(long key) {
        return entry(key).position;
    }

    public static synchronized void setPosition(long key, int position) {
        Entry entry = entries.get(key);
        if (entry != null) {
            entry.position = position;
        }
    }

    /** Index of the wallpaper with the same seq, or -1. */
    public static synchronized int indexOf(long key, Wallpaper wallpaper) {
        List<Wallpaper> list = entry(key).list;
        for (int i = 0; i < list.size(); i++) {
            // Matches by seq, not by identity, so a freshly fetched object for the same wallpaper
            // is found.
            if (list.get(i).getSeq() == wallpaper.getSeq()) {
                return i;
            }
        }
        return -1;
    }

    public static synchronized boolean contains(long key) {
        return entries.containsKey(key);
    }

    public static synchronized void remove(long key) {
        entries.remove(key);
    }

    /** Drops the oldest lists beyond the most recent few. */
    public static synchronized void cleanUp() {
        while (entries.size() > MAX_LISTS) {
            // The iterator's first key is the one stored longest ago; with 10 lists and MAX_LISTS
            // 8, the two earliest are removed.
            entries.remove(entries.keySet().iterator().next());
        }
    }
}
