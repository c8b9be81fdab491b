/*
 * Collection answer with a title and description, one page of item cells, and a flag telling
 * whether more items remain.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * A collection with its items.
 */
public class BaseCollectionDetail extends BaseResponse {
    private static final long serialVersionUID = 1L;

    String title;
    String description;
    List<BaseCell> itemList;
    /**
     * False by default, so an answer without the field reads as the last page.
     */
    boolean hasMore;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<BaseCell> getItemList() {
        return itemList;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
