package com.peldatia.android.linedeco.bean.serverapi;

/**
 * A page of themes.
 */
public class BaseThemeList extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
