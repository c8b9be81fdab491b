/*
 * Answer bean holding only the inherited message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * A page of payments.
 */
public class BasePaymentHistory extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
