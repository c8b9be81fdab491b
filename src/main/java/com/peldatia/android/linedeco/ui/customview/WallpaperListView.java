/*
 * Shows a pack's wallpapers in a three-column BrickAdapterView, filled by a WallpaperListAdapter.
 * An optional section title can be put above the grid. The adapter gets this view and reads
 * clickListener to report taps with the wallpaper and its position.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.widget.LinearLayout;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterView;
import com.peldatia.android.linedeco.util.BannerViewFactory;
import com.peldatia.android.linedeco.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpapers of a pack, three a row; a tap goes to the click listener.
 */
public class WallpaperListView extends LinearLayout {

    public interface OnWallpaperClickListener {
        void onWallpaperClick(BaseWallpaper wallpaper, int position);
    }

    /**
     * Package-private so the adapter in the same package can read it when a wallpaper is tapped.
     * It may be null.
     */
    OnWallpaperClickListener clickListener;
    private final WallpaperListAdapter adapter;

    public WallpaperListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        adapter = new WallpaperListAdapter(this, context);
        // The 3 sets the column count.
        BrickAdapterView grid = new BrickAdapterView(context, 3);
        grid.setItemSpacing(DensityUtil.dpToPx(12.0), DensityUtil.dpToPx(6.0));
        grid.setAdapter(adapter);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Puts the section title above the wallpapers.
     */
    public void initLayout() {
        // Index 0 places the title above the grid that the constructor added.
        addView(BannerViewFactory.createSectionTitle(getContext(), getContext().getString(R.string.android_deco_pack_wallpapers_in_pack)), 0);
    }

    public void setData(List<BaseWallpaper> wallpapers) {
        // Passes a copy, so later changes to the caller's list do not reach the adapter.
        adapter.addWallpapers(new ArrayList<BaseWallpaper>(wallpapers));
    }

    public void setOnClickWallpaperListener(OnWallpaperClickListener listener) {
        clickListener = listener;
    }
}
