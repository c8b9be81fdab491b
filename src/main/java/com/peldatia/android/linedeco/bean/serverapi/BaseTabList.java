package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;
import java.util.List;

/**
 * The main tabs, and the home banners shown before and after login.
 */
public class BaseTabList extends BaseResponse {
    private static final long serialVersionUID = 1L;

    List<TabInfo> tabInfoList;
    BaseBanner loginBeforeBanner;
    BaseBanner loginAfterBanner;

    public List<TabInfo> getTabInfoList() {
        return tabInfoList;
    }

    public BaseBanner getLoginBeforeBanner() {
        return loginBeforeBanner;
    }

    public BaseBanner getLoginAfterBanner() {
        return loginAfterBanner;
    }

    /**
     * One main tab and its sub tabs.
     */
    public static class TabInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        List<TabSubInfo> subTabs;

        public List<TabSubInfo> getSubTabs() {
            return subTabs;
        }
    }

    /**
     * A sub tab: its seq and its TabType number.
     */
    public static class TabSubInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        int tabSeq;
        int tabType;

        public int getTabSeq() {
            return tabSeq;
        }

        public int getTabType() {
            return tabType;
        }
    }
}
