package com.peldatia.android.linedeco.ui.newcard.viewtype.base;

/**
 * A kind of card group (a row of the card list).
 */
public interface ICardGroupViewType extends ICardViewType {
}
