/*
 * Holds one tab's tag, fragment class, arguments and detached flag; the constructor does not set
 * the fragment reference, so it stays null until it is assigned.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Internal simple bean
 */
final class TabInfo {
    final String tag;
    final Class<?> fragmentClass;
    Fragment fragment;
    Bundle args;
    boolean detached;

    TabInfo(final String tag, final Class<?> fragmentClass, final Bundle args, final boolean detached) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.args = args;
        this.detached = detached;
    }
}
