package com.peldatia.android.linedeco.ui.customview;

/**
 * Constants are declared in order from thinnest to thickest.
 */
public enum FontWeight {
    LIGHT, // 얇은글씨
    REGULAR, // 기본글씨
    MEDIUM, // 조금 두꺼운 글씨
    BOLD, // 두꺼운 글씨
    EXTRA_BOLD // 매우 두꺼운글씨
}
