/*
 * Answers device questions for the appliers; currently only the SIM operator's name.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier.common;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device facts the appliers check.
 */
public class IconApplier {
    /** The SIM operator's name, or null when there is no telephony. */
    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null only when the telephony service is absent; otherwise the operator name is passed on
        // as the manager gives it.
        return manager == null ? null : manager.getSimOperatorName();
    }
}
