/*
 * Result holder that DecoLoadTask fills through the package-private set and that callers read
 * through the getters.
 */
package com.peldatia.android.linedeco.callback;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a cached detail list: the cells from the selected position on, and whether more follow.
 */
public class DecoResult {
    /**
     * Starts empty, with position 0 and hasMore false. A caller sees these values when no cached
     * list existed.
     */
    private List<BaseCell> list = new ArrayList<>();
    /**
     * Index in the cached list of the first cell of list.
     */
    private int position;
    private boolean hasMore;

    public List<BaseCell> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    void set(List<BaseCell> list, int position, boolean hasMore) {
        this.list = list;
        this.position = position;
        this.hasMore = hasMore;
    }
}
