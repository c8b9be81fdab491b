/*
 * Answer bean with only the inherited message field.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * A reserved purchase.
 */
public class BasePurchaseReserve extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
