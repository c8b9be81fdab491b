/*
 * Single-getter interface exposing the page view an adapter considers current.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

/**
 * A pager adapter that tells which page view is shown.
 */
public interface CurrentViewProvider {
    View getCurrentView();
}
