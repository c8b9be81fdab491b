/*
 * Answer bean adding nothing to the inherited message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Counts of the user's stored data.
 */
public class BaseUserDataCount extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
