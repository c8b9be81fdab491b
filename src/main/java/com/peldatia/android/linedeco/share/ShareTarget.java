package com.peldatia.android.linedeco.share;

/**
 * What is shared: a theme (icon) pack, a widget pack or a wallpaper.
 */
public enum ShareTarget {
    PACK,
    WIDGETPACK,
    WALLPAPER
}
