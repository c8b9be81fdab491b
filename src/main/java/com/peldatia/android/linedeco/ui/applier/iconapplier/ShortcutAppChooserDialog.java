package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.app.Activity;

/**
 * The screen that picks the app an icon shortcut opens (its content belongs to the icon area).
 */
public class ShortcutAppChooserDialog extends Activity {
}
