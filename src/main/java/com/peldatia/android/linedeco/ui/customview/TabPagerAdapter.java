/*
 * Feeds a ViewPager one fragment per tab from TabEntry records appended by addTab. getItem builds
 * each page's fragment from its descriptor's class, using a copy of the tab's arguments plus the
 * page position. destroyItem also removes fragments for non-detached tabs or during a reload, and
 * refreshAll pairs the reloading flag with getItemPosition to rebuild every page.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.peldatia.android.linedeco.util.log.Logger;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    final ArrayList<TabEntry> entries = new ArrayList<>();
    final Context context;

    final FragmentManager fragmentManager;

    private boolean reloading = false;

    public TabPagerAdapter(final Context context, final FragmentManager fragmentManager, final FragmentViewPagerTabHost fragmentViewPagerTabHost) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    public void addTab(final TabHost.TabSpec tabSpec, final TabDescriptor tabDescriptor, final Bundle bundle, final boolean detached) {
        final TabEntry tab = new TabEntry(tabSpec.getTag(), tabDescriptor, bundle, detached);
        this.entries.add(tab);
        this.notifyDataSetChanged(); // 탭 갯수를 알려준다..
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
        final TabEntry holder = this.entries.get(position);
        // super.destroyItem only detaches the fragment. Removing it here and executing at once
        // means the next instantiateItem finds no fragment under its tag and calls getItem again.
        if ((holder != null && !holder.detached) || this.reloading) {
            final FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            Logger.debug(FragmentViewPagerTabHost.TAG, "fragment remove=" + object.toString());
            transaction.remove((Fragment) object);
            transaction.commitAllowingStateLoss();
            this.fragmentManager.executePendingTransactions();
        }
    }

    //----------------------------------------------------------------
    // PagerAdapter methods 구현
    //----------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        return this.entries.size();
    }

    @Override
    public Fragment getItem(final int position) {
        final TabEntry holder = this.entries.get(position);
        // The arguments given to instantiate are replaced below by a copy, so changes made to the
        // copy never reach holder.args.
        final Fragment frg = Fragment.instantiate(this.context, holder.descriptor.getFragmentClass().getName(), holder.args);
        final Bundle args = new Bundle();
        if (holder.args != null) {
            args.putAll(holder.args);
        }
        args.putInt("position", position);
        if (holder.descriptor.getTabType() != null) {
            args.putInt("tabType", holder.descriptor.getTabType().getTabTypeNo());
            // Whenever a tab type is present, the tab tag must parse as an integer, or this throws
            // NumberFormatException.
            args.putInt("tabSeq", Integer.parseInt(holder.tag));
        }
        frg.setArguments(args);
        return frg;
    }

    @Override
    public int getItemPosition(final Object object) {
        // refreshAll 을 위해서..
        return this.reloading ? POSITION_NONE : super.getItemPosition(object);
    }

    /**
     * The first notify runs with reloading set, so every page gets POSITION_NONE and is destroyed
     * and removed; the second, with the flag cleared, lets the pager rebuild the pages normally.
     */
    public void refreshAll() {
        this.reloading = true;
        this.notifyDataSetChanged();
        this.reloading = false;
        this.notifyDataSetChanged();
    }

    /**
     * Builds the tag format FragmentPagerAdapter uses for its fragments; for example, view 5 and
     * id 2 give android:switcher:5:2.
     */
    public static String makeFragmentTag(final int viewId, final long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
