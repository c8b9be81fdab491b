/*
 * The checks run left to right, so each call happens only after the null check before it.
 */
package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Whether a fragment can still touch its views and activity (an answer may arrive after it left).
 */
public class FragmentGuard {

    public static boolean isFragmentReady(Activity activity, Fragment fragment) {
        return activity != null && !activity.isFinishing() && fragment != null && fragment.isAdded()
                && fragment.getView() != null;
    }
}
