/*
 * Callback for the use, favorite and share actions of a widget pack preview.
 */
package com.peldatia.android.linedeco.ui.customview;

public interface PackActionListener{
    void onUse();
    void onFavorite();
    void onShare();
}
