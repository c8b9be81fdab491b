/*
 * Checks that NavigationUtils reports no top app when the system lists no running task: an empty
 * package name and a null activity.
 */
package com.peldatia.android.linedeco.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationUtilsTest {
    /** The system lists no running task for this app (it has none visible): the top is unknown. */
    @Test
    public void noRunningTaskGivesNoTop() {
        // The package name falls back to an empty string, not null.
        assertEquals("", NavigationUtils.getTopPackageName(RuntimeEnvironment.getApplication()));
        assertNull(NavigationUtils.getTopActivity());
    }
}
