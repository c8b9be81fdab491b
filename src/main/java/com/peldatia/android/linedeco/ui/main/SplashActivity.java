/*
 * Holds the launcher screen until its two start-up requests have both come back, answered or
 * failed. Each StartStepCallback calls onStartStepDone once, counting pendingRequests down from 2.
 */
package com.peldatia.android.linedeco.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.callback.ApiManager;

/**
 * The launcher screen: sends the start-up requests, then opens the main screen. Opened after a
 * link (with the "fromNotification" extra), it only closes, since the main screen is below it.
 */
public class SplashActivity extends Activity {
    private int pendingRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        pendingRequests = 2;
        ApiManager.getInitialStartInfo(this, new StartStepCallback<>(this));
        ApiManager.getMinimumVersion(new StartStepCallback<>(this));
    }

    void onStartStepDone() {
        // With 2 pending, the first reply leaves 1 and returns early, and the second reaches 0 and
        // goes on. A later call finds the screen already finishing and does nothing.
        if (--pendingRequests > 0 || isFinishing()) {
            return;
        }
        if (!getIntent().hasExtra("fromNotification")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
}
