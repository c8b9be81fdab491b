package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;

/**
 * A message with buttons; a button closes the dialog and tells its listener which it was.
 * Smallest form its callers need (the shared dialogs are owned by the theme area, issue 5).
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
    }

    public void setMessageText(String message) {
        ((TextView) findViewById(R.id.confirm_dialog_message)).setText(message);
    }

    /**
     * which is a DialogInterface.BUTTON_* constant; the negative button goes first.
     */
    public void addButton(final int which, String label, final DialogInterface.OnClickListener listener) {
        ViewGroup buttons = (ViewGroup) findViewById(R.id.confirm_dialog_buttons);
        Button button = (Button) LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_button, buttons, false);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onClick(ConfirmDialog.this, which);
                }
            }
        });
        buttons.addView(button, which == DialogInterface.BUTTON_NEGATIVE ? 0 : buttons.getChildCount());
    }
}
