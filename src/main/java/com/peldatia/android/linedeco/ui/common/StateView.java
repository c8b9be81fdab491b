/*
 * Builds a full-size overlay of a centered progress bar, message and retry button, and picks which
 * of them show from a ViewState. attachTo adds it over a container. setStateWithError is the one
 * place that sets visibility and text, and setState passes it no error type. The retry listener
 * and the empty text are stored ahead of time and used when an ERROR or EMPTY state is later set.
 */
package com.peldatia.android.linedeco.ui.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * Loading, error (with retry) and empty overlay over a content group. It is added to the group as
 * its last, full-size child and hidden in the CONTENT state.
 */
public class StateView extends FrameLayout {
    private final ProgressBar progress;
    private final TextView message;
    private final Button retryButton;
    private String emptyText;
    private ViewState state = ViewState.CONTENT;

    public StateView(Context context) {
        super(context);
        // Fixed ids let the overlay, its message and its retry button be found with findViewById.
        setId(R.id.state_view);
        setBackgroundResource(R.color.screen_background);
        // Being clickable, the overlay consumes touches, so the content under it cannot be tapped
        // while it shows.
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setId(R.id.state_view_message);
        message.setGravity(Gravity.CENTER);
        retryButton = new Button(context);
        retryButton.setId(R.id.state_view_retry);
        retryButton.setText(R.string.android_retry);
        box.addView(progress);
        box.addView(message);
        box.addView(retryButton);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyText = context.getString(R.string.android_no_items);
        // Starts hidden to match the initial CONTENT state.
        setVisibility(GONE);
    }

    public static StateView create(Context context) {
        return new StateView(context);
    }

    public void attachTo(ViewGroup container) {
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void setEmptyText(String text) {
        // Takes effect on the next setState(EMPTY), because the text is only copied into the
        // message there.
        emptyText = text;
    }

    public ViewState getState() {
        return state;
    }

    public void setState(ViewState state) {
        setStateWithError(state, null);
    }

    public void setStateWithError(ViewState state, ErrorType errorType) {
        this.state = state;
        setVisibility(state == ViewState.CONTENT ? GONE : VISIBLE);
        progress.setVisibility(state == ViewState.LOADING ? VISIBLE : GONE);
        retryButton.setVisibility(state == ViewState.ERROR ? VISIBLE : GONE);
        // LOADING keeps whatever message text was there before but hides it.
        message.setVisibility(state == ViewState.ERROR || state == ViewState.EMPTY ? VISIBLE : GONE);
        if (state == ViewState.EMPTY) {
            message.setText(emptyText);
        } else if (state == ViewState.ERROR) {
            // A null error type, as passed by setState(ERROR), gets the generic try-again text.
            message.setText(errorType == ErrorType.NOT_ONSALE ? R.string.android_not_on_sale : R.string.android_error_try_again);
        }
        // Moving it to the last child keeps it above content views added to the container after
        // attachTo.
        if (state != ViewState.CONTENT) {
            bringToFront();
        }
    }
}
