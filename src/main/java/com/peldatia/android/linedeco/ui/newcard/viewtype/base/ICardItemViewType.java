package com.peldatia.android.linedeco.ui.newcard.viewtype.base;

/**
 * A kind of card item (one card inside a group).
 */
public interface ICardItemViewType extends ICardViewType {
}
