/*
 * Holds only a display name, with no setter; it is serializable with a fixed version id.
 */
package com.peldatia.android.linedeco.bean;

import java.io.Serializable;

/**
 * Data shown by one card item.
 */
public class BaseCardItemData implements Serializable {
    private static final long serialVersionUID = 1L;

    String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
