/*
 * Answer bean with no fields of its own beyond the message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * The lowest app version the server accepts.
 */
public class BaseMinimumVersion extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
