/*
 * Popup screen for a push. onCreate fills the views from the starting intent's pushpopup_* extras
 * and wires the two buttons, and a receiver for ACTION_UPDATE refills the same views from a later
 * intent. The static showing flag is true from onCreate to onDestroy, and isShowing exposes it so
 * callers can choose between sending the update broadcast and starting a new popup.
 */
package com.peldatia.android.linedeco.ui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.callback.BitmapCallback;
import com.peldatia.android.linedeco.callback.ImageLoader;
import com.peldatia.android.linedeco.ui.base.BaseActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeParser;

/**
 * A push shown as a popup window: its image, title and content; "go" opens its link, close
 * dismisses it. While it is showing, a newer push replaces its content through the update
 * broadcast.
 */
public class PushPopUpWindowActivity extends BaseActivity {
    public static final String ACTION_UPDATE = "com.peldatia.android.linedeco.broadcast.pushpopupupdate";

    /**
     * Static, so it covers all instances; if two popups were alive at once, destroying either one
     * clears it.
     */
    private static boolean showing;

    /**
     * Holds the link of the push shown last; bind overwrites it, so go always opens the newest
     * push.
     */
    private String scheme;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            bind(intent);
        }
    };

    public static boolean isShowing() {
        return showing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_popup);
        showing = true;
        bind(getIntent());
        findViewById(R.id.pushpopup_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeParser.parse(PushPopUpWindowActivity.this, scheme);
                finish();
            }
        });
        findViewById(R.id.pushpopup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        IntentFilter filter = new IntentFilter(ACTION_UPDATE);
        // From API 33 a runtime receiver must say whether other apps may reach it;
        // RECEIVER_NOT_EXPORTED limits this one to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, filter);
        }
    }

    private void bind(Intent intent) {
        scheme = intent.getStringExtra("pushpopup_scheme");
        ((TextView) findViewById(R.id.pushpopup_title)).setText(intent.getStringExtra("pushpopup_title"));
        ((TextView) findViewById(R.id.pushpopup_content)).setText(intent.getStringExtra("pushpopup_content"));
        final ImageView image = (ImageView) findViewById(R.id.pushpopup_image);
        // Clearing the old bitmap and restoring visibility first keeps a previous push's image, or
        // a previous failure's GONE, from carrying over to the new push.
        image.setImageDrawable(null);
        image.setVisibility(View.VISIBLE);
        ImageLoader.loadBitmap(intent.getStringExtra("pushpopup_imgurl"), new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                image.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed() {
                image.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        resumeWithScreenName(PushPopUpWindowActivity.class.getSimpleName());
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the registration in onCreate. showing is cleared before
        // super, so isShowing is already false once teardown starts.
        unregisterReceiver(updateReceiver);
        showing = false;
        super.onDestroy();
    }
}
