package com.peldatia.android.linedeco.bean.serverapi;

/**
 * A page of widget packs.
 */
public class BaseWidgetPackList extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
