/*
 * Tests the device's Build.MODEL, upper-cased, against fixed model strings.
 */
package com.peldatia.android.linedeco.util;

import android.os.Build;

import java.util.regex.Pattern;

public class DeviceModels {
    private static String[] knownDeviceModels = new String[]{"GT-I9515", "GT-I9505G", "GT-I9505X", "SHV-E300S", "SHV-E300L", "SHV-E300L", "SHV-E330S", "SHV-E330L", "SHV-E330L", "SGH-I337", "SGH-M919", "SCH-I545", "SPH-L720", "SCH-R970", "GT-I9502", "GT-I9508", "SCH-I959", "GT-I9508C", "GT-I9507V", "GT-I9508V", "SC-04E", "SGH-I337M", "SGH-M919V"};

    public static boolean isShvE250Device() {
        // Substring match, so any model name that contains SHV-E250 counts.
        return Build.MODEL.toUpperCase().contains("SHV-E250");
    }

    public static boolean isSpecialModel() {
        String upperModel = Build.MODEL.toUpperCase();
        // find() matches SM-N90 plus one digit anywhere in the model. The two compareTo checks
        // need the whole upper-cased model to equal SC-01F or SCL22.
        if ((Pattern.compile("SM-N90\\d.*").matcher(upperModel).find() || upperModel.compareTo("SC-01F") == 0) || upperModel.compareTo("SCL22") == 0) {
            return true;
        }
        return false;
    }
}
