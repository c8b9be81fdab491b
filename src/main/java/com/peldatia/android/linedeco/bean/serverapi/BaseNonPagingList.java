/*
 * Answer bean with a single list of cells; BaseCellList extends it to add a paged part.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * A list answered in one piece.
 */
public class BaseNonPagingList extends BaseResponse {
    private static final long serialVersionUID = 1L;

    List<BaseCell> nonPagingList;

    public List<BaseCell> getNonPagingList() {
        return nonPagingList;
    }
}
