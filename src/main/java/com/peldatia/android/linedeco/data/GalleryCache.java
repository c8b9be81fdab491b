/*
 * Static, synchronized store of gallery posts per long key. restoreState replaces a key's posts
 * and paging state, and addPage appends. GalleryRequests.requestMore reads the page number to ask
 * for the next page and adds the answer back here.
 */
package com.peldatia.android.linedeco.data;

import com.peldatia.android.linedeco.bean.tumblr.TumblrPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gallery posts a pager swipes through, kept per cache key with their paging state and the
 * selected position.
 */
public class GalleryCache {

    static class Entry {
        final List<TumblrPost> posts = new ArrayList<>();
        boolean hasMore;
        int pageNo;
        int position;
    }

    private static final Map<Long, Entry> entries = new HashMap<>();

    /**
     * Every access creates and stores an Entry for a missing key, so even getters add keys. The
     * default pageNo 0 makes the first requested page 1.
     */
    private static synchronized Entry entry(long key) {
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry();
            entries.put(key, entry);
        }
        return entry;
    }

    /** Starts the key over with no posts. */
    public static synchronized void initCache(long key) {
        // Also resets the position and the paging state; restoreState keeps the position.
        entries.put(key, new Entry());
    }

    public static synchronized void restoreState(long key, List<TumblrPost> posts, boolean hasMore, int pageNo) {
        Entry entry = entry(key);
        // Clearing before adding makes restoreState a replace, and a null posts list leaves the
        // key empty.
        entry.posts.clear();
        if (posts != null) {
            entry.posts.addAll(posts);
        }
        entry.hasMore = hasMore;
        entry.pageNo = pageNo;
    }

    /** Adds a page of posts after the held ones. */
    public static synchronized void addPage(long key, List<TumblrPost> posts, boolean hasMore, int pageNo) {
        Entry entry = entry(key);
        // Posts pile up across pages in arrival order. A page requested twice is stored twice,
        // because nothing checks pageNo.
        entry.posts.addAll(posts);
        entry.hasMore = hasMore;
        entry.pageNo = pageNo;
    }

    /** A copy of the posts held under the key (empty when none). */
    public static synchronized List<TumblrPost> getItems(long key) {
        return new ArrayList<>(entry(key).posts);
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
        // Setting a position on a new key creates its entry, with no posts.
        entry(key).position = position;
    }
}
