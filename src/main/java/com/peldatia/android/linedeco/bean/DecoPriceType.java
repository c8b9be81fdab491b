package com.peldatia.android.linedeco.bean;

/**
 * How a deco is priced, as the server names it.
 */
public enum DecoPriceType {
    FREE,
    PAID,
    LIMITED_PERIOD_FREE
}
