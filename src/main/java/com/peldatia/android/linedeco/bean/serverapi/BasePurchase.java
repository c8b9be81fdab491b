/*
 * Answer bean with no fields beyond the inherited message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Result of a purchase.
 */
public class BasePurchase extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
