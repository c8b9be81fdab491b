/*
 * Every card kind reports a number that the adapters use as an Android view type, and Helper picks
 * out the row kinds that hold no data.
 */
package com.peldatia.android.linedeco.ui.newcard.viewtype.base;

import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;

/**
 * A kind of card; its number is the adapter's view type.
 */
public interface ICardViewType {
    int getViewTypeNo();

    class Helper {
        /**
         * Virtual rows are rows of the adapter that hold no data item.
         */
        public static boolean isVirtualCardViewType(ICardViewType type) {
            // Only CardMetaType constants other than CARD count, and CardMetaType defines only
            // CARD, so this is false for every type shown.
            return type instanceof NewCardAdapter.CardMetaType && type != NewCardAdapter.CardMetaType.CARD;
        }
    }
}
