package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.peldatia.android.linedeco.R;

/**
 * Tells that a mission is complete and its points were given; OK closes it. Smallest form its
 * callers need (the shared dialogs are owned by the theme area, issue 5).
 */
public class CompleteDialog extends Dialog {
    public CompleteDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_complete);
        findViewById(R.id.complete_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
