/*
 * Holds the icon apply mode; the constant names are used as they stand, and renaming one changes
 * its name().
 */
package com.peldatia.android.linedeco.bean;

/**
 * Icon facts shared by the icon appliers.
 */
public class IconInfo {
    /**
     * ORGINAL_ICON puts back the app's own icon; DECO_ICON applies the deco icon from its URL.
     */
    public enum IconApplyType {
        ORGINAL_ICON,
        DECO_ICON
    }
}
