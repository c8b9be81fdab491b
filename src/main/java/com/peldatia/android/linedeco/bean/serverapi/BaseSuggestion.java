/*
 * Answer bean adding no fields to the inherited message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Search suggestions for a query.
 */
public class BaseSuggestion extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
