/*
 * Checks both routes a link takes. A linedeco link resolved through the package manager reaches
 * SchemeActivity, which starts the splash and main screens and opens the linked tab. Inside a
 * running MainActivity, SchemeParser opens an item link as its detail screen plus MainActivity
 * with the link attached, and starts nothing for a link outside the scheme.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.main.SplashActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeParser;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /** A tab link, sent while the app is not running, opens the main screen on that tab. */
    @Test
    public void tabLinkOpensItsTab() {
        TestSupport.startServer();
        // With no main host recorded, SchemeActivity takes the cold-start route that goes through
        // the splash screen.
        AppState.setMainHost(null);
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent().addCategory(Intent.CATEGORY_DEFAULT).setData(Uri.parse("linedeco://theme"))
                .setPackage(app.getPackageName());
        // setPackage limits resolution to this app, so the assertion checks what the app's own
        // manifest routes the link to.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SchemeActivity.class.getName(), handler.activityInfo.name);

        // SchemeActivity only routes the link: it has already finished by the end of setup.
        assertTrue(Robolectric.buildActivity(SchemeActivity.class, link).setup().get().isFinishing());
        // Latest first: the splash screen over the main screen on its tab.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TestSupport.waitFor(() -> !activity.getTabTags().isEmpty());
        // The current tab is compared only after the tags have loaded, because before that there
        // is none to select.
        assertEquals("10", activity.getCurrentTabTag());
    }

    /** In the running app an item link opens its detail over the main screen, with no splash; other links do nothing more. */
    @Test
    public void inAppThemeLinkOpensThemeDetail() {
        TestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        // A link outside the app's scheme starts no activity at all.
        SchemeParser.parse(activity, "https://example.com/");
        assertNull(shadowOf(app).getNextStartedActivity());

        SchemeParser.parse(activity, "linedeco://theme?seq=1003&from=home");
        // An item link starts two activities: ThemeDetailActivity with seq 1003 passed as
        // deco_seq, then MainActivity carrying the whole link as a Scheme extra. The final null
        // proves nothing else was started.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A default of 0 means a missing extra would fail here instead of matching.
        assertEquals(1003, detail.getIntExtra("deco_seq", 0));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals("linedeco://theme?seq=1003&from=home", ((Scheme) main.getSerializableExtra("scheme")).getUri());
        assertNull(shadowOf(app).getNextStartedActivity());

        ThemeDetailActivity theme = Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get();
        // The title comes from the server, so the test waits until the detail for seq 1003 shows
        // "Theme 3".
        TestSupport.waitFor(() -> "Theme 3".equals(String.valueOf(theme.getTitle())));
    }
}
