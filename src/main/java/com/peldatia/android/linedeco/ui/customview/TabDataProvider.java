/*
 * Supplies tab configuration to the tab views: the whole tab list, a home entry, entries for the
 * first through fourth positions, and a parsed Scheme.
 */
package com.peldatia.android.linedeco.ui.customview;

import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

public interface TabDataProvider {

    public BaseTabList getTabList();

    /**
     * The home tab's entry.
     */
    public BaseTabList.TabInfo getTabInfo();

    public BaseTabList.TabInfo getFirstTabInfo();

    public BaseTabList.TabInfo getSecondTabInfo();

    public BaseTabList.TabInfo getThirdTabInfo();

    public BaseTabList.TabInfo getFourthTabInfo();

    public Scheme getScheme();
}
