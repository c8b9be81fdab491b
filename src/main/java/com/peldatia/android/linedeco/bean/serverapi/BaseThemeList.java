/*
 * One page of theme beans; hasMore is false when left out, so a missing flag ends paging.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * A page of themes.
 */
public class BaseThemeList extends BaseResponse {
    private static final long serialVersionUID = 1L;

    List<BaseTheme> list;
    boolean hasMore;

    public List<BaseTheme> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
