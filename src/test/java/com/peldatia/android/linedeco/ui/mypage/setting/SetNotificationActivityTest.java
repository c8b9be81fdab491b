/*
 * Toggles the two rows of SetNotificationActivity and checks that the server's push token, the
 * local prefs and the push registration follow the rows. It covers turning notifications off, a
 * failed turn-on, a successful turn-on with a new registration id, a failed turn-off and the popup
 * row. A failed change is produced by pointing server_url at a closed port, and calling
 * startServer afterwards lets the next toggle reach the server again.
 */
package com.peldatia.android.linedeco.ui.mypage.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import pushprovider.PushProvider;

@RunWith(RobolectricTestRunner.class)
public class SetNotificationActivityTest {
    @BeforeClass
    public static void server() {
        // Started once for the whole class; the test body calls it again after each run against
        // the closed port.
        TestSupport.startServer();
    }

    @Test
    public void togglesChangeServerRegistrationPushServiceAndPrefs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String uuid = PreferenceManager.getDefaultSharedPreferences(app).getString("uuid", null);
        String first = LineDecoPreferenceHelper.getRegistrationId();
        // The start's token report is answered (not only taken): a late answer would turn the choice on again.
        TestSupport.waitFor(() -> first.equals(StubServer.pushToken(uuid)) && !LineDecoPreferenceHelper.isPushAcceptTimeUnset());

        SetNotificationActivity activity = Robolectric.buildActivity(SetNotificationActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.noti_type_list);
        // Laying the list out creates the row views that getChildAt reads.
        list.layout(0, 0, 480, 800);
        CheckBox noti = list.getChildAt(0).findViewById(R.id.noti_type_check);
        CheckBox popup = list.getChildAt(1).findViewById(R.id.noti_type_check);
        assertTrue(noti.isChecked() && popup.isChecked());

        noti.performClick();
        // Turning notifications off clears the server's token and the receive pref. Sending to the
        // old id then returns false, which shows the push registration is gone.
        TestSupport.waitFor(() -> StubServer.pushToken(uuid) == null && !LineDecoPreferenceHelper.isReceiveNoti());
        assertFalse(PushProvider.send(app, first, new Bundle()));

        // A change the server can't take is undone: the row, the pref and the push registration stay as they were.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("server_url", "http://127.0.0.1:" + closed.getLocalPort());
        noti.performClick();
        // The row is looked up again on every poll instead of through noti, so the check follows
        // what the list currently shows.
        TestSupport.waitFor(() -> !((CheckBox) list.getChildAt(0).findViewById(R.id.noti_type_check)).isChecked());
        assertFalse(LineDecoPreferenceHelper.isReceiveNoti());
        assertFalse(PushProvider.send(app, LineDecoPreferenceHelper.getRegistrationId(), new Bundle()));
        TestSupport.startServer();

        noti.performClick();
        TestSupport.waitFor(() -> LineDecoPreferenceHelper.isReceiveNoti()
                && LineDecoPreferenceHelper.getRegistrationId().equals(StubServer.pushToken(uuid)));
        // Turning notifications back on registers a fresh id that differs from the first one, and
        // the server stores that new id.
        assertNotEquals(first, LineDecoPreferenceHelper.getRegistrationId());
        assertTrue(PushProvider.send(app, LineDecoPreferenceHelper.getRegistrationId(), new Bundle()));

        // The same closed port again: a failed turn-off must leave the row checked, the pref on
        // and the registration usable.
        System.setProperty("server_url", "http://127.0.0.1:" + closed.getLocalPort());
        noti.performClick();
        TestSupport.waitFor(() -> ((CheckBox) list.getChildAt(0).findViewById(R.id.noti_type_check)).isChecked());
        assertTrue(LineDecoPreferenceHelper.isReceiveNoti());
        assertTrue(PushProvider.send(app, LineDecoPreferenceHelper.getRegistrationId(), new Bundle()));
        TestSupport.startServer();

        popup.performClick();
        // The popup row changes only the local pref, which is checked right after the click with
        // no wait.
        assertFalse(LineDecoPreferenceHelper.isReceiveNotiPopup());
    }
}
