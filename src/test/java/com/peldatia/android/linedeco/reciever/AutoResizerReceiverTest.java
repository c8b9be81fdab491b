package com.peldatia.android.linedeco.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric's own wallpaper shadow needs an SDK 36 class; this one keeps the suggested size. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AutoResizerReceiverTest.SuggestedSize.class)
public class AutoResizerReceiverTest {
    @Implements(WallpaperManager.class)
    public static class SuggestedSize {
        static int width;
        static int height;

        @Implementation
        protected void suggestDesiredDimensions(int w, int h) {
            width = w;
            height = h;
        }
    }

    @Test
    public void wallpaperChangeSuggestsTheStoredSizeOnceASecond() {
        Application app = RuntimeEnvironment.getApplication();
        LineDecoPreferenceHelper.setWallpaperWidth(1440);
        LineDecoPreferenceHelper.setWallpaperHeight(1280);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1440, SuggestedSize.width);
        assertEquals(1280, SuggestedSize.height);
        assertTrue(LineDecoPreferenceHelper.getWallpaperApplyTime() > 0);

        SuggestedSize.width = 0;
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a wallpaper set within the second is left as it is", 0, SuggestedSize.width);
    }
}
