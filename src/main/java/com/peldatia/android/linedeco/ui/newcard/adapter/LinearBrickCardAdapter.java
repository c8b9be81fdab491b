/*
 * Adapts a flat list in which each list item is both its own group and its own single card. The
 * group adapter returns getItem(position) with the LINEAR group kind. The item adapter returns
 * that same object, whatever the card indexes, with the card kind given to the constructor. Both
 * helpers are built once per adapter and read the item only when asked, so they see the list as it
 * is at call time.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * One card of the given kind for each item.
 */
public class LinearBrickCardAdapter<T> extends BrickCardAdapter<T, T> {
    final ICardItemViewType itemViewType;

    public LinearBrickCardAdapter(ICardItemViewType itemViewType) {
        // Passes a null deco type and false for the full-list flag to the superclass constructor.
        super(null, false);
        this.itemViewType = itemViewType;
    }

    /**
     * Field initializers run before the constructor body, but the helpers read itemViewType only
     * when called, so by then it has been assigned.
     */
    private final CardGroupAdapter<T> groupAdapter = new LinearGroupAdapter<T>(this);

    private final CardItemAdapter<T> itemAdapter = new LinearItemAdapter<T>(this);

    @Override
    public CardGroupAdapter<T> getCardGroupAdapter() {
        return groupAdapter;
    }

    @Override
    public CardItemAdapter<T> getCardItemAdapter() {
        return itemAdapter;
    }

    static class LinearGroupAdapter<T> implements CardGroupAdapter<T> {
        final LinearBrickCardAdapter<T> adapter;

        LinearGroupAdapter(LinearBrickCardAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T getCardGroup(int position) {
            // The group is simply the list item at this position.
            return adapter.getItem(position);
        }

        @Override
        public ICardGroupViewType getCardGroupViewType(int position) {
            return CardGroupViewType.LINEAR;
        }
    }

    static class LinearItemAdapter<T> implements CardItemAdapter<T> {
        final LinearBrickCardAdapter<T> adapter;

        LinearItemAdapter(LinearBrickCardAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T getCardItem(int position, int itemIndex, int subItemIndex) {
            // itemIndex and subItemIndex are ignored: each position has exactly one card, the item
            // itself.
            return adapter.getItem(position);
        }

        @Override
        public ICardItemViewType getCardItemViewType(int position, int itemIndex, int subItemIndex) {
            // Every card gets the one kind passed to the constructor.
            return adapter.itemViewType;
        }
    }
}
