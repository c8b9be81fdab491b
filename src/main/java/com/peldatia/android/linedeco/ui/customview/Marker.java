package com.peldatia.android.linedeco.ui.customview;

/**
 * Marker interface without methods.
 */
public interface Marker {
}
