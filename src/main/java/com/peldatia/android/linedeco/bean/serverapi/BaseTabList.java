/*
 * Describes the main tab layout as a tree: TabInfo entries, each with TabSubInfo children, plus
 * one home banner for logged-out users and one for logged-in users. Tab deco types stay raw ints
 * and go through DecoType.find when read. Sub tab types are returned as raw numbers for the caller
 * to map. All fields are read-only.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.DecoType;

import java.io.Serializable;
import java.util.List;

/**
 * The main tabs, and the home banners shown before and after login.
 */
public class BaseTabList extends BaseResponse {
    private static final long serialVersionUID = 1L;

    List<TabInfo> tabs;
    BaseBanner loginBeforeBanner;
    BaseBanner loginAfterBanner;

    public List<TabInfo> getTabs() {
        return tabs;
    }

    public BaseBanner getLoginBeforeBanner() {
        return loginBeforeBanner;
    }

    public BaseBanner getLoginAfterBanner() {
        return loginAfterBanner;
    }

    /**
     * One main tab: its seq, title, the deco type it shows (a DecoType number) and its sub tabs.
     */
    public static class TabInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        int tabSeq;
        String title;
        /**
         * A raw number; getDecoType converts it on each call.
         */
        int decoType;
        List<TabSubInfo> subTabs;

        public int getTabSeq() {
            return tabSeq;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Null when decoType has no matching DecoType constant.
         */
        public DecoType getDecoType() {
            return DecoType.find(decoType);
        }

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
        /**
         * Returned raw; nothing here converts it to a TabType.
         */
        int tabType;

        public int getTabSeq() {
            return tabSeq;
        }

        public int getTabType() {
            return tabType;
        }
    }
}
