/*
 * Row-wide item whose view type is its MoreDetailType ordinal. Because it is Fill,
 * PaddedDecoAdapter leaves it out when working out the padding.
 */
package com.peldatia.android.linedeco.ui.recycler.item.more;

import com.peldatia.android.linedeco.ui.more.MoreDetailType;
import com.peldatia.android.linedeco.ui.recycler.item.DecoItem;
import com.peldatia.android.linedeco.ui.recycler.item.layout.LayoutSize;

/**
 * 한 줄 전체 폭을 차지하는 아이템입니다.
 */
public class MoreFillItem implements DecoItem {
    private MoreDetailType type;
    public MoreFillItem(MoreDetailType type) {
        this.type = type;
    }

    public int getViewType() {
        return type.ordinal();
    }

    public LayoutSize getSize() {
        return LayoutSize.Fill;
    }
}
