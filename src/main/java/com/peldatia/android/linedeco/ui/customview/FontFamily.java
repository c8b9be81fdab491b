/*
 * Names the two font families a font choice can take.
 */
package com.peldatia.android.linedeco.ui.customview;

public enum FontFamily {
    ROBOTO,
    LINE
}
