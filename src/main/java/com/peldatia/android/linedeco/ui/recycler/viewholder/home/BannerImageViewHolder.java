package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.graphics.Color;
import android.view.View;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;

/**
 * 배너 이미지를 보여주는 뷰 객체입니다.
 */
public class BannerImageViewHolder extends DecoViewHolder {
    private RatioImageView bannerImage = null;

    @Override
    public void bind(Object obj) {
        bindCell((BaseCell) obj);
    }

    public BannerImageViewHolder(View itemView) {
        super(itemView);
        bannerImage = (RatioImageView) itemView.findViewById(R.id.banner_imageview);
    }

    public void bindCell(BaseCell item) {
        super.bind(item);

        // Only a positive color is applied; any other clears the color of the item bound before.
        // The mask keeps the low 24 bits, so 0x12AB34 becomes "#12AB34" and parseColor returns it
        // fully opaque.
        if(item.getColor() > 0) {
            String srcString = String.format("#%06X", (0xFFFFFF & item.getColor()));
            bannerImage.setBackgroundColor(Color.parseColor(srcString));
        } else {
            bannerImage.setBackgroundColor(Color.TRANSPARENT);
        }
        bannerImage.setRatio(item.getRatio());

        bannerImage.loadImage(item.getThumbnailUrl(), null);
    }
}
