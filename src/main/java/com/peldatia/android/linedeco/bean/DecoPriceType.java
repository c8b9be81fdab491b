/*
 * Only two constants exist, and the free case has none.
 */
package com.peldatia.android.linedeco.bean;

/**
 * How a deco is priced, as the server names it; null for a plain free deco.
 */
public enum DecoPriceType {
    PAID,
    LIMITED_PERIOD_FREE
}
