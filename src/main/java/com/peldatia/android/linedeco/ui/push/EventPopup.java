/*
 * Activity that walks a list of popup banners passed in its intent, showing each eligible one in
 * turn and recording when it may appear again. start launches it only if at least one banner is
 * eligible; onCreate then calls showNext, which skips banners whose stored reopen time is in the
 * future and finishes when none remain. Eligibility and dismissal share a private
 * SharedPreferences file keyed by popup sequence number, holding a reopen timestamp in
 * milliseconds or -1 for never. The loading, banner and dismiss methods are package-visible so the
 * click and thumbnail listeners can drive the same flow.
 */
package com.peldatia.android.linedeco.ui.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBanner;
import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.common.DebugUtils;
import com.peldatia.android.linedeco.ui.base.BaseActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeParser;
import com.peldatia.android.linedeco.util.log.Logger;

import java.io.Serializable;

public class EventPopup extends BaseActivity {

    private static final boolean TEST_MODE;
    public static final String TAG;

    static {
        // The result is ignored; test timings stay disabled.
        DebugUtils.isDebugMode();
        TEST_MODE = false;
        TAG = EventPopup.class.getSimpleName();
    }

    private BasePopupBannerList popupBannerList;
    BasePopupBanner currentBanner;

    private ProgressBar progressBar;
    private VolleyImageView eventImage;
    private ViewGroup doNotShowAgainLayout;
    private TextView doNotShowAgainText;
    private CheckBox doNotShowAgainCheckBox;
    private TextView goButton;
    ImageView closeButton;
    /**
     * Once this is set, showNext and loadThumbnail do nothing, so no further banner is loaded.
     */
    boolean dismissed = false;

    @Override
    protected void onResume() {
        super.resumeWithScreenName(EventPopup.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_popup);
        // Without a valid banner list there is nothing to show, so the activity closes before any
        // view lookup.
        if (!loadEventInfo()) {
            finish();
        } else {
            progressBar = (ProgressBar) findViewById(R.id.eventPopupDialog_progressBar);
            eventImage = (VolleyImageView) findViewById(R.id.eventPopupDialog_eventImage);

            doNotShowAgainLayout = (ViewGroup) findViewById(R.id.eventPopupDialog_doNotShowAgainLayout);
            doNotShowAgainText = (TextView) findViewById(R.id.eventPopupDialog_doNotShowAgainText);
            goButton = (TextView) findViewById(R.id.eventPopupDialog_goButton);
            goButton.setOnClickListener(clickListener);
            closeButton = (ImageView) findViewById(R.id.eventPopupDialog_closeButton);
            closeButton.setOnClickListener(clickListener);
            doNotShowAgainCheckBox = (CheckBox) findViewById(R.id.eventPopupDialog_doNotShowAgainCheckBox);

            showNext();
        }
    }

    /**
     * Does nothing once dismissed; otherwise it loads the next eligible banner's thumbnail, or
     * finishes when the list is exhausted.
     */
    final void showNext() {
        if (!dismissed) {
            if (findNextBanner()) {
                loadThumbnail();
            } else {
                finish();
            }
        }
    }

    /**
     * Recurses past ineligible banners. For example, with banner A (reopen time in the future) and
     * banner B (no stored time), A is skipped and currentBanner ends on B. Returns false when the
     * list runs out, leaving currentBanner on the last banner examined.
     */
    private boolean findNextBanner() {
        if (!popupBannerList.hasNext()) {
            return false;
        }
        currentBanner = popupBannerList.getNext();
        boolean availableBanner = isBannerAvailable(this, currentBanner, false);
        return availableBanner || findNextBanner();
    }

    View.OnClickListener clickListener = new EventPopupClickListener(this);

