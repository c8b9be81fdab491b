/*
 * Answer bean with only the message inherited from BaseResponse.
 */
package com.peldatia.android.linedeco.bean.serverapi;

/**
 * A guide text.
 */
public class BaseGuide extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
