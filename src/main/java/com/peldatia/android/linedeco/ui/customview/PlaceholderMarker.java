/*
 * Carries no state or behaviour, and its constructor does nothing.
 */
package com.peldatia.android.linedeco.ui.customview;

class PlaceholderMarker {

    PlaceholderMarker() {
        // NOOP
    }
}
