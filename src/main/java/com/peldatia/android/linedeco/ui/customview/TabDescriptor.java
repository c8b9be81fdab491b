/*
 * Three getters describing a tab page, one held by each TabEntry together with its tag, arguments
 * and detached flag.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.support.v4.app.Fragment;

import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.bean.TabType;

/**
 * What a tab page shows: its fragment class, and the tab and end-page types given to it.
 */
public interface TabDescriptor {
    TabType getTabType();

    EndPageType getEndPageType();

    Class<? extends Fragment> getFragmentClass();
}
