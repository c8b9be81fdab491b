package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.app.Activity;

/**
 * The screen that picks the app an icon shortcut opens (NavigationUtils.showShortcutChooser).
 * Smallest form its callers need, until the icon applier (issue 6) writes the screen.
 */
public class ShortcutAppChooserDialog extends Activity {
}
