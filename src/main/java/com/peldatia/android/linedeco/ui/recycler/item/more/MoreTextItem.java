/*
 * A text item keyed by MoreDetailType, with a title, a checked flag and an icon resource. Its view
 * type is the type's ordinal and it wraps, so it counts toward span padding.
 */
package com.peldatia.android.linedeco.ui.recycler.item.more;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.more.MoreDetailType;
import com.peldatia.android.linedeco.ui.recycler.item.DecoItem;
import com.peldatia.android.linedeco.ui.recycler.item.layout.LayoutSize;

public class MoreTextItem implements DecoItem {
    private MoreDetailType type;
    private String title;
    /**
     * Starts unchecked; only setChecked changes it.
     */
    private boolean checked;
    /**
     * Default icon used when the two-argument constructor is called.
     */
    private int iconRes = R.drawable.img_no_icon;
    public MoreTextItem(MoreDetailType type, String title) {
        this.title = title;
        this.type = type;
    }
    public MoreTextItem(MoreDetailType type, String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.type = type;
    }
    public String getTitle() {
        return title;
    }
    public int getIconRes() {
        return iconRes;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getViewType() {
        return type.ordinal();
    }

    public LayoutSize getSize() {
        return LayoutSize.Wrap;
    }
}
