/*
 * Keeps only the last type passed to onWidgetSelected, in a static field that lasts as long as the
 * process; null clears it.
 */
package com.peldatia.android.linedeco.util;

import com.peldatia.android.linedeco.bean.WidgetType;

/**
 * The kind of widget the user chose last, recorded before its image is loaded and applied.
 */
public class WidgetTypeUtil {
    private static WidgetType selectedWidgetType;

    public static void onWidgetSelected(WidgetType widgetType) {
        selectedWidgetType = widgetType;
    }
}
