/*
 * Four field-less constants naming the states a purchase button can be switched between.
 */
package com.peldatia.android.linedeco.ui.common;

/**
 * The buy states of a PurchaseButton.
 */
public enum PurchaseButtonType {
    FREE_BUTTON,
    BEFORE_BUY_BUTTON,
    AFTER_BUY_BUTTON,
    GO_DECO_PACK
}
