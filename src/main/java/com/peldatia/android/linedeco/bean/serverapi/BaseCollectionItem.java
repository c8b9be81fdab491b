/*
 * Serializable bean with no fields; it carries no data of its own.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

/**
 * One item of a collection component.
 */
public class BaseCollectionItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
