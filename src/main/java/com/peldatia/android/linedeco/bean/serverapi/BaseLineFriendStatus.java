package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Status of LINE friends.
 */
public class BaseLineFriendStatus extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
