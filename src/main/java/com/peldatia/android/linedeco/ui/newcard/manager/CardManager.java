/*
 * Base for card managers; a subclass reports how many row view types its adapter uses.
 */
package com.peldatia.android.linedeco.ui.newcard.manager;

/**
 * Chooses the card kinds of an adapter.
 */
public abstract class CardManager {
    public abstract int getCardViewTypeCount();
}
