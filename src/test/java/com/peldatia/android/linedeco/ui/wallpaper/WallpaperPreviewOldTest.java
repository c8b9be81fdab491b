/*
 * Checks how the older wallpaper preview screen handles its input file, which is passed by
 * absolute path under "packOrgFileName". A wide image is scaled to fill the screen height at its
 * own aspect ratio, and a sideways scroll starts after a short delay. A path that does not exist
 * makes the screen finish during setup.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.util.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreviewOldTest {
    @Test
    public void wideImageFillsTheHeightAndScrollsSideways() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        // A 1600 x 400 PNG, ratio 4:1, is written with ImageIO to the app cache directory for the
        // screen to decode.
        ImageIO.write(new BufferedImage(1600, 400, BufferedImage.TYPE_INT_RGB), "png", file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperPreviewOldActivity.class)
                .putExtra("packOrgFileName", file.getAbsolutePath());
        WallpaperPreviewOldActivity activity = Robolectric.buildActivity(WallpaperPreviewOldActivity.class, intent).setup().get();

        ImageView preview = activity.findViewById(R.id.awp_imageView_preview);
        assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());
        int height = preview.getLayoutParams().height;
        // The width is four times the height, so the 4:1 ratio holds after scaling: for example, a
        // height of 500 gives a width of 2000.
        assertEquals(height * 4, preview.getLayoutParams().width);
        // The scaled width exceeds the screen width, which is what makes the image scrollable
        // sideways.
        assertTrue(preview.getLayoutParams().width > DensityUtil.getScreenWidth());
        // The scroll starts after a delay, so the main looper is moved 600 ms ahead before the
        // flag is checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(activity.scrollStarted);
    }

    @Test
    public void missingFileFinishesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperPreviewOldActivity.class)
                .putExtra("packOrgFileName", "/nonexistent.png");
        // The activity is already finishing when setup returns, so the missing file is handled in
        // the creation path.
        assertTrue(Robolectric.buildActivity(WallpaperPreviewOldActivity.class, intent).setup().get().isFinishing());
    }
}
