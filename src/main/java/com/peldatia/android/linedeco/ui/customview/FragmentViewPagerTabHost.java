/*
 * Links a TabWidget and a ViewPager. setup installs a TabPagerAdapter on the pager and listens for
 * page changes, and addTab registers a fragment page with the adapter and a clickable indicator
 * with the widget. A tap turns the pager, whose onPageSelected then marks the tab, so both
 * directions end in the widget's current tab. setup must run before addTab, which uses the adapter
 * and widget it sets.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * A tab host whose pages are the fragments of a ViewPager: a tap on a tab turns the pager, and a
 * swipe selects the tab.
 */
public class FragmentViewPagerTabHost extends TabHost implements ViewPager.OnPageChangeListener {
    public static final String TAG = "FragmentViewPagerTabHost";

    private ViewPager viewPager;
    private TabPagerAdapter adapter;
    private TabWidget tabWidget;

    public FragmentViewPagerTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager fragmentManager, ViewPager viewPager) {
        this.viewPager = viewPager;
        // The widget is looked up among this host's children by the platform tabs id, so the
        // layout must contain one.
        this.tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        this.adapter = new TabPagerAdapter(context, fragmentManager, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    public void addTab(TabSpec tabSpec, View indicator, Class<?> fragmentClass, Bundle args) {
        adapter.addTab(tabSpec, new FragmentTabSpec(this, fragmentClass), args, false);
        // Read before the indicator is added, so the first tab gets 0, the second 1, and so on,
        // matching the click listener's page index.
        int index = tabWidget.getChildCount();
        tabWidget.addView(indicator);
        indicator.setOnClickListener(new TabClickListener(viewPager, index));
        // Marks the tab at once when it is already the pager's current page, without waiting for a
        // page change.
        if (index == viewPager.getCurrentItem()) {
            tabWidget.setCurrentTab(index);
        }
    }

    @Override
    public TabWidget getTabWidget() {
        return tabWidget;
    }

    public TabPagerAdapter getAdapter() {
        return adapter;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        tabWidget.setCurrentTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Turns the pager to the tapped tab.
     */
    static class TabClickListener implements OnClickListener {
        private final ViewPager viewPager;
        private final int index;

        TabClickListener(ViewPager viewPager, int index) {
            this.viewPager = viewPager;
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            viewPager.setCurrentItem(index);
        }
    }
}
