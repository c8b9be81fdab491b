/*
 * Answer bean with no fields beyond the inherited message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Launcher icons of a tab.
 */
public class BaseSupportLauncherIconItemList extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
