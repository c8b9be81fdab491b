/*
 * Builds the header shown above a collection's list: a padded vertical stack of the title, in 18sp
 * dark gray, over the description in lighter gray. Only the first page gets a header; a later page
 * or a missing detail returns null, so the caller must handle having no header. A new view is
 * built on every call.
 */
package com.peldatia.android.linedeco.ui.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.util.DensityUtil;

/**
 * The head of a collection's list: its title and description, built for the first page only (later
 * pages add items, no head).
 */
public class CollectionViewBuilder {
    private final Activity activity;
    private final BaseCollectionDetail detail;
    private final int page;

    public CollectionViewBuilder(Activity activity, BaseCollectionDetail detail, int viewMode, int page) {
        this.activity = activity;
        this.detail = detail;
        this.page = page;
    }

    /** Null for a page after the first. */
    public View build() {
        // Pages count from 1 here: page 1 or any lower number gets the header, page 2 and on get
        // null.
        if (page > 1 || detail == null) {
            return null;
        }
        LinearLayout head = new LinearLayout(activity);
        head.setOrientation(LinearLayout.VERTICAL);
        // 12dp converted to pixels, applied on all four sides.
        int padding = DensityUtil.dpToPx(12.0);
        head.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText(detail.getTitle());
        // With no unit given, TextView treats 18 as scaled pixels, so the title follows the user's
        // font size.
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#333333"));
        head.addView(title);
        TextView description = new TextView(activity);
        description.setText(detail.getDescription());
        description.setTextColor(Color.parseColor("#777777"));
        head.addView(description);
        return head;
    }
}
