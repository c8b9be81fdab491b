package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

/**
 * A TabHost whose tab pages are the fragments of a ViewPager: a tab change turns the pager and a
 * swipe selects the tab.
 */
public class FragmentViewPagerTabHost extends TabHost implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    public static final String TAG = "FragmentViewPagerTabHost";

    private ViewPager viewPager;
    private TabPagerAdapter adapter;

    public FragmentViewPagerTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager fragmentManager, ViewPager viewPager) {
        setup();
        this.viewPager = viewPager;
        this.adapter = new TabPagerAdapter(context, fragmentManager, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        setOnTabChangedListener(this);
    }

    public void addTab(TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
        tabSpec.setContent(new EmptyTabFactory(getContext()));
        adapter.addTab(tabSpec, new FragmentTabSpec(this, fragmentClass), args, false);
        addTab(tabSpec);
    }

    public TabPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (viewPager.getCurrentItem() != getCurrentTab()) {
            viewPager.setCurrentItem(getCurrentTab());
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The tab contents are the pager's pages, so each tab gets an empty view.
     */
    static class EmptyTabFactory implements TabContentFactory {
        private final Context context;

        EmptyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            return new View(context);
        }
    }
}
