/*
 * Opens WallpaperPickActivity as an ACTION_GET_CONTENT image request and checks that tapping a
 * wallpaper returns it as a file. The activity lists wallpapers, and the tap finishes it with
 * RESULT_OK and a file URI. The file must exist with content, so the image has been written to
 * local storage before the result is set.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.ui.main.WallpaperPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPickTest {
    @Test
    public void pickedWallpaperComesBackAsALocalFile() {
        TestSupport.startServer();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        WallpaperPickActivity activity = Robolectric.buildActivity(WallpaperPickActivity.class, pick).setup().get();
        // The wallpaper images load asynchronously, so the test waits for the first image view
        // before tapping it.
        TestSupport.waitFor(() -> activity.findViewById(R.id.wallpapersInWidget_imageView) != null);
        assertEquals("Wallpapers", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());

        activity.findViewById(R.id.wallpapersInWidget_imageView).performClick();
        // Finishing happens after the image is saved, so the test waits for isFinishing before it
        // reads the result.
        TestSupport.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri uri = shadowOf(activity).getResultIntent().getData();
        assertEquals("file", uri.getScheme());
        // The returned file is named wallpaper_1.png, for the first wallpaper tapped.
        assertTrue(uri.getPath().endsWith("wallpaper_1.png"));
        assertTrue(new File(uri.getPath()).length() > 0);
    }
}
