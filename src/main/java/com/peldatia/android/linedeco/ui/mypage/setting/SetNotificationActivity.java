/*
 * Shows a settings screen with two notification options, one for receiving notifications and one
 * for popups, and hands their labels and the stored states from AppPreferences to a
 * NotificationTypeAdapter. updatePushSetting switches push on or off, choosing the push service by
 * the stored push type.
 */
package com.peldatia.android.linedeco.ui.mypage.setting;

import android.os.Bundle;
import android.widget.ListView;

import com.peldatia.android.linedeco.AppPreferences;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.base.BaseActivity;
import com.peldatia.android.linedeco.ui.push.PushManager;

public class SetNotificationActivity extends BaseActivity {

    ListView notiTypeList;
    String[] notiTypeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_notification);
        notiTypeList = (ListView) findViewById(R.id.noti_type_list);

        notiTypeNames = new String[]{getString(R.string.android_receive_noti), getString(R.string.android_receive_noti_popup)};
        notiTypeList.setAdapter(new NotificationTypeAdapter(this,
                this, R.id.noti_type_list,
                notiTypeNames, AppPreferences.getNotiTypeStates()));

        setTitle(getString(R.string.android_title_setting_noti));

    }

    @Override
    protected void onResume() {
        // Resume work goes to the base class, with the simple class name as the screen name.
        super.resumeWithScreenName(SetNotificationActivity.class.getSimpleName());
    }

    /**
     * Passing false unregisters from the service matching the stored type; passing true
     * re-registers with that type.
     */
    void updatePushSetting(boolean setPush) {
        if (!setPush) { // 푸시 설정 해제
            if (AppPreferences.getPushType() == 1) {
                PushManager.unregisterPushService(LineDecoApplication.getAppContext());
            } else if (AppPreferences.getPushType() == 2) {
                PushManager.unregisterSecondaryPush(LineDecoApplication.getAppContext());
            } else {
                // For a push type other than 1 or 2, the only action is resetting the type to -1.
                AppPreferences.setPushType(-1);
            }
        } else {    // 푸시 재설정
            int pushType = AppPreferences.getPushType(); // pushType 초기화하기 전에 현재 값을 보관
            AppPreferences.setPushType(-1);
            // Reading the type after the reset would always give -1, so nothing would be
            // registered.
            if (pushType == 1) {
                PushManager.registerPushService(LineDecoApplication.getAppContext(), true);
            } else if (pushType == 2) {
                PushManager.registerSecondaryPush(LineDecoApplication.getAppContext());
            }
        }
    }
}
