/*
 * Test helpers shared by the other test classes. startServer must run before app code reads the
 * server URL; it sets the URL property on every call. waitFor and idle interleave main-looper
 * passes with short real sleeps, so callbacks posted by background network threads get run.
 * SystemWallpaper records, in static fields, the calls the app makes to WallpaperManager, and
 * DeviceApp gives the application a non-null ANDROID_ID.
 */
package com.peldatia.android.linedeco;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;

import com.peldatia.android.linedeco.callback.ServerMode;
import com.peldatia.android.stubserver.StubServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.function.BooleanSupplier;

/**
 * Starts the content server stand-in once, points the app's server_url setting at it, and waits on
 * the main looper for the app's answers.
 */
public final class TestSupport {
    /**
     * Created lazily and never stopped here, so every test class that calls startServer in one JVM
     * shares this one server.
     */
    private static StubServer server;

    /**
     * The system wallpaper and its suggested size. Robolectric 4.18.1's own WallpaperManager shadow can't load at SDK 35
     * (it names an SDK 36 class), so this one stands in and keeps the bitmap that is set.
     */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper {
        /**
         * Static, so values persist between tests in one JVM unless a test resets them, as
         * AutoResizerReceiverTest does with desiredWidth.
         */
        public static Bitmap bitmap;
        public static int desiredWidth;
        public static int desiredHeight;

        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
            desiredWidth = width;
            desiredHeight = height;
        }

        @Implementation
        protected boolean isWallpaperSupported() {
            return true;
        }

        @Implementation
        protected boolean isSetWallpaperAllowed() {
            return true;
        }

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            // The bitmap is kept whatever crop hint, backup flag or target is passed, and a
            // non-zero value is returned.
            bitmap = fullImage;
            return 1;
        }
    }

    /** The app on a device, which has an ANDROID_ID that Robolectric leaves unset. */
    public static class DeviceApp extends LineDecoApplication {
        @Override
        public void onCreate() {
            // Written before super.onCreate so that code run during application start finds the id
            // set.
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "4f1c2a");
            super.onCreate();
        }
    }

    /**
     * Synchronized so that two callers can't both see null and start two servers; the property is
     * set on every call, re-pointing SERVER_URL after a test such as ApiManagerTest has cleared
     * it.
     */
    public static synchronized StubServer startServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(ServerMode.SERVER_URL, server.baseUrl());
        return server;
    }

    /** Runs the main looper until done, failing after thirty seconds (a loaded machine is slow). */
    public static void waitFor(BooleanSupplier done) {
        // The condition is checked before each round, so one already true returns at once without
        // running the looper; otherwise about 20 ms of looper passes run between checks.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            idle(20);
        }
    }

    /** Runs the main looper for about the given time, letting network answers arrive. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The loop body runs at least once, so idle(0) still drains the looper once; each pass
        // runs all due main-looper tasks, then sleeps 10 ms so that other threads can post more.
        // An interrupt restores the flag and ends the wait early.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
