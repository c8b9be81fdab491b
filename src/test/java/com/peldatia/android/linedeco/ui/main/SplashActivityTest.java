/*
 * Follows the launcher path. SplashActivity starts MainActivity and finishes. MainActivity, built
 * from that intent, loads its tabs from the server, and the test checks that the tag list, the tab
 * list and the pager's page count all agree.
 */
package com.peldatia.android.linedeco.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.peldatia.android.linedeco.R;

import com.peldatia.android.linedeco.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launcherOpensMainScreenWithTheServersTabs() {
        TestSupport.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes asynchronously, so the test polls before reading the intent it
        // started.
        TestSupport.waitFor(splash::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Tabs arrive with a server response; an empty tag list means they are not loaded yet.
        TestSupport.waitFor(() -> !main.getTabTags().isEmpty());
        assertEquals(main.getTabList().getTabs().size(), main.getTabTags().size());
        assertEquals(main.getTabTags().size(), ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter().getCount());
    }
}
