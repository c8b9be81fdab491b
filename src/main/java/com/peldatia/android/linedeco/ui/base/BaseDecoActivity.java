/*
 * Shared behaviour of the deco detail pagers. It wires the action bar's share and info buttons to
 * subclass hooks, tracks paused state across onResume and onPause, and runs a main-thread delayed
 * refresh that calls onDecoUpdated. It also provides the apply, pack and share actions on the
 * current deco. Subclasses supply getCurrentDeco and the hooks; requestUse, openDecoPack and
 * startShare all read the current deco or start other screens from it. A locked wallpaper stops
 * requestUse with a buy-first message before any server call.
 */
package com.peldatia.android.linedeco.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.Deco;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ShareContent;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.share.ShareChooser;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;

/**
 * Base of a detail pager of decos (wallpapers): the current deco, its share and apply, a delayed
 * refresh, and the pack a deco belongs to.
 */
public abstract class BaseDecoActivity extends BaseDetailActivity {
    /**
     * Bound to the main looper, so the refresh task, and with it onDecoUpdated, runs on the UI
     * thread whatever thread schedules it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks in scheduleRefresh can find and drop a pending run.
     */
    private final Runnable updateTask = new DecoUpdateTask(this);
    private boolean paused;

    protected abstract Deco getCurrentDeco();

    /**
     * The user asked to share the current deco.
     */
    protected abstract void onShareSelected();

    /**
     * The user asked to apply the current deco.
     */
    protected abstract void onApplySelected();

    /**
     * The decos may have changed: show them again.
     */
    protected abstract void onDecoUpdated();

    /**
     * The action bar's share and info buttons.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The buttons exist only in layouts that include them, so each listener is set only when
        // its button is found.
        if (getShareButton() != null) {
            getShareButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareSelected();
                }
            });
        }
        if (getInfoButton() != null) {
            getInfoButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view passed is the tapped info button itself.
                    showInfoDialog((ImageView) v);
                }
            });
        }
    }

    /**
     * The info button was tapped: the screen shows the current deco's details.
     */
    public void showInfoDialog(ImageView infoButton) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    protected boolean isPaused() {
        return paused;
    }

    protected void scheduleRefresh(long delayMillis) {
        // Removing first keeps at most one pending refresh: calling with 500 and then 1000 ms runs
        // the task once, 1000 ms after the second call.
        handler.removeCallbacks(updateTask);
        handler.postDelayed(updateTask, delayMillis);
    }

    /**
     * Asks the server for the deco to apply.
     */
    protected <T> void requestUse(DecoType decoType, int decoSeq, ResultCallback<T> callback) {
        // A locked wallpaper (paid and not bought) is not applied.
        if (getCurrentDeco() instanceof Wallpaper && ((Wallpaper) getCurrentDeco()).isLocked()) {
            Toast.makeText(this, R.string.android_buy_before_use, Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback receives the server's answer; it is never called for a locked wallpaper.
        ApiManager.requestDecoItem(decoType, decoSeq, callback);
    }

    /**
     * Opens the theme pack the current wallpaper belongs to.
     */
    protected void openDecoPack() {
        Deco deco = getCurrentDeco();
        // Only a wallpaper with a valid theme seq opens anything; other decos are ignored.
        if (deco instanceof Wallpaper && BaseDeco.isValidSeq(((Wallpaper) deco).getThemeSeq())) {
            Intent intent = new Intent(this, ThemeDetailActivity.class);
            intent.putExtras(ThemeDetailActivity.newThemeArgs(((Wallpaper) deco).getThemeSeq(), false));
            startActivity(intent);
        }
    }

    /**
     * The share chooser for the content.
     */
    protected void startShare(ShareContent content) {
        // The listener carries the content, so the share type chosen later is sent together with
        // it.
        new ShareChooser(this, new ContentShareListener(this, content)).show();
    }
}
