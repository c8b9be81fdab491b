/*
 * Wraps an AlertDialog that holds back the first login until the user agrees. One object is both
 * the button listener and the cancel listener, so every way of closing ends in either a repeated
 * flow.login or flow.notifyCancel.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;

/**
 * Asks the user to agree to join before the first login. Agreeing records it and runs the login
 * again; declining cancels it.
 */
class LoginConfirmDialog implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    final LoginFlow flow;
    final Context context;
    final Activity activity;
    final LoginListener listener;

    LoginConfirmDialog(LoginFlow flow, Context context, Activity activity, LoginListener listener) {
        this.flow = flow;
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.login_join_agreement_title)
                .setMessage(R.string.login_join_agreement_message)
                .setPositiveButton(R.string.login_join_agree, this)
                .setNegativeButton(R.string.login_join_disagree, this)
                .setOnCancelListener(this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The agreement is saved before the repeated login, so it is already stored when
            // flow.login runs with the same activity and listener.
            LineDecoPreferenceHelper.markUserJoinAgreed();
            flow.login(activity, listener);
        } else {
            // The negative button. A button click dismisses the dialog rather than cancelling it,
            // so onCancel does not also fire and the listener is told once.
            flow.notifyCancel(listener);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        flow.notifyCancel(listener);
    }
}
