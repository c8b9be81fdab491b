/*
 * Answer bean with no fields beyond the inherited message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * The total paid.
 */
public class BaseTotalPayment extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
