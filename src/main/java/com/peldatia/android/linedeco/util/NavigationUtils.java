/*
 * Starts the app's screens and reads the running task's top activity. It opens the main activity
 * with a scheme or with deco options, the splash screen, a scheme handler or the shortcut chooser.
 * handleScheme ties these together: it counts widget launches, opens main unless the scheme skips
 * it, runs the scheme's handler, then opens splash unless the scheme skips that. Most starters
 * return without doing anything for a null context or activity; openSplash needs a non-null
 * context.
 */
package com.peldatia.android.linedeco.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.applier.iconapplier.ShortcutAppChooserDialog;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.main.SplashActivity;
import com.peldatia.android.linedeco.ui.main.scheme.SchemeHandler;
import com.peldatia.android.linedeco.ui.main.scheme.SchemeHandlerFactory;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

import java.util.List;

public class NavigationUtils {
    public static boolean isActivityAlive(Activity activity) {
        // True only for a non-null activity that is not finishing.
        return (activity == null || activity.isFinishing()) ? false : true;
    }

    public static String getTopPackageName(Context context) {
        ComponentName topActivity = getTopActivity(context);
        // Returns an empty string rather than null when no top activity is found, so callers can
        // compare the result directly.
        return topActivity == null ? "" : topActivity.getPackageName();
    }

    private static ComponentName getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            // Without an ActivityManager the lookup ends with null.
            return null;
        }
        // Asks for at most one task, the top one; a null or empty list gives null.
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
        return list == null || list.isEmpty() ? null : list.get(0).topActivity;
    }

    public static void openMainWithScheme(Context context, Scheme scheme) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            // Scheme must fit one of putExtra's typed overloads, such as Parcelable or
            // Serializable, for this call to compile.
            intent.putExtra("scheme", scheme);
            // An existing MainActivity is brought forward and
            // activities above it finish.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    public static void openMain(Context context, DecoType decoType, boolean backToMain) {
        // Same as openMainWithOptions with useDiy set to false.
        openMainWithOptions(context, decoType, backToMain, false);
    }

    public static void openMainWithOptions(Context context, DecoType decoType, boolean backToMain, boolean useDiy) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            // MainActivity.createExtras builds the extras bundle; its second argument is passed as
            // null here.
            intent.putExtras(MainActivity.createExtras(decoType, null, backToMain, useDiy));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    public static void handleScheme(Context context, Scheme scheme) {
        // A widget launch is counted before any screen is opened or handler run.
        if (scheme.isFromWidget()) {
            EventTracker.track(EventName.EXE_CNT_WIDGET);
        }
        // With skipsMain set, only the handler runs. Otherwise main is started with the scheme
        // first and the handler runs after it, so both see the same scheme.
        if (scheme.skipsMain()) {
            runSchemeHandler(context, scheme);
        } else {
            openMainWithScheme(context, scheme);
            runSchemeHandler(context, scheme);
        }
        // Splash is started last, after main and the handler. Its fromNotification extra comes
        // from the scheme.
        if (!scheme.skipsSplash()) {
            openSplash(context, scheme.isFromNotification());
        }
    }

    public static void openSplash(Context context, boolean isNotification) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("fromNotification", isNotification);
        context.startActivity(intent);
    }

    public static void runSchemeHandler(Context context, Scheme scheme) {
        if (context != null) {
            // The factory may return null, and then nothing runs.
            SchemeHandler handler = SchemeHandlerFactory.create(context, scheme);
            if (handler != null) {
                handler.handle();
            }
        }
    }

    public static void showShortcutChooser(Activity activity, BaseIcon icon, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, ShortcutAppChooserDialog.class);
            // The chooser is opened for a result under requestCode, with call_rename_dialog set
            // and the icon passed as an extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("call_rename_dialog", true);
            intent.putExtra("icon_baseicon", icon);
            activity.startActivityForResult(intent, requestCode);
            // overridePendingTransition must come right after the start call to replace the
            // default transition with the dialog animations.
            activity.overridePendingTransition(R.anim.enter_dialog, R.anim.exit_dialog);
        }
    }

    /**
     * Uses the application context and does no null checks, unlike the private overload; an empty
     * task list gives null.
     */
    public static ComponentName getTopActivity() {
        // Reads the service from the application context, so LineDecoApplication must be able to
        // provide that context when this runs.
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) LineDecoApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return tasks.isEmpty() ? null : tasks.get(0).topActivity;
    }
}
