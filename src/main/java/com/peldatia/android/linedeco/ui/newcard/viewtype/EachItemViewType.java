/*
 * One card kind, THEME_REL_ICON_ITEM, whose view type number is its ordinal, 0.
 */
package com.peldatia.android.linedeco.ui.newcard.viewtype;

import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * Cards that show one item each.
 */
public enum EachItemViewType implements ICardItemViewType {
    THEME_REL_ICON_ITEM;

    @Override
    public int getViewTypeNo() {
        return ordinal();
    }
}
