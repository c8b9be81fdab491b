/*
 * Receives every group and item click from the adapter and forwards it to whichever listener the
 * fragment returns at that moment. This lets subclasses choose a listener per click; a null
 * listener drops the click.
 */
package com.peldatia.android.linedeco.ui.main;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * Hands a card click to the fragment's listener for its kind: a collection's group or cards, or a
 * plain card.
 */
class CardClickRouter implements NewCardAdapter.OnCardGroupClickListener<BaseCell>, NewCardAdapter.OnCardItemClickListener<BaseCell> {
    final DecoListBaseFragment fragment;

    CardClickRouter(DecoListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType type, BaseCell group, View view, int position) {
        NewCardAdapter.OnCardGroupClickListener<BaseCell> listener = fragment.getGroupClickListener(group);
        if (listener != null) {
            listener.onCardGroupClick(type, group, view, position);
        }
    }

    @Override
    public void onCardItemClick(ICardItemViewType type, BaseCell item, View view, int index, int position, int positionStartCardSeq) {
        // An item that is not the adapter's entry at this position sits inside that entry, as a
        // card of a collection, so comparing identity decides inSubItems. For example, clicking a
        // card of the collection at position 3 gives getItem(3) != card, hence true.
        NewCardAdapter.OnCardItemClickListener<BaseCell> listener = fragment.getItemClickListener(fragment.adapter.getItem(position) != item);
        if (listener != null) {
            listener.onCardItemClick(type, item, view, index, position, positionStartCardSeq);
        }
    }
}
