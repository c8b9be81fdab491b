/*
 * Binds a cell that shows a preview image and an optional badge. The preview loads from the
 * thumbnail URL over a backing color taken from the cell. The badge loads and shows only when it
 * has a URL and BadgeChecker allows it; otherwise it is hidden.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.graphics.Color;
import android.view.View;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.badge.BadgeChecker;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;
import com.peldatia.android.linedeco.util.StringUtils;

/**
 * 미리보기와 뱃지를 가진 뷰에 해당하는 객체입니다.
 */
public class PreviewBadgeViewHolder extends DecoViewHolder {
    private RatioImageView previewImage = null;
    private RatioImageView badgeImage = null;

    @Override
    public void bind(Object obj) {
        bindCell((BaseCell) obj);
    }

    public PreviewBadgeViewHolder(View itemView) {
        super(itemView);
        previewImage = (RatioImageView) itemView.findViewById(R.id.preview_imageview);
        badgeImage = (RatioImageView) itemView.findViewById(R.id.badge_imageview);
    }

    public void bindCell(BaseCell item) {
        super.bind(item);

        previewImage.loadImage(item.getThumbnailUrl(), null);
        // Zero or negative values clear the color of the item bound before. Otherwise the mask
        // drops the top 8 bits and the 24-bit color is shown opaque, so 0xFF8800 becomes "#FF8800".
        if(item.getColor() > 0) {
            String srcString = String.format("#%06X", (0xFFFFFF & item.getColor()));
            previewImage.setBackgroundColor(Color.parseColor(srcString));
        } else {
            previewImage.setBackgroundColor(Color.TRANSPARENT);
        }

        bindBadge(item);
    }

    private void bindBadge(BaseCell item) {
        // Both branches set visibility, so a recycled holder never keeps the previous cell's badge
        // shown.
        if(StringUtils.isNotEmpty(item.getBadgeImageUrl()) && BadgeChecker.canShowBadge(item)) {
            badgeImage.loadImage(item.getBadgeImageUrl(), null);
            badgeImage.setVisibility(View.VISIBLE);
        }
        else {
            badgeImage.setVisibility(View.GONE);
        }
    }
}
