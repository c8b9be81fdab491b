package com.peldatia.android.linedeco.ui.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * The loading / error overlay of a screen: a progress bar while loading, a message with a retry
 * button on error, and nothing once the content is shown.
 */
public class StateView extends FrameLayout {
    private final View progress;
    private final View errorLayout;
    private final TextView errorText;

    private StateView(Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.view_state, this, true);
        progress = findViewById(R.id.state_progress);
        errorLayout = findViewById(R.id.state_error_layout);
        errorText = (TextView) findViewById(R.id.state_error_text);
        setClickable(true);
    }

    public static StateView create(Activity activity) {
        return new StateView(activity);
    }

    /**
     * Covers the whole of the given parent (a frame-like layout).
     */
    public void attachTo(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        findViewById(R.id.state_retry_button).setOnClickListener(listener);
    }

    public void setState(ViewState state) {
        setVisibility(state == ViewState.CONTENT ? GONE : VISIBLE);
        progress.setVisibility(state == ViewState.LOADING ? VISIBLE : GONE);
        errorLayout.setVisibility(state == ViewState.ERROR ? VISIBLE : GONE);
        if (state == ViewState.ERROR) {
            errorText.setText(R.string.home_state_error);
        }
    }

    public void setStateWithError(ViewState state, ErrorType errorType) {
        setState(state);
        if (state == ViewState.ERROR && errorType == ErrorType.SERVER_ERROR) {
            errorText.setText(R.string.home_state_server_error);
        }
    }
}
