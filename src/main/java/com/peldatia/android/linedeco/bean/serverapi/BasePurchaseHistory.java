package com.peldatia.android.linedeco.bean.serverapi;

/**
 * A page of purchases.
 */
public class BasePurchaseHistory extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
