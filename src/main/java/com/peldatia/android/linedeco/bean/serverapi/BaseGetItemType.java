/*
 * Answer bean adding nothing to the inherited message field.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * The item type of an id.
 */
public class BaseGetItemType extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
