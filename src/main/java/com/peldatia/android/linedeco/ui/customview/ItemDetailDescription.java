/*
 * Builds a white padded column of a description text and a horizontally scrolling row of share
 * targets. bind fills both from a BaseDeco and a ShareHelper: the text joins the display name and
 * tags, and each app from getShareApps becomes a tappable label that shares to it through the same
 * helper. bind can run again; it rewrites the text and rebuilds the row.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.share.ShareHelper;
import com.peldatia.android.linedeco.util.DensityUtil;

/**
 * The description section of a detail screen: the deco's name and its tags, and the apps it can
 * be shared to.
 */
public class ItemDetailDescription extends LinearLayout {
    private final TextView descriptionView;
    private final LinearLayout shareApps;

    public ItemDetailDescription(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dpToPx(12.0);
        setPadding(padding, padding, padding, padding);
        descriptionView = new TextView(context);
        descriptionView.setId(R.id.item_detail_description);
        descriptionView.setTextColor(Color.parseColor("#555555"));
        addView(descriptionView);
        shareApps = new LinearLayout(context);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.addView(shareApps);
        addView(scroller);
    }

    public void bind(BaseDeco deco, ShareHelper shareHelper) {
        // A null name starts an empty builder, so only the tags show.
        StringBuilder text = new StringBuilder(deco.getDisplayName() == null ? "" : deco.getDisplayName());
        if (deco.getTags() != null) {
            for (Integer tag : deco.getTags()) {
                // A space goes before a tag only when text precedes it: name Cat with tags 3 and 7
                // gives Cat #3 #7, and no name with tag 3 gives #3.
                text.append(text.length() > 0 ? " " : "").append('#').append(tag);
            }
        }
        descriptionView.setText(text);
        // Old buttons are removed first so a second bind does not repeat apps.
        shareApps.removeAllViews();
        int padding = DensityUtil.dpToPx(8.0);
        for (ResolveInfo app : shareHelper.getShareApps()) {
            TextView button = new TextView(getContext());
            // Each label is the app's own label as loaded by the package manager.
            button.setText(app.loadLabel(getContext().getPackageManager()));
            button.setTextColor(Color.parseColor("#06C755"));
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(new ShareAppClickListener(shareHelper, app));
            shareApps.addView(button);
        }
    }

    public void setOnItemClickListener(OnClickListener listener) {
        // Only the description text takes this listener; the share buttons keep their own.
        descriptionView.setOnClickListener(listener);
    }

    /**
     * Shares the item to the tapped app.
     */
    static class ShareAppClickListener implements OnClickListener {
        private final ShareHelper shareHelper;
        private final ResolveInfo app;

        ShareAppClickListener(ShareHelper shareHelper, ResolveInfo app) {
            this.shareHelper = shareHelper;
            this.app = app;
        }

        @Override
        public void onClick(View view) {
            shareHelper.share(app);
        }
    }
}
