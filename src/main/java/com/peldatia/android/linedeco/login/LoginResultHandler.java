/*
 * A LoginListener that is also a Handler: the send methods post messages, and handleMessage turns
 * them back into listener calls on the constructor's looper. Codes are 0 success, 1 error and 2
 * cancel.
 */
package com.peldatia.android.linedeco.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.peldatia.android.linedeco.bean.ErrorType;

public abstract class LoginResultHandler extends Handler implements LoginListener {

    public LoginResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                onLoginSuccess((AuthUser) msg.obj);
                break;
            case 1:
                onLoginError((ErrorType) msg.obj);
                break;
            case 2:
                onCancel();
                break;
        }
    }

    public void sendSuccess(AuthUser user) {
        sendMessage(createMessage(0, user));
    }

    public void sendError(ErrorType errorType) {
        sendMessage(createMessage(1, errorType));
    }

    public void sendCancel() {
       sendEmptyMessage(2);
    }

    /**
     * Reuses a pooled message from obtainMessage and falls back to a new Message if that is null;
     * what is set again and obj carries the user or error type.
     */
    private <T> Message createMessage(int what, T o) {
        Message msg = obtainMessage(what);
        if (msg == null) {
            msg = new Message();
        }
        msg.what = what;
        msg.obj = o;
        return msg;
    }
    
}
