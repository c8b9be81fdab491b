/*
 * Gives the ViewPager one GalleryPageItem per post in items. Callers change items directly through
 * getItems and then call notifyDataSetChanged. pages mirrors the fragments currently instantiated,
 * by position, so the activity can reach them. After each update pass, the listener is told if the
 * item count differs from the count last reported.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.bean.tumblr.TumblrPost;

import java.util.ArrayList;
import java.util.List;

/**
 * One GalleryPageItem per post; tells its listener once the pages of a new count are in place.
 */
class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    private final List<TumblrPost> items = new ArrayList<>();
    /**
     * Entries are added in instantiateItem and removed in destroyItem, so only live pages are
     * found here.
     */
    private final SparseArray<GalleryPageItem> pages = new SparseArray<>();
    private GalleryPagerListener listener;
    private Long cacheKey;
    /**
     * Starts at -1, so the first non-empty count always notifies.
     */
    private int notifiedCount = -1;

    GalleryPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    void setCacheKey(Long cacheKey) {
        this.cacheKey = cacheKey;
    }

    List<TumblrPost> getItems() {
        return items;
    }

    void setListener(GalleryPagerListener listener) {
        this.listener = listener;
    }

    /** The page at the index, or null when it is out of range or not created. */
    GalleryPageItem getItemAt(int index) {
        return pages.get(index);
    }

    @Override
    public Fragment getItem(int position) {
        return GalleryPageItem.newInstance(items.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GalleryPageItem page = (GalleryPageItem) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page before the super call destroys the fragment, so getItemAt never returns
        // a destroyed page.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // Example: a count of 1 notifies and stores 1, so later swipes at that count stay silent.
        // Growing to 21 notifies again. An empty list never notifies.
        if (listener != null && notifiedCount != items.size() && !items.isEmpty()) {
            notifiedCount = items.size();
            listener.onPagesChanged();
        }
    }
}
