/*
 * Answer bean with one read-only flag; purchased reads false when the answer leaves it out.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * Whether the user owns a deco.
 */
public class BaseItemState extends BaseResponse {
    private static final long serialVersionUID = 1L;

    boolean purchased;

    public boolean isPurchased() {
        return purchased;
    }
}
