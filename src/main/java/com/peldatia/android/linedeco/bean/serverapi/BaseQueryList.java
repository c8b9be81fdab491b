/*
 * Answer bean holding only the message from BaseResponse.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Popular search queries.
 */
public class BaseQueryList extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
