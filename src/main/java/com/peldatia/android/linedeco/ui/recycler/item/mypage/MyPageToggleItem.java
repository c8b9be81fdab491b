/*
 * A wrapping title item with a toggle state, whose view type is its MyPageType ordinal. The state
 * can be changed after creation.
 */
package com.peldatia.android.linedeco.ui.recycler.item.mypage;

import com.peldatia.android.linedeco.ui.mypage.model.MyPageType;
import com.peldatia.android.linedeco.ui.recycler.item.DecoItem;
import com.peldatia.android.linedeco.ui.recycler.item.layout.LayoutSize;

public class MyPageToggleItem implements DecoItem {
    /**
     * Without arguments the type is None, the title is null and the item is not toggled.
     */
    private MyPageType type = MyPageType.None;
    private String title;
    private boolean toggled = false;

    public MyPageToggleItem() {
    }

    public MyPageToggleItem(MyPageType type, String title, boolean toggled) {
        this.type = type;
        this.title = title;
        this.toggled = toggled;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return type.ordinal();
    }

    public boolean isToggled() {
        return toggled;
    }

    /**
     * Changes only this item; holders show the new state once they are bound again.
     */
    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    public LayoutSize getSize() {
        return LayoutSize.Wrap;
    }
}
