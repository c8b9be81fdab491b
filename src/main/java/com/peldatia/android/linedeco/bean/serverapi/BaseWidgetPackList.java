/*
 * One page of widget packs given as cells rather than BaseWidgetPack beans; hasMore is false when
 * left out.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * A page of widget packs, as cells.
 */
public class BaseWidgetPackList extends BaseResponse {
    private static final long serialVersionUID = 1L;

    List<BaseCell> list;
    boolean hasMore;

    public List<BaseCell> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
