package com.peldatia.android.linedeco.util;

import com.peldatia.android.linedeco.bean.WidgetType;

/**
 * The kind of widget the user chose last. Smallest form its callers need (theme area's util).
 */
public class WidgetTypeUtil {
    private static WidgetType selectedType;

    public static void onWidgetSelected(WidgetType type) {
        selectedType = type;
    }
}
