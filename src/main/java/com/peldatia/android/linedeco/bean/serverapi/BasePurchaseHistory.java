/*
 * Answer bean with one page of purchased decos, held as BaseDeco; the list is returned directly,
 * not copied.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * A page of purchases.
 */
public class BasePurchaseHistory extends BaseResponse {
    private static final long serialVersionUID = 1L;
    List<BaseDeco> list;

    /**
     * The purchased items of the page, newest last; null when the answer holds none.
     */
    public List<BaseDeco> getList() {
        return list;
    }
}
