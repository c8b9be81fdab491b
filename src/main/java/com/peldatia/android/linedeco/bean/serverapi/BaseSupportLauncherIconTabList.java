/*
 * Answer bean holding only BaseResponse's message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Tabs of launcher icons.
 */
public class BaseSupportLauncherIconTabList extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
