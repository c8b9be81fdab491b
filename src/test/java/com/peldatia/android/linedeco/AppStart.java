/*
 * Runs the app from its entry screen and follows the flow of screens. A deque holds activities
 * already created and Intents still waiting. Each round advances real time and looper time,
 * gathers newly started Intents, drops finishing screens and creates the top Intent. The loop ends
 * after eight rounds in a row pass with no new screen, then the top activity's texts are printed
 * and its decor view is drawn.
 */
package com.peldatia.android.linedeco;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.linedeco.ui.main.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command (README), the host's part only: starts the content server stand-in, runs the
 * launcher screen (or the app's handler of the "link" property) under Robolectric, follows the
 * screens the app opens while its clock runs, then prints the texts on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestSupport.DeviceApp.class)
public class AppStart {
    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before the test.
        TestSupport.startServer();
    }

    @Test
    public void start() throws Exception {
        String link = System.getProperty("link");
        Intent intent;
        Class<?> screen;
        // An empty property counts as absent, so the splash screen is used.
        if (link != null && !link.isEmpty()) {
            // setPackage limits resolution to this app's own activities.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            screen = Class.forName(handler.activityInfo.name);
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
            screen = SplashActivity.class;
        }
        // The back stack: a started screen is created once it is on top, as on a device.
        Deque<Object> screens = new ArrayDeque<>();
        screens.push(start(screen, intent));
        // settled counts the rounds since the last screen was created and drops back to 0 on each
        // creation, so the run lasts at least eight rounds after the last new screen.
        for (int settled = 0; settled < 8; ) {
            // Real time for the network, and the same time on the main looper's clock for timers.
            TestSupport.idle(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Robolectric hands the started screens back newest first.
            List<Intent> started = new ArrayList<>();
            // Drains every started Intent; those without a component cannot be built here and are
            // dropped.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) {
                    // Inserting at index 0 turns newest-first into oldest-first. If A and then B
                    // started, the list becomes [A, B], the pushes leave B on top, and A waits
                    // beneath it as on a device.
                    started.add(0, next);
                }
            }
            for (Intent next : started) {
                screens.push(next);
            }
            // The size check keeps the bottom screen even when it is finishing, so something is
            // always left to print. Only finishing activities are popped here, never waiting
            // Intents.
            while (screens.size() > 1 && screens.peek() instanceof Activity && ((Activity) screens.peek()).isFinishing()) {
                screens.pop();
            }
            settled++;
            // One Intent is created per round. Deeper Intents wait until the screens above them
            // are gone.
            if (screens.peek() instanceof Intent) {
                Intent next = (Intent) screens.pop();
                screens.push(start(Class.forName(next.getComponent().getClassName()), next));
                settled = 0;
            }
        }
        // The loop exits only after a round whose top was not an Intent, so the top here is an
        // activity.
        Activity activity = (Activity) screens.peek();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Class<?> screen, Intent intent) {
        // setup drives the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
    }

    private static void printTexts(View view) {
        // Invisible and gone subtrees are skipped whole, so hidden texts are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. Any TextView subclass, EditText or Button included, prints its
        // text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
