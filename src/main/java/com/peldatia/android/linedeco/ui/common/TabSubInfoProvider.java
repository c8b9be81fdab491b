/*
 * Single-getter interface returning the BaseTabList.TabSubInfo of the implementing page.
 */
package com.peldatia.android.linedeco.ui.common;

import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;

/**
 * A tab page that shows one sub tab tells which.
 */
public interface TabSubInfoProvider {
    BaseTabList.TabSubInfo getTabSubInfo();
}
