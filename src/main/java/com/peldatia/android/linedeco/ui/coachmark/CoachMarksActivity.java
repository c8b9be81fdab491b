/*
 * Shows one coach mark screen, chosen by the "coachmark_type" intent extra, and marks it as shown
 * in the default shared preferences as soon as it is built. For type 10 it also moves the target
 * view by a bottom margin taken from the intent. isCoachMarkShown is the static check other
 * screens use to read those flags back, and it only consults them while
 * LineDecoApplication.coachMarkEnabled is set.
 */
package com.peldatia.android.linedeco.ui.coachmark;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.base.BaseActivity;

public class CoachMarksActivity extends BaseActivity {
    /**
     * Initialized when the class loads, so LineDecoApplication.getInstance() must already return
     * the application by then.
     */
    private static final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LineDecoApplication.getInstance());

    View.OnClickListener closeClickListener = new CloseClickListener(this);

    private int coachMarkType;

    @Override
    protected void onResume() {
        super.resumeWithScreenName(CoachMarksActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before any content is set, so this call precedes setContentView
        // in setupContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setupContentView();

        // Looks up the close button in the layout that was just set, so this call must follow
        // setupContentView.
        setupCloseButton();

        // coachMarkType is only known after setupContentView has read it from the intent.
        applyTargetMargin(coachMarkType);
    }

    private void setupContentView() {
        String key = "";

        // Types 10 to 13 each pick a layout and its preference key; a missing extra falls back to
        // 10.
        coachMarkType = getIntent().getIntExtra("coachmark_type", 10);

        switch (coachMarkType) {
            case 10:
                setContentView(R.layout.coachmark_icon_confirm);
                key = "coachmark_pref_key_iconconfirm";
                break;
            case 11:
                setContentView(R.layout.coachmark_app_list);
                key = "coachmark_pref_key_iconapplist";
                break;
            case 12:
                setContentView(R.layout.coachmark_app_list_include_seeallapps);
                key = "coachmark_pref_key_iconapplist_include_seeallapps";
                break;
            case 13:
                setContentView(R.layout.coachmark_theme_apply);
                key = "coachmark_pref_key_themeapplyicon";
                break;
            default:
                break;
        }

        // Records the flag when the screen is built, before the user closes it.
        savePreference(key, true);
    }


    private void applyTargetMargin(int coachMarkType) {
        switch (coachMarkType) {
            case 10:
                View view = findViewById(R.id.coachMark_iconConfirm_targetView);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // The value is used as pixels, as passed by the caller; a missing extra gives 0.
                int bottomInPixel = getIntent().getIntExtra("targetview_bottom_margin", 0);
                params.bottomMargin = bottomInPixel;
                view.setLayoutParams(params);
                break;
            default:
                break;
        }
    }

    private void setupCloseButton() {
        ImageView closeBtn = (ImageView) findViewById(R.id.coachMark_iconConfirm_closeButton);
        closeBtn.setOnClickListener(closeClickListener);
    }

    /**
     * Returns false whenever coach marks are disabled, so callers then treat every mark as not yet
     * shown.
     */
    public static boolean isCoachMarkShown(String key) {
        boolean result = false;

        if (LineDecoApplication.coachMarkEnabled) {
            result = preferences.getBoolean(key, false);
        }

        return result;
    }

    private void savePreference(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so the flag is stored before onCreate continues.
        editor.commit();
    }
}
