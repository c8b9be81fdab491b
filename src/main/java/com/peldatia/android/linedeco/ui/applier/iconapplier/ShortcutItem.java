/*
 * Holds one prepared shortcut: its icon bitmap, the intent it opens and its label, fixed at
 * construction.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A prepared home-screen shortcut: its icon, the intent it opens and its name.
 */
public class ShortcutItem {
    /**
     * Kept by reference; the shortcut is created from this same bitmap.
     */
    private final Bitmap icon;
    private final Intent intent;
    private final String name;

    public ShortcutItem(Bitmap icon, Intent intent, String name) {
        this.icon = icon;
        this.intent = intent;
        this.name = name;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getName() {
        return name;
    }
}
