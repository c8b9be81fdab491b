/*
 * Answer bean with the coin balance as an int; it reads 0 when the answer leaves it out.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * The user's coin balance.
 */
public class BasePurchaseCoinBalance extends BaseResponse {
    private static final long serialVersionUID = 1L;
    int coinBalance;

    public int getCoinBalance() {
        return coinBalance;
    }
}
