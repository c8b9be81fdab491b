/*
 * Gives each card adapter its own CardAttribute. The attribute is created with the adapter and
 * always returned as the same instance, so values added through getCardAttribute stay for the
 * adapter's whole life.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.newcard.NewCard;

/**
 * A card adapter laid out inside a BrickListView, with attributes for its cards.
 */
public abstract class BrickCardAdapter<G, I> extends NewCardAdapter<G, I> {
    private final NewCard.CardAttribute cardAttribute = new NewCard.CardAttribute();

    public BrickCardAdapter(DecoType decoType, boolean fullList) {
        super(decoType, fullList);
    }

    public NewCard.CardAttribute getCardAttribute() {
        return cardAttribute;
    }
}
