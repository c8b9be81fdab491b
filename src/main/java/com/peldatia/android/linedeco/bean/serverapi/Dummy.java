/*
 * Answer bean with no fields beyond the inherited message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Answer of a request whose body the app ignores.
 */
public class Dummy extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
