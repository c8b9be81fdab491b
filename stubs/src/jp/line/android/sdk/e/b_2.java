// Part of the LINE SDK stand-in (see jp.line.android.sdk.c_2): a login in progress.
package jp.line.android.sdk.e;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public enum Progress { STARTED, SUCCESS, FAILED, CANCELED }

    private Progress progress = Progress.STARTED;
    private jp.line.android.sdk.f.a_2 token;
    private Throwable cause;
    private final List<d> listeners = new ArrayList<d>();

    /** Calls the listener when the login ends (at once when it has ended). */
    public void a(d listener) {
        if (progress == Progress.STARTED) {
            listeners.add(listener);
        } else {
            listener.a(this);
        }
    }

    void finish(Progress progress, jp.line.android.sdk.f.a_2 token, Throwable cause) {
        this.progress = progress;
        this.token = token;
        this.cause = cause;
        for (d listener : listeners) {
            listener.a(this);
        }
        listeners.clear();
    }

    public Progress d() {
        return progress;
    }

    public jp.line.android.sdk.f.a_2 g() {
        return token;
    }

    public Throwable h() {
        return cause;
    }
}
