/*
 * Answer bean with no fields beyond the inherited message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * The wallpaper categories.
 */
public class BaseCategoryList extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