    final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        eventImage.setImageDrawable(getResources().getDrawable(R.drawable.event_bg2));
        doNotShowAgainLayout.setVisibility(View.INVISIBLE);
        // The check box is cleared so one banner's choice does not carry over to the next.
        doNotShowAgainCheckBox.setChecked(false);
        goButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
    }

    final void showBanner() {
        progressBar.setVisibility(View.INVISIBLE);

        updateDismissOption(currentBanner);

        // Go is hidden when the banner's end page is null or empty, since openBanner would have no
        // target.
        goButton.setVisibility(TextUtils.isEmpty(currentBanner.getEndPage()) ? View.INVISIBLE : View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    private void updateDismissOption(BasePopupBanner basePopupBanner) {
        // Negative days hide the option, zero offers a permanent opt-out, and positive values
        // offer one for that many days; computeReopenTime applies the same three cases.
        int dismissDays = basePopupBanner.getDismissDays();
        if (dismissDays < 0) {
            doNotShowAgainLayout.setVisibility(View.INVISIBLE);
        } else if (dismissDays == 0) {
            doNotShowAgainLayout.setVisibility(View.VISIBLE);
            doNotShowAgainText.setText(getString(R.string.android_eventPoup_dont_show_this_again));
        } else {
            doNotShowAgainLayout.setVisibility(View.VISIBLE);
            doNotShowAgainText.setText(getString(R.string.android_eventPoup_dont_show_this_again_for_days, dismissDays));
        }
    }

    private void loadThumbnail() {
        if (!dismissed) {
            eventImage.setImageUrl(currentBanner.getThumbnailUrl(), new ThumbnailListener(this), false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close directly: it stores the current choice and advances, and the
        // activity finishes only when no eligible banner is left.
        saveDismissChoice();
        showNext();
    }

    final void openBanner() {
        if (currentBanner != null) {
            SchemeParser.parse(this, currentBanner.getEndPage());
        }
    }

    private boolean loadEventInfo() {
        boolean isValid = false;
        Intent intent = getIntent();
        if (intent == null) {
            Logger.e(TAG, "getIntent == null _Err");
        } else {
            Serializable serializable = intent.getSerializableExtra("eventInfo");
            if (serializable == null) {
                Logger.e(TAG, "wrong Event Info Bundle _Err : " + serializable);
            } else {
                popupBannerList = (BasePopupBannerList) serializable;
                isValid = true;
            }
        }
        return isValid;
    }

    private long computeReopenTime(ReopenOption reopenOption) {
        long currentTime = System.currentTimeMillis();
        // One day in milliseconds, 86,400,000, or one minute when TEST_MODE is set.
        long dayTime = TEST_MODE ? 60 * 1000L : 24 * 60 * 60 * 1000L;
        switch (reopenOption) {
            case DO_NOT_SHOW:
                int dismissDays = currentBanner.getDismissDays();
                // Zero dismiss days means never again, stored as -1.
                if (dismissDays == 0) {
                    return -1;
                }
                if (dismissDays > 0) {
                    // dismissDays is widened to long before multiplying; for example, 3 days gives
                    // now plus 259,200,000 ms.
                    return currentTime + (dismissDays * dayTime);
                }
                break;
            case AFTER_24HOUR_REOPEN:
                return currentTime + dayTime;
        }
        // Reached for negative dismiss days, so the banner becomes eligible again immediately.
        return currentTime;
    }

    final void saveDismissChoice() {
        ReopenOption reopenOption;
        // An unchecked box still delays the banner by one day.
        if (doNotShowAgainCheckBox.isChecked())
            reopenOption = ReopenOption.DO_NOT_SHOW;
        else
            reopenOption = ReopenOption.AFTER_24HOUR_REOPEN;

        saveReopenTime(computeReopenTime(reopenOption));
    }

    private void saveReopenTime(long reOpenTime) {
        SharedPreferences preference = getSharedPreferences("EventPopupPreference", Context.MODE_PRIVATE);
        // The key embeds the sequence number, so sequence 12 uses availableReopenTime_12; commit
        // writes synchronously before returning.
        preference.edit().putLong(getReopenKey(getApplicationContext(), currentBanner.getPopupSeq()), reOpenTime).commit();
    }

    private static boolean hasAvailableBanner(Context context, BasePopupBannerList popupBannerList) {
        boolean available = false;
        for (BasePopupBanner basePopupBanner : popupBannerList.getPopupBannerList()) {
            // The |= operator evaluates every banner rather than stopping at the first eligible
            // one, so each gets its debug toast when that is enabled.
            available |= isBannerAvailable(context, basePopupBanner, TEST_MODE);
        }
        return available;
    }

    private static boolean isBannerAvailable(Context context, BasePopupBanner popupBanner, boolean debugOn) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences = context.getSharedPreferences("EventPopupPreference", Context.MODE_PRIVATE);
        long dayTime = TEST_MODE ? 60 * 1000L : 24 * 60 * 60 * 1000L;

        // A banner with no stored value defaults to one day in the past, so it counts as eligible.
        long reopenTime = preferences.getLong(getReopenKey(context, popupBanner.getPopupSeq()), currentTime - dayTime);
        if (debugOn) {
            if (reopenTime == -1) {
                Toast.makeText(context, popupBanner.getPopupSeq() + "번 이벤트 다시는 보지 않음", Toast.LENGTH_SHORT).show();
            } else if (currentTime > reopenTime) {
                Toast.makeText(context, popupBanner.getPopupSeq() + "번 이벤트 열수 있음", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, popupBanner.getPopupSeq() + "번 이벤트 " + (reopenTime - currentTime) / 1000 + "초 후 가능", Toast.LENGTH_SHORT).show();
            }
        }
        // -1 marks a permanent opt-out; any other value makes the banner eligible once that time
        // is not after now.
        return reopenTime != -1 && reopenTime <= currentTime;
    }

    private static String getReopenKey(Context context, int eventNo) {
        return "availableReopenTime_" + eventNo;
    }

    public static void start(Activity context, BasePopupBannerList eventInfo) {
        // Launching is skipped entirely when no banner is eligible, so the activity does not open
        // just to finish.
        if (!hasAvailableBanner(context, eventInfo))
            return;
        Intent intent = new Intent(context, EventPopup.class);
        // Passed as a Serializable extra under eventInfo, which loadEventInfo reads back.
        intent.putExtra("eventInfo", eventInfo);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.enter_dialog, R.anim.exit_dialog);
    }
}
