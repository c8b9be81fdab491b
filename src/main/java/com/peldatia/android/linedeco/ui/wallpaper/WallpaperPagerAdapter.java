/*
 * Feeds the wallpaper pager one PageItem fragment for each entry of items, built from the entry's
 * seq and the shared componentSeq. pages mirrors the fragments the pager currently holds, kept up
 * to date by instantiateItem and destroyItem, so getPageItem answers only for live pages.
 * finishUpdate calls the listener's onAdapterReady once, the first time an update leaves a page in
 * place.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.bean.Wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * One PageItem per wallpaper; tells its listener once the first pages are in place.
 */
class WallpaperPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Callers change this list directly and must then call notifyDataSetChanged so the pager sees
     * the change.
     */
    private final List<Wallpaper> items = new ArrayList<>();
    private final SparseArray<PageItem> pages = new SparseArray<>();
    private PagerUpdateListener listener;
    private int componentSeq = -1;
    private boolean ready;

    WallpaperPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    List<Wallpaper> getItems() {
        return items;
    }

    void setListener(PagerUpdateListener listener) {
        this.listener = listener;
    }

    void setComponentSeq(int componentSeq) {
        this.componentSeq = componentSeq;
    }

    /** The page at the position, or null when it is out of range or not created. */
    PageItem getPageItem(int position) {
        return pages.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return PageItem.newInstance(items.get(position).getSeq(), componentSeq);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageItem page = (PageItem) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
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
        // ready stays set after the first call. If no listener is set yet, the signal waits for a
        // later update that has one.
        if (!ready && pages.size() > 0 && listener != null) {
            ready = true;
            listener.onAdapterReady();
        }
    }
}
