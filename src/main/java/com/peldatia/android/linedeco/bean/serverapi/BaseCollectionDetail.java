package com.peldatia.android.linedeco.bean.serverapi;

/**
 * A collection with its items.
 */
public class BaseCollectionDetail extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
