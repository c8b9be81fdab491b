/*
 * Describes a tab by its fragment class alone and reports neither a tab type nor an end page type.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.support.v4.app.Fragment;

import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.bean.TabType;

class FragmentTabSpec implements TabDescriptor {
    // Fragment class for the tab.
    final Class fragmentClass;
    final FragmentViewPagerTabHost host;

    FragmentTabSpec(final FragmentViewPagerTabHost host, final Class fragmentClass) {
        this.host = host;
        this.fragmentClass = fragmentClass;
    }

    /**
     * Returning null makes TabPagerAdapter.getItem skip the tabType and tabSeq arguments, so tabs
     * described this way need no numeric tag.
     */
    @Override
    public TabType getTabType() {
        return null;
    }

    @Override
    public EndPageType getEndPageType() {
        return null;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }
}
