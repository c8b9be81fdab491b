/*
 * Opens the detail of icon 2003 and taps apply. The ShortcutAppChooserDialog is then built from
 * the intent the detail started for a result, and the first app in it is picked. The test checks
 * that a pinned shortcut labeled with that app appears, that a first-use dialog follows, and that
 * tapping OK finishes the chooser with RESULT_OK.
 */
package com.peldatia.android.linedeco.ui.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.ListView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.ui.applier.iconapplier.ShortcutAppChooserDialog;
import com.peldatia.android.linedeco.ui.common.ViewState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconDetailTest {

    @Test
    public void applyPutsTheIconOnTheChosenAppsShortcut() {
        TestSupport.startServer();
        // opened as a theme's icon opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IconDetailActivity.class)
                .putExtras(IconDetailActivity.createArguments(2003, true, false));
        IconDetailActivity a = Robolectric.buildActivity(IconDetailActivity.class, intent).setup().get();
        // Waiting until loading ends makes sure icon is filled before its display name is
        // compared.
        TestSupport.waitFor(() -> a.stateView.getState() != ViewState.LOADING);
        assertEquals(a.icon.getDisplayName(), ((TextView) a.findViewById(R.id.icon_detail_name)).getText().toString());

        a.findViewById(R.id.icon_detail_apply).performClick();
        // The chooser is started for a result, so its intent is read from the for-result queue,
        // and the test builds that activity itself.
        ShadowActivity.IntentForResult chooserIntent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ShortcutAppChooserDialog.class.getName(), chooserIntent.intent.getComponent().getClassName());
        ShortcutAppChooserDialog chooser = Robolectric.buildActivity(ShortcutAppChooserDialog.class, chooserIntent.intent).setup().get();
        ListView apps = (ListView) chooser.findViewById(R.id.shortcut_app_list);
        assertTrue(apps.getAdapter().getCount() > 0);
        // The adapter items are app labels as strings; the first one becomes the expected shortcut
        // label.
        String app = (String) apps.getAdapter().getItem(0);

        apps.performItemClick(null, 0, 0);
        ShortcutManager shortcuts = a.getSystemService(ShortcutManager.class);
        // Pinning completes asynchronously, so the test polls the ShortcutManager until a pinned
        // shortcut shows up.
        TestSupport.waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(app, pinned.get(0).getShortLabel().toString());
        // the first icon added tells more, once
        Dialog added = ShadowDialog.getLatestDialog();
        // The first-use dialog is found as the latest dialog, and its message must be the second
        // body text.
        assertEquals(a.getString(R.string.android_deco_pack_firstuse_dialog_body2), ((TextView) added.findViewById(R.id.dialog_message)).getText().toString());
        added.findViewById(R.id.dialog_ok).performClick();
        // The result code belongs to the chooser, not to the detail activity that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());
    }
}
