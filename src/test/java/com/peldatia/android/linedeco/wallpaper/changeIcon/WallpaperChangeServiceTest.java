/*
 * Runs the wallpaper changer end to end under Robolectric. Each tap installs the launcher
 * shortcut, opens WallpaperChangeActivity with the shortcut's intent, and passes the service
 * intent that the activity starts to one WallpaperChangeService kept for the whole test. The
 * service fetches its list from the test server, and SystemWallpaper records what the service
 * sets. A wallpaper is therefore identified by its first pixel, compared with the same image
 * fetched from the server. Helpers press buttons on the service's menu view and step the paused
 * main looper until the service's changing flag clears; the last test uses WallpaperRotator on its
 * own.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.ui.main.scheme.SchemeActivity;
import com.peldatia.android.linedeco.util.GalleryUtil;
import com.peldatia.android.linedeco.wallpaper.changeIcon.model.WallpaperItem;
import com.peldatia.android.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * NATIVE graphics gives bitmaps real pixels, which getPixel needs to tell the wallpapers apart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestSupport.SystemWallpaper.class)
public class WallpaperChangeServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String baseUrl;
    private ServiceController<WallpaperChangeService> service;

    @Before
    public void setUp() {
        // The recorded wallpaper is static, so it is cleared before each test; the empty-list test
        // relies on it staying null.
        TestSupport.SystemWallpaper.bitmap = null;
        baseUrl = TestSupport.startServer().baseUrl();
    }

    @Test
    public void eachTapSetsTheNextWallpaperAndUndoRestoresThePrevious() throws Exception {
        Activity shortcut = tap();
        assertEquals(colour("wallpaper-1-full"), wallpaperColour());
        assertTrue(shortcut.isFinishing());
        // the size the auto-resizer suggests again is the set wallpaper's
        assertEquals(TestSupport.SystemWallpaper.bitmap.getWidth(), LineDecoPreferenceHelper.getWallpaperWidth());

        tap();
        assertEquals(colour("wallpaper-2-full"), wallpaperColour());

        undo();
        assertEquals(colour("wallpaper-1-full"), wallpaperColour());

        // a tap after the undo, then undo again: back to the restored wallpaper
        tap();
        // The tap after the undo shows the third wallpaper, not the second again, so undo does not
        // move the rotation back, yet the next undo still returns to the first.
        assertEquals(colour("wallpaper-3-full"), wallpaperColour());
        undo();
        assertEquals(colour("wallpaper-1-full"), wallpaperColour());
    }

    @Test
    public void anEmptyListLeavesTheWallpaperAsItIsAndEndsTheChange() {
        // Zero makes the server send an empty wallpaper list; the finally block resets it so the
        // setting cannot outlive this test.
        StubServer.setWallpaperChangeCount(0);
        try {
            // tap() still waits for the changing flag to clear, so this also proves the service
            // ends the change when the list is empty.
            tap();
            assertNull(TestSupport.SystemWallpaper.bitmap);
        } finally {
            StubServer.setWallpaperChangeCount(null);
        }
    }

    @Test
    public void menuSavesTheShownWallpaperAndOpensTheStore() throws Exception {
        tap();
        service.get().menuView.findViewById(R.id.save).performClick();
        // Saving writes the wallpaper on show, the first one, as wallpaper_1.png in the gallery
        // save directory.
        try (InputStream in = new FileInputStream(GalleryUtil.getSaveDirPath() + "wallpaper_1.png")) {
            assertEquals(colour("wallpaper-1-full"), BitmapFactory.decodeStream(in).getPixel(0, 0));
        }
        assertEquals(app.getString(R.string.android_change_wallpapers_save_message), ShadowToast.getTextOfLatestToast());

        service.get().menuView.findViewById(R.id.go_linedeco).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("linedeco://wallpaper", store.getDataString());
        assertEquals(SchemeActivity.class.getName(), app.getPackageManager().resolveActivity(store, 0).activityInfo.name);
    }

    @Test
    public void fullHistoryDropsTheOldestItem() {
        // With a history of two, the third push drops RED, the oldest entry.
        WallpaperRotator rotator = new WallpaperRotator(true, 2);
        for (int colour : new int[]{Color.RED, Color.GREEN, Color.BLUE}) {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            rotator.pushHistory(new WallpaperItem(bitmap, null));
        }
        List<Integer> restored = new ArrayList<>();
        while (rotator.hasHistory()) {
            // restoreItem hands its item back later through the callback, so each round waits for
            // the list to grow; items come back newest first, BLUE then GREEN.
            rotator.restoreItem(item -> restored.add(item.getBitmap().getPixel(0, 0)));
            int size = restored.size();
            await(() -> restored.size() > size);
        }
        assertEquals(List.of(Color.BLUE, Color.GREEN), restored);
    }

    /** Taps the launcher shortcut the app installs: its intent opens the activity, which starts the service. */
    private Activity tap() {
        return tap(() -> !service.get().changing);
    }

    private Activity tap(BooleanSupplier done) {
        // The shortcut is installed by broadcast, and its EXTRA_SHORTCUT_INTENT is the intent a
        // launcher fires on a tap.
        WallpaperRotator.createShortcut(app, WallpaperChangeActivity.class.getName(), true);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent target = broadcasts.get(broadcasts.size() - 1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        Activity activity = Robolectric.buildActivity(WallpaperChangeActivity.class, target).setup().get();
        Intent start = shadowOf(app).getNextStartedService();
        // The service is created once and then reused, so its rotation position and history carry
        // from tap to tap as they would on a device.
        if (service == null) {
            service = Robolectric.buildService(WallpaperChangeService.class, start).create();
        }
        // startCommand delivers the activity's intent with flags 0 and start id 1.
        service.withIntent(start).startCommand(0, 1);
        await(done);
        return activity;
    }

    private void undo() {
        // Undo is pressed on the service's menu view, then the looper runs until the restore is
        // over.
        service.get().menuView.findViewById(R.id.undo).performClick();
        await(() -> !service.get().changing);
    }

    private int wallpaperColour() {
        return TestSupport.SystemWallpaper.bitmap.getPixel(0, 0);
    }

    /** The colour of the stand-in's image of that name. */
    private int colour(String name) throws Exception {
        try (InputStream in = new URL(baseUrl + "/img/" + name + ".png").openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /** Runs the main looper, its clock moving on, until done (the app's delayed posts must run). */
    private static void await(BooleanSupplier done) {
        // A ten-second wall-clock limit turns a change that never ends into a failure instead of a
        // hang.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The main looper is paused, so its clock is moved on 20 ms each round to let the
            // service's delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            TestSupport.idle(10);
        }
    }
}
