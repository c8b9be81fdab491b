package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.share.ShareHelper;
import com.peldatia.android.linedeco.util.DensityUtil;

/**
 * The description section of a detail screen: the deco's name and its tags.
 */
public class ItemDetailDescription extends LinearLayout {
    private final TextView descriptionView;
    private ShareHelper shareHelper;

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
    }

    public void bind(BaseDeco deco, ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
        StringBuilder text = new StringBuilder(deco.getDisplayName() == null ? "" : deco.getDisplayName());
        if (deco.getTags() != null) {
            for (Integer tag : deco.getTags()) {
                text.append(text.length() > 0 ? " " : "").append('#').append(tag);
            }
        }
        descriptionView.setText(text);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        descriptionView.setOnClickListener(listener);
    }

    public ShareHelper getShareHelper() {
        return shareHelper;
    }
}
