/*
 * Answer bean with no fields beyond BaseResponse's message.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * A WeChat user's profile.
 */
public class BaseWechatUserInfo extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
