/*
 * Adds a paged part to the one-piece list. The inherited nonPagingList holds the fixed cells, and
 * pagingList holds one page. hasMore tells whether another page can be asked for.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * Cells of a tab: the fixed part and one page of the paged part.
 */
public class BaseCellList extends BaseNonPagingList {
    private static final long serialVersionUID = 1L;

    List<BaseCell> pagingList;
    boolean hasMore;

    public List<BaseCell> getPagingList() {
        return pagingList;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
