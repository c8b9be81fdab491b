package com.peldatia.android.linedeco.bean;

import java.io.Serializable;

/**
 * A deco as the old share event names it.
 */
public class Deco implements Serializable {
    private static final long serialVersionUID = 1L;

    int id;

    public int getId() {
        return id;
    }
}
