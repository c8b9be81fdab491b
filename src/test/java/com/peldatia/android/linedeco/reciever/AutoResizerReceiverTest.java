/*
 * Checks that a wallpaper-changed broadcast makes the app pass the stored wallpaper width and
 * height, here 1440 by 1280, to suggestDesiredDimensions, as recorded by
 * TestSupport.SystemWallpaper, and store an apply time. A second broadcast sent right after must
 * not suggest the size again.
 */
package com.peldatia.android.linedeco.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.SystemWallpaper.class)
public class AutoResizerReceiverTest {
    @Test
    public void wallpaperChangeSuggestsTheStoredSizeOnceASecond() {
        Application app = RuntimeEnvironment.getApplication();
        LineDecoPreferenceHelper.setWallpaperWidth(1440);
        LineDecoPreferenceHelper.setWallpaperHeight(1280);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // One idle pass runs the main-looper work the broadcast queues, so the receiver has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1440, TestSupport.SystemWallpaper.desiredWidth);
        assertEquals(1280, TestSupport.SystemWallpaper.desiredHeight);
        assertTrue(LineDecoPreferenceHelper.getWallpaperApplyTime() > 0);

        // Width is reset to 0 so that a second suggestion would show up as 1440 again.
        TestSupport.SystemWallpaper.desiredWidth = 0;
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a wallpaper set within the second is left as it is", 0, TestSupport.SystemWallpaper.desiredWidth);
    }
}
