/*
 * Drives the app's push handling end to end under Robolectric, from a send through PushProvider to
 * what the user would see. A send does not run the receiving service by itself: deliver takes the
 * next started service intent, checks its class and runs it by hand. Both tests share the
 * application and one ShadowNotificationManager. Each test first waits until the stub server holds
 * the app's push token, so that a send has a registered target.
 */
package com.peldatia.android.linedeco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.main.scheme.SchemeActivity;
import com.peldatia.android.linedeco.ui.push.PushManager;
import com.peldatia.android.linedeco.ui.push.PushPopUpWindowActivity;
import com.peldatia.android.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import pushprovider.PushProvider;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow is taken once per test instance; cancelAll on the real NotificationManager
     * empties what it holds, which the second test relies on before checking size 0.
     */
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Runs once for the class; later startServer calls return the same server and only set the URL
     * property again.
     */
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** The app's start registers with the push provider and tells the stand-in server its id. */
    static String registrationAtStart(Application app) {
        String uuid = PreferenceManager.getDefaultSharedPreferences(app).getString("uuid", null);
        // The id is read once, before the wait, so the wait passes only when the server's token
        // for this uuid equals the id held at this point.
        String id = LineDecoPreferenceHelper.getRegistrationId();
        // Polls because the token reaches the server over the network; the wait fails after thirty
        // seconds if it never matches.
        TestSupport.waitFor(() -> id.equals(StubServer.pushToken(uuid)));
        return id;
    }

    /**
     * Each send needs exactly one deliver call, in order, because getNextStartedService consumes
     * the intent it returns; the service is then created and given one start command with startId
     * 1.
     */
    private void deliver(Class<? extends PushIntentService> service) {
        Intent delivered = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), delivered.getComponent().getClassName());
        Robolectric.buildService(service, delivered).create().startCommand(0, 1);
    }

    @Test
    public void popupPushShowsNotificationWithImagesAndPopupThatLaterPushesUpdate() {
        Bundle push = new Bundle();
        push.putInt("pushType", 1);
        push.putString("title", "Spring sale");
        push.putString("content", "Half price");
        push.putString("scheme", "linedeco://wallpaper");
        push.putString("imageUrl", "/img/push-1.png");
        push.putString("notificationImageUrl", "/img/push-1.png");
        push.putString("extraImageUrl", "/img/push-2.png");
        assertTrue(PushProvider.send(app, registrationAtStart(app), push));
        deliver(PushMessageService.class);
        // The notification may appear only after further main-looper passes, so it is waited for
        // rather than read at once.
        TestSupport.waitFor(() -> notifications.getNotification(1004) != null);
        Notification shown = notifications.getNotification(1004);
        assertEquals("Spring sale", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
        // The saved tap intent carries the push scheme with from=notification appended, and the
        // package manager must resolve it to SchemeActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("linedeco://wallpaper?from=notification", tap.getDataString());
        assertEquals(SchemeActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);

        // Delivery also starts the popup; its recorded intent is taken and the activity is built
        // from it so that its views can be read.
        Intent popupIntent = shadowOf(app).getNextStartedActivity();
        ActivityController<PushPopUpWindowActivity> controller = Robolectric.buildActivity(PushPopUpWindowActivity.class, popupIntent).setup();
        PushPopUpWindowActivity popup = controller.get();
        TextView title = popup.findViewById(R.id.pushpopup_title);
        assertEquals("Spring sale", title.getText().toString());

        // The same bundle is reused with only the title changed, so every other field matches the
        // first push.
        push.putString("title", "Last day");
        PushProvider.send(app, LineDecoPreferenceHelper.getRegistrationId(), push);
        deliver(PushMessageService.class);
        // Both the open popup's title and the title of notification 1004 must change, so the
        // update reuses the same notification id.
        TestSupport.waitFor(() -> title.getText().toString().equals("Last day")
                && "Last day".equals(notifications.getNotification(1004).extras.getCharSequence(Notification.EXTRA_TITLE).toString()));
        // No new activity is started for the second push: the popup already showing is updated in
        // place.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Tapping go finishes the popup and starts activities; the loop drains started intents
        // until one targets MainActivity, and ends with null if none does.
        popup.findViewById(R.id.pushpopup_go).performClick();
        assertTrue(popup.isFinishing());
        Intent opened;
        do { // the splash screen comes over it when the main screen is not running
            opened = shadowOf(app).getNextStartedActivity();
        } while (opened != null && !MainActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertNotNull(opened);
        // After pause, stop and destroy, isShowing must report false.
        controller.pause().stop().destroy();
        assertFalse(PushPopUpWindowActivity.isShowing());
    }

    @Test
    public void retentionPushIsFetchedAndShownOnlyWhileNotificationsAreOn() {
        registrationAtStart(app);
        // From here, deliveries must go to LocalPushIntentService, as deliver checks, and the
        // shown title "New themes" is not in the bundle, which carries only seq and pushType.
        PushManager.registerSecondaryPush(app);
        Bundle message = new Bundle();
        message.putInt("seq", 1);
        message.putInt("pushType", 1);
        PushProvider.send(app, LineDecoPreferenceHelper.getRegistrationId(), message);
        deliver(LocalPushIntentService.class);
        TestSupport.waitFor(() -> notifications.getNotification(1004) != null);
        assertEquals("New themes", notifications.getNotification(1004).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // With receive_noti off, the second delivery still sends a badge broadcast, bringing the
        // count to two, but posts no notification.
        LineDecoPreferenceHelper.putValue("receive_noti", false);
        PushProvider.send(app, LineDecoPreferenceHelper.getRegistrationId(), message);
        deliver(LocalPushIntentService.class);
        TestSupport.waitFor(() -> badges() == 2);
        // The extra second lets a late notification arrive before size is checked as 0.
        TestSupport.idle(1000);
        assertEquals(0, notifications.size());
    }

    /**
     * Counts every BADGE_COUNT_UPDATE broadcast sent so far; the list is never cleared, so counts
     * accumulate across deliveries within a test.
     */
    private long badges() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).count();
    }
}
