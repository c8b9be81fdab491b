/*
 * The single linear group kind, whose view type number is its ordinal, 0.
 */
package com.peldatia.android.linedeco.ui.newcard.viewtype.base;

public enum CardGroupViewType implements ICardGroupViewType {
    LINEAR;

    @Override
    public int getViewTypeNo() {
        return ordinal();
    }
}
