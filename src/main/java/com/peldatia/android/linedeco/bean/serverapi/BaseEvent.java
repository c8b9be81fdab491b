/*
 * Answer bean with no fields beyond BaseResponse's message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * An event.
 */
public class BaseEvent extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
