/*
 * Builds a dialog in code: a vertical layout with a title, a message, and a row with Cancel then
 * OK. Each part has a fixed id that subclasses such as OptionDialog find with findViewById. OK
 * runs onConfirm and then dismisses; Cancel only dismisses. addButton gives a button a ButtonClick
 * that calls a DialogInterface listener and then dismisses. After addButton is used on OK, a press
 * no longer reaches onConfirm.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.util.DensityUtil;

/**
 * A title, a message and OK / Cancel. Subclasses act in onConfirm; other callers add their own
 * buttons with addButton.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button cancelButton;
    private final Button okButton;

    public ConfirmDialog(Context context) {
        this(context, null, null);
    }

    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dpToPx(16.0);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setId(R.id.dialog_title);
        messageView = new TextView(context);
        messageView.setId(R.id.dialog_message);
        layout.addView(titleView);
        layout.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setId(R.id.dialog_cancel);
        cancelButton.setText(android.R.string.cancel);
        // With a null listener, Cancel only dismisses.
        cancelButton.setOnClickListener(new ButtonClick(this, null, DialogInterface.BUTTON_NEGATIVE));
        okButton = new Button(context);
        okButton.setId(R.id.dialog_ok);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new ConfirmClick(this));
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        layout.addView(buttons);
        setContentView(layout);
        setTitleText(title);
        setMessage(message);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        // A null or empty title hides the title row, so dialogs built with a null title show no
        // gap.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public String getMessageText() {
        return messageView.getText().toString();
    }

    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    public void hideMessage() {
        messageView.setVisibility(View.GONE);
    }

    /**
     * Puts the listener on the OK (BUTTON_POSITIVE) or Cancel button and names it; the dialog
     * closes after the listener ran.
     */
    public void addButton(int which, CharSequence label, DialogInterface.OnClickListener listener) {
        // Any value other than BUTTON_POSITIVE, BUTTON_NEUTRAL included, targets the Cancel
        // button.
        Button button = which == DialogInterface.BUTTON_POSITIVE ? okButton : cancelButton;
        button.setText(label);
        // Makes the button visible again, so a button hidden by hideCancelButton reappears when
        // addButton targets it.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new ButtonClick(this, listener, which));
    }

    /**
     * Runs when OK is pressed, before the dialog closes.
     */
    public void onConfirm() {
    }

    static class ConfirmClick implements View.OnClickListener {
        final ConfirmDialog dialog;

        ConfirmClick(ConfirmDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // onConfirm runs while the dialog is still showing, so a subclass can still read its
            // views.
            dialog.onConfirm();
            dialog.dismiss();
        }
    }

    static class ButtonClick implements View.OnClickListener {
        final ConfirmDialog dialog;
        final DialogInterface.OnClickListener listener;
        final int which;

        ButtonClick(ConfirmDialog dialog, DialogInterface.OnClickListener listener, int which) {
            this.dialog = dialog;
            this.listener = listener;
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            // The listener gets this dialog and the which constant given to addButton.
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            dialog.dismiss();
        }
    }
}
