/*
 * Callback reporting a selected and an unselected int value together.
 */
package com.peldatia.android.linedeco.ui.customview;

public interface OnPairSelectedListener {
    void onSelected(int selected, int unselected);
}
