/*
 * Untitled dialog with a title text, a message and two buttons whose labels depend on the
 * IntroType given at construction. Each button first dismisses the dialog and then calls the
 * listener stored for its side, if any, so a button with no listener just closes. The share and
 * close setters are only aliases for the positive and negative ones, and each call replaces the
 * listener set before.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;

/**
 * The intro of a LINE event share: a title, a message and two buttons. The intro's buttons are
 * share and close, the confirmation's OK and cancel; a button closes the dialog, then runs its
 * listener.
 */
public class IntroDialog extends Dialog {
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public IntroDialog(Context context, IntroType type) {
        super(context);
        // requestWindowFeature must come before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_line_intro);
        // Any other type, EVENT_ITEM_SHARE_CONFIRM included, gets the OK and cancel labels.
        boolean intro = type == IntroType.EVENT_ITEM_SHARE_INTRO;
        ((TextView) findViewById(R.id.line_intro_positive)).setText(intro ? R.string.lineshare_share : R.string.ok);
        ((TextView) findViewById(R.id.line_intro_negative)).setText(intro ? R.string.lineshare_close : R.string.cancel);
        findViewById(R.id.line_intro_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the listener runs closes the dialog even when no listener is
                // set. A listener that opens another dialog does so after this one is gone.
                dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }
            }
        });
        findViewById(R.id.line_intro_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick(view);
                }
            }
        });
    }

    public void setIntroTitle(String title) {
        ((TextView) findViewById(R.id.line_intro_title)).setText(title);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.line_intro_message)).setText(message);
    }

    public void setOnShareListener(View.OnClickListener listener) {
        setOnPositiveListener(listener);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        setOnNegativeListener(listener);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        this.negativeListener = listener;
    }
}
