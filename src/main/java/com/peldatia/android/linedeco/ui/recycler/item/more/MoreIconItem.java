/*
 * MoreTextItem with a set icon resource in place of the default.
 */
package com.peldatia.android.linedeco.ui.recycler.item.more;

import com.peldatia.android.linedeco.ui.more.MoreDetailType;

public class MoreIconItem extends MoreTextItem {
    public MoreIconItem(MoreDetailType type, String title, int iconRes) {
        super(type, title, iconRes);
    }
}
