/*
 * Has no fields yet, so its JSON form is an empty object.
 */
package com.peldatia.android.linedeco.bean;

import java.io.Serializable;

/**
 * The last new-badge state, kept as JSON in the preferences.
 */
public class NewBadge implements Serializable {
    private static final long serialVersionUID = 1L;
}
