/*
 * Answer bean with no fields beyond the message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Answer to a push token registration.
 */
public class BasePushToken extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
