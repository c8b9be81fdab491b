/*
 * A wrapping title item whose view type is its MyPageType ordinal.
 */
package com.peldatia.android.linedeco.ui.recycler.item.mypage;

import com.peldatia.android.linedeco.ui.mypage.model.MyPageType;
import com.peldatia.android.linedeco.ui.recycler.item.DecoItem;
import com.peldatia.android.linedeco.ui.recycler.item.layout.LayoutSize;

public class MyPageItem implements DecoItem {
    /**
     * The no-argument constructor leaves None here and the title null.
     */
    private MyPageType type = MyPageType.None;
    private String title;

    public MyPageItem() {
    }

    public MyPageItem(MyPageType type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return type.ordinal();
    }

    public LayoutSize getSize() {
        return LayoutSize.Wrap;
    }
}
