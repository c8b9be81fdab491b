/*
 * Answer bean adding nothing to BaseResponse's message field.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Settings sent at first start.
 */
public class BaseInitialStartInfo extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
