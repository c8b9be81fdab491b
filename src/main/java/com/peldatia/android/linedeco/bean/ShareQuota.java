/*
 * Holds a single count, which is 0 when unset because int fields default to zero.
 */
package com.peldatia.android.linedeco.bean;

import java.io.Serializable;

/**
 * How often an item may be shared.
 */
public class ShareQuota implements Serializable {
    private static final long serialVersionUID = 1L;

    int maxCount;

    public int getMaxCount() {
        return maxCount;
    }
}
