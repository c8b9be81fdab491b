/*
 * Hosts one WallpaperDetailFragment and handles its clicks. onCreate reads a seq and a list type
 * from the intent, may ask ApiManager for the list's first cell, and hands the chosen seq to
 * showDetail. showDetail builds the fragment with the intent's other extras. The extras come from
 * createBundle, so the keys on both sides must match. onClick acts on the wallpaper the fragment
 * holds.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.CacheKey;
import com.peldatia.android.linedeco.callback.CacheType;
import com.peldatia.android.linedeco.callback.CellDetailLoader;
import com.peldatia.android.linedeco.callback.DecoResult;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.base.BaseActivity;
import com.peldatia.android.linedeco.ui.dialog.InfoDialog;

import java.util.HashMap;

/**
 * Hosts the wallpaper detail (WallpaperDetailFragment). Opened with a seq and the CacheType of the
 * list it came from: when CellDetailLoader holds that list, the selected cell is the wallpaper
 * shown. Clicks inside the detail come here: like, share, info, and a "you may also like" item.
 */
public class WallpaperDetailActivity extends BaseActivity implements View.OnClickListener {
    WallpaperDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);
        fragment = (WallpaperDetailFragment) getSupportFragmentManager().findFragmentById(R.id.wallpaper_detail_container);
        // A fragment already in the container means the activity was recreated with the fragment
        // restored; it only reloads its wallpaper, and the intent is not read again.
        if (fragment != null) {
            fragment.loadWallpaper();
            return;
        }
        final int seq = getIntent().getIntExtra("seq", -1);
        final CacheType cacheType = CacheType.fromString(getIntent().getStringExtra("cacheType"));
        // The server is asked for the list's first cell only when CellDetailLoader holds this seq
        // under the list type. Otherwise the intent's seq is shown directly, under HOME when no
        // type came.
        if (cacheType != null && CellDetailLoader.contains(seq, cacheType)) {
            HashMap<CacheKey, Object> params = new HashMap<>();
            params.put(CacheKey.SEQ, seq);
            ApiManager.loadDecoFromMap(params, cacheType, 1, new ResultCallback<DecoResult>() {
                @Override
                public void onResult(DecoResult result) {
                    // An empty reply, like an error, falls back to the seq from the intent.
                    showDetail(result.getList().isEmpty() ? seq : result.getList().get(0).getItemSeq(), cacheType);
                }

                @Override
                public void onError(ErrorType errorType) {
                    showDetail(seq, cacheType);
                }
            });
        } else {
            showDetail(seq, cacheType == null ? CacheType.HOME : cacheType);
        }
    }

    final void showDetail(int wallpaperSeq, CacheType cacheType) {
        // The reply may arrive after the user has left, so no fragment is added to a finishing
        // activity.
        if (isFinishing()) {
            return;
        }
        fragment = new WallpaperDetailFragment();
        fragment.setArguments(WallpaperDetailFragment.newArguments(wallpaperSeq, getIntent().getIntExtra("component_seq", -1), cacheType,
                getIntent().getIntExtra("tabSeq", -1), getIntent().getBooleanExtra("check_update", false)));
        // commitNow attaches the fragment at once, so loadWallpaper on the next line runs on a
        // fragment that is already added.
        getSupportFragmentManager().beginTransaction().replace(R.id.wallpaper_detail_container, fragment).commitNow();
        fragment.loadWallpaper();
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before the wallpaper has loaded are ignored.
        final BaseWallpaper wallpaper = fragment == null ? null : fragment.getWallpaper();
        if (wallpaper == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.wallpaper_info_favorite) {
            fragment.setFavoriteEnabled(false);
            // The server gets the new state before the local flag is flipped: a wallpaper that is
            // not liked is sent true, then marked liked and shown with the pressed icon.
            ApiManager.requestByFlag(wallpaper, !wallpaper.isFavorite());
            wallpaper.setFavorite(!wallpaper.isFavorite());
            fragment.infoView.getFavoriteButton().setImageResource(wallpaper.isFavorite() ? R.drawable.ic_like_press : R.drawable.ic_like_normal);
            fragment.setFavoriteEnabled(true);
            // Only a new like loads the also-like list; unliking leaves that list as it is shown.
            if (wallpaper.isFavorite()) {
                fragment.loadAlsoLike();
            }
        } else if (id == R.id.wallpaper_info_share) {
            // The system chooser gets the display name followed by a deep link built from the
            // wallpaper's deco seq.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, wallpaper.getDisplayName() + " " + Uri.parse("linedeco://wallpaper?seq=" + wallpaper.getDecoSeq())),
                    getString(R.string.android_share)));
        } else if (id == R.id.wallpaper_info_info) {
            InfoDialog dialog = new InfoDialog(this);
            // Null tags become an empty string; otherwise the tags are joined with spaces.
            dialog.setInfo(wallpaper.getDisplayName(), wallpaper.getSubtitle(), wallpaper.getDescription(), wallpaper.getCopyright(),
                    wallpaper.getTags() == null ? "" : TextUtils.join(" ", wallpaper.getTags()), wallpaper.getResolution(), wallpaper.getRegisteredDate());
            dialog.show();
        } else if (id == R.id.wallpaper_info_also_like_item) {
            // Each also-like item carries its BaseCell as the view tag. The new detail opens as a
            // related wallpaper with no component and no update check.
            BaseCell cell = (BaseCell) v.getTag();
            startActivity(new Intent(this, WallpaperDetailActivity.class)
                    .putExtras(createArguments(cell.getItemSeq(), CacheType.WALLPAPER_RELATED, -1, false)));
        }
    }

    /** Opened from a list of the given type (componentSeq -1 when none). */
    public static Bundle createArguments(int seq, CacheType cacheType, int componentSeq, boolean checkUpdate) {
        return createBundle(seq, cacheType, componentSeq, -1, checkUpdate);
    }

    /** Opened from a tab (tabSeq) of the home screen. */
    public static Bundle createBundle(int seq, CacheType cacheType, int componentSeq, int tabSeq, boolean checkUpdate) {
        Bundle bundle = new Bundle();
        bundle.putInt("seq", seq);
        // The type is stored by its name, so cacheType must not be null; onCreate reads it back
        // through CacheType.fromString.
        bundle.putString("cacheType", cacheType.name());
        bundle.putInt("component_seq", componentSeq);
        bundle.putInt("tabSeq", tabSeq);
        bundle.putBoolean("check_update", checkUpdate);
        return bundle;
    }
}
