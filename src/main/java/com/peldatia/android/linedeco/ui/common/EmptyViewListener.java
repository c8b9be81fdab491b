/*
 * Callbacks a list screen gets when the list end is reached or retry is tapped on the error view.
 */
package com.peldatia.android.linedeco.ui.common;

import android.view.View;

/**
 * A list screen's end-of-list and retry events.
 */
public interface EmptyViewListener {
    void onListScrolledToEnd();

    void onEmptyViewErrorButtonClick(View view);
}
