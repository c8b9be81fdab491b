/*
 * Holds one row of the icon applier. The app, icon key, name and apply type are fixed at
 * construction. Selection and state change during use: the adapter's check box writes selected,
 * the applier writes state after each item, and the adapter reads both back when it rebinds.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.bean.ItemAppInfo;

/**
 * One row of the icon applier: an installed app, the icon to put on its shortcut (by key, or the
 * app's own icon for ORGINAL_ICON), whether it is selected, and its state after a run.
 */
public class IconApplyItem {
    /**
     * Row states, read by the adapter to choose the label under each row.
     */
    static final int STATE_NONE = 0;
    static final int STATE_APPLIED = 1;
    static final int STATE_FAILED = 2;

    private final ItemAppInfo appInfo;
    private final String iconKey;
    private final String iconName;
    private final IconInfo.IconApplyType applyType;
    /**
     * Every new item starts selected, so a run covers all rows until the user unticks some.
     */
    private boolean selected = true;
    /**
     * An arbitrary object kept for callers; nothing in this class reads it.
     */
    private Object tag;
    /**
     * Package-visible without accessors so the applier can set it directly.
     */
    int state = STATE_NONE;

    public IconApplyItem(ItemAppInfo appInfo, String iconKey, String iconName, IconInfo.IconApplyType applyType) {
        this.appInfo = appInfo;
        this.iconKey = iconKey;
        this.iconName = iconName;
        this.applyType = applyType;
    }

    public ItemAppInfo getAppInfo() {
        return appInfo;
    }

    public String getIconKey() {
        return iconKey;
    }

    public String getIconName() {
        return iconName;
    }

    public IconInfo.IconApplyType getApplyType() {
        return applyType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
