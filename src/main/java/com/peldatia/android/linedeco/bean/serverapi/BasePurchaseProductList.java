/*
 * Answer bean adding nothing beyond BaseResponse's message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Coin products for sale.
 */
public class BasePurchaseProductList extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
