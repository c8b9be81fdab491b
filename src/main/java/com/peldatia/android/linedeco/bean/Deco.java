/*
 * Base of the old-version beans, holding only an id; Wallpaper extends it.
 */
package com.peldatia.android.linedeco.bean;

import java.io.Serializable;

/**
 * A deco of the old version, as the share event and the wallpaper pager name it.
 */
public class Deco implements Serializable {
    private static final long serialVersionUID = 1L;

    int id;

    public int getId() {
        return id;
    }
}
