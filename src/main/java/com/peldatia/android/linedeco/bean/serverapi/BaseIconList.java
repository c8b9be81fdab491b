/*
 * Answer bean with no fields beyond the inherited message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * A page of icons.
 */
public class BaseIconList extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
