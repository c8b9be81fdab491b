/*
 * The single detail-preview card kind, whose view type number is its ordinal, 0.
 */
package com.peldatia.android.linedeco.ui.newcard.viewtype.base;

public enum CardItemViewType implements ICardItemViewType {
    DETAIL_PREVIEW_CARD;

    @Override
    public int getViewTypeNo() {
        return ordinal();
    }
}
