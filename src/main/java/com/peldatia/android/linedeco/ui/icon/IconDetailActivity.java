/*
 * Loads one icon by the deco_seq extra and shows its name and thumbnail, with a state view for
 * loading and errors. onCreate inflates the layout into the toolbar activity's content frame and
 * attaches the state view. It routes both the retry and the apply button through one click
 * listener, then calls load. The callback stores the icon through bindIcon. The apply button does
 * nothing until that field is set; after that it opens the shortcut chooser with request code 301.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.base.BaseToolbarActivity;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.util.NavigationUtils;

/**
 * One icon ("deco_seq"): its image and name; "apply" lets the user choose the app whose
 * home-screen shortcut gets it (request 301).
 */
public class IconDetailActivity extends BaseToolbarActivity {
    static final int REQUEST_SHORTCUT = 301;
    BaseIcon icon;
    StateView stateView;

    /**
     * "save" keeps the visit in the selection record; "check_update" is the detail screens' update
     * flag.
     */
    public static Bundle createArguments(int decoSeq, boolean save, boolean checkUpdate) {
        // Pass the result as intent extras; load reads save and deco_seq from the intent.
        Bundle args = new Bundle();
        args.putInt("deco_seq", decoSeq);
        args.putBoolean("save", save);
        args.putBoolean("check_update", checkUpdate);
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        View.inflate(this, R.layout.activity_icon_detail, (FrameLayout) findViewById(R.id.content));
        stateView = StateView.create(this);
        stateView.attachTo((ViewGroup) findViewById(R.id.icon_detail_layout));
        stateView.setOnRetryClickListener(new ClickListener(this));
        findViewById(R.id.icon_detail_apply).setOnClickListener(new ClickListener(this));
        load();
    }

    @Override
    protected void onResume() {
        super.resumeWithScreenName(IconDetailActivity.class.getSimpleName());
    }

    final void load() {
        stateView.setState(ViewState.LOADING);
        // Shows loading first so that a retry replaces the error view; a missing deco_seq extra is
        // sent as -1 and a missing save extra as false.
        ApiManager.getIcon(getIntent().getBooleanExtra("save", false), getIntent().getIntExtra("deco_seq", -1), -1, new IconCallback(this));
    }

    /**
     * Sets the field before the views so that the apply listener sees the icon as soon as content
     * shows; the title and the name label both use the display name.
     */
    final void bindIcon(BaseIcon result) {
        icon = result;
        setTitle(result.getDisplayName());
        ((TextView) findViewById(R.id.icon_detail_name)).setText(result.getDisplayName());
        ((VolleyImageView) findViewById(R.id.icon_detail_image)).loadImage(ImageUrlResolver.getImageUrl(result.getThumbnailUrl()), null);
        stateView.setState(ViewState.CONTENT);
    }

    static class IconCallback implements ResultCallback<BaseIcon> {
        final IconDetailActivity activity;

        IconCallback(IconDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(BaseIcon result) {
            // A result for a finishing activity is ignored. A null result goes through onError as
            // UNKNOWN_ERROR, so the user gets the error view and retry instead of endless loading.
            if (activity.isFinishing()) {
                return;
            }
            if (result == null) {
                onError(ErrorType.UNKNOWN_ERROR);
            } else {
                activity.bindIcon(result);
            }
        }

        @Override
        public void onError(ErrorType errorType) {
            if (!activity.isFinishing()) {
                activity.stateView.setStateWithError(ViewState.ERROR, errorType);
            }
        }
    }

    /**
     * Apply opens the app chooser for the loaded icon; any other click (the state view's retry)
     * loads again.
     */
    static class ClickListener implements View.OnClickListener {
        final IconDetailActivity activity;

        ClickListener(IconDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The apply branch also needs a loaded icon, so an apply click during loading or after
            // an error does nothing.
            if (v.getId() != R.id.icon_detail_apply) {
                activity.load();
            } else if (activity.icon != null) {
                NavigationUtils.showShortcutChooser(activity, activity.icon, REQUEST_SHORTCUT);
            }
        }
    }
}
