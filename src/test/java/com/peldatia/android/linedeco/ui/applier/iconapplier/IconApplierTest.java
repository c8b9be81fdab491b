/*
 * Covers applying theme icons as launcher shortcuts, from the theme detail's button through the
 * IconApplier screen, and drives the apply threads directly to check their report order. Every
 * IconApplyItem wraps the first launcher app ShortcutInstaller finds, with an icon key the stub
 * server can or can't serve. Recorder turns the listener calls into strings so that whole
 * sequences can be compared. Reports arrive asynchronously, so each run is waited on until its
 * closing report.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutManager;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.ui.home.HomeShortcutHelper;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconApplierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records the reports of an apply thread. */
    static class Recorder implements IconApplyListener, OriginalIconApplyListener {
        /**
         * One recorder type serves both IconApplyThread and OriginalIconApplyThread, since it
         * implements both listener interfaces.
         */
        final List<String> reports = new ArrayList<String>();

        public void onItemApplied(int index) { reports.add("applied " + index); }

        public void onItemFailed(int index) { reports.add("failed " + index); }

        public void onAllApplied() { reports.add("all"); }

        public void onCancelled() { reports.add("cancelled"); }
    }

    /**
     * Every item targets the same app, the first launcher app found, so items differ only in icon
     * key and apply type.
     */
    private IconApplyItem item(String iconKey, IconInfo.IconApplyType type) {
        ItemAppInfo own = ShortcutInstaller.queryLauncherApps(app).get(0);
        return new IconApplyItem(own, iconKey, own.getAppName(), type);
    }

    @Test
    public void usingAThemeAppliesItsIconsToTheApps() {
        TestSupport.startServer();
        Intent detail = new Intent(app, ThemeDetailActivity.class).putExtras(ThemeDetailActivity.newThemeArgs(1001, false));
        ThemeDetailActivity theme = Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get();
        // The title becomes Theme 1 once the theme's details have arrived from the server.
        TestSupport.waitFor(() -> "Theme 1".contentEquals(theme.getTitle()));
        theme.findViewById(R.id.theme_info_purchase_button).performClick();
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IconApplier.class.getName(), started.getComponent().getClassName());

        IconApplier a = Robolectric.buildActivity(IconApplier.class, started).setup().get();
        TestSupport.waitFor(() -> !a.items.isEmpty());
        int apps = ShortcutInstaller.queryLauncherApps(app).size();
        // At most four launcher apps are listed: with 6 apps there are 4 items, with 2 apps there
        // are 2.
        assertEquals(Math.min(apps, 4), a.items.size());
        a.findViewById(R.id.icon_applier_apply).performClick();
        // The dialog appears when applying ends; by then every item must be APPLIED, marked as
        // applied for its key, and pinned as one shortcut each.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        for (IconApplyItem item : a.items) {
            assertEquals(IconApplyItem.STATE_APPLIED, item.state);
            assertTrue(HomeShortcutHelper.isAppliedIcon(a, item.getIconKey()));
        }
        assertEquals(a.items.size(), a.getSystemService(ShortcutManager.class).getPinnedShortcuts().size());
        // OK on the dialog finishes IconApplier.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theThreadsReportEachItemThenTheEndOrTheCancel() throws Exception {
        TestSupport.startServer();
        Recorder recorder = new Recorder();
        // a loaded icon is applied; one that can't be loaded fails; the last result ends the run,
        // though the list's last row is unselected
        IconApplyItem unselected = item("/img/icon-2.png", IconInfo.IconApplyType.DECO_ICON);
        unselected.setSelected(false);
        new IconApplyThread(app, new ArrayList<IconApplyItem>(Arrays.asList(item("/img/icon-1.png", IconInfo.IconApplyType.DECO_ICON),
                item("/missing.png", IconInfo.IconApplyType.DECO_ICON), unselected)), recorder).start();
        TestSupport.waitFor(() -> recorder.reports.contains("all"));
        // Exactly three reports: the unselected index 2 gets none of its own.
        assertEquals(Arrays.asList("applied 0", "failed 1", "all"), recorder.reports);

        Recorder cancelled = new Recorder();
        IconApplyThread thread = new IconApplyThread(app, new ArrayList<IconApplyItem>(Arrays.asList(item("/img/icon-1.png", IconInfo.IconApplyType.DECO_ICON),
                item("/img/icon-2.png", IconInfo.IconApplyType.DECO_ICON))), cancelled);
        thread.start();
        thread.cancel();
        // the item under way completes; the next one is never started
        TestSupport.waitFor(() -> cancelled.reports.containsAll(Arrays.asList("applied 0", "cancelled")));
        // After 600 ms more of looper passes there are still two reports, applied 0 and cancelled,
        // and nothing for item 1.
        TestSupport.idle(600);
        assertEquals(2, cancelled.reports.size());

        // the original icon: the app's own icon, or a deco icon loaded by key
        Recorder original = new Recorder();
        new OriginalIconApplyThread(app, new ArrayList<IconApplyItem>(Arrays.asList(item("/missing.png", IconInfo.IconApplyType.DECO_ICON),
                item(null, IconInfo.IconApplyType.ORGINAL_ICON))), original).start();
        TestSupport.waitFor(() -> original.reports.contains("all"));
        // Item 0 fails because its key can't be loaded; item 1's original icon is the app's own
        // and needs no key, so its key is null.
        assertEquals(Arrays.asList("failed 0", "applied 1", "all"), original.reports);

        // the last row applied while an earlier row's icon is still to come: that one counts too
        Recorder late = new Recorder();
        OriginalIconApplyThread lateRun = new OriginalIconApplyThread(app, new ArrayList<IconApplyItem>(Arrays.asList(item("/img/icon-1.png", IconInfo.IconApplyType.DECO_ICON),
                item(null, IconInfo.IconApplyType.ORGINAL_ICON))), late);
        lateRun.start();
        // join waits only for the thread to end; the wait after it still pumps the main looper
        // until the closing report is recorded.
        lateRun.join();
        TestSupport.waitFor(() -> late.reports.contains("all"));
        // Three reports, applied 0, applied 1 and all; only the count and applied 0 are checked,
        // not the order.
        assertEquals(3, late.reports.size());
        assertTrue(late.reports.contains("applied 0"));
    }
}
