/*
 * Lets the user pick a wallpaper and returns its file as the activity result. onCreate copies
 * saved state into the intent extras, attaches a StateView, requests wallpapers through
 * WallpaperApi with a callback holding this activity, and adds a WallpaperListFragment only on
 * first creation. A pick arrives through onWallpaperPicked, where a path becomes a file Uri in a
 * RESULT_OK intent before the activity finishes.
 */
package com.peldatia.android.linedeco.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.data.WallpaperApi;
import com.peldatia.android.linedeco.ui.base.BaseActivity;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperListFragment;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperPickListener;

import java.io.File;

public class WallpaperPickActivity extends BaseActivity implements View.OnClickListener, WallpaperPickListener {

    android.support.v4.app.FragmentManager fragmentManager;
    boolean initialized = false;
    StateView stateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Merging saved state into the intent means later reads of getIntent extras see the
        // restored values after recreation.
        if (savedInstanceState != null) {
            getIntent().putExtras(savedInstanceState);
        }
        fragmentManager = this.getSupportFragmentManager();

        setupContentLayout();
        // The state view must be attached before loadWallpapers, which sets the LOADING state on it.
        stateView = StateView.create(this);
        stateView.attachTo((ViewGroup) findViewById(R.id.content));
        stateView.setOnRetryClickListener(new WallpaperRetryListener(this));

        // Runs on every creation, so a configuration change issues a fresh request.
        loadWallpapers();

        // The menu view may be absent from the layout; when present it is hidden.
        if (getMenuView() != null) {
            getMenuView().setVisibility(View.INVISIBLE);
        }

        setTitle(getString(R.string.title_wallpaper));
        // After recreation the fragment manager restores the existing list fragment, so adding
        // another here would put a duplicate on top.
        if (savedInstanceState == null) {
            WallpaperListFragment wallpaperListFragment = new WallpaperListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content, wallpaperListFragment).commit();
        }
    }

    /**
     * Each call resets the state view to LOADING before sending a new request whose callback holds
     * this activity.
     */
    final void loadWallpapers() {
        stateView.setState(ViewState.LOADING);
        WallpaperApi.requestWallpapers(new WallpapersLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The menu click only records a tracking event.
            case R.id.aa_imageView_menu:
                EventTracker.track(EventName.MENU_CNT);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onWallpaperPicked(String imagePath) {
        // A null path skips setResult, so the caller gets the default RESULT_CANCELED with no
        // data.
        if (imagePath != null) {
            Intent intent = new Intent();
            Uri uri = Uri.fromFile(new File(imagePath));
            intent.setData(uri);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }
}
