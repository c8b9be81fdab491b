/*
 * Binds the login banner: the rounded layout takes the banner's color made fully opaque, and the
 * image loads from the banner's thumbnail URL with no callback.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.view.View;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.customview.RoundedFrameLayout;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;

/**
 * 로그인 배너 영역을 보여줄 뷰 객체입니다.
 */
public class LoginBannerViewHolder extends DecoViewHolder {
    private RatioImageView bannerImage = null;
    private RoundedFrameLayout bannerLayout = null;

    @Override
    public void bind(Object obj) {
        bindBanner((BaseBanner) obj);
    }

    public LoginBannerViewHolder(View itemView) {
        super(itemView);
        bannerLayout = (RoundedFrameLayout) itemView.findViewById(R.id.login_banner_layout);
        bannerImage = (RatioImageView) itemView.findViewById(R.id.login_banner_imageview);
    }

    public void bindBanner(BaseBanner banner) {
        super.bind(banner);

        // OR-ing in 0xff000000 forces full alpha and keeps the low 24 bits, so 0x336699 becomes
        // opaque 0xFF336699, and a color of zero becomes opaque black.
        bannerLayout.setBackgroundColor(banner.getColor() | 0xff000000);
        bannerImage.setImageUrl(banner.getThumbnalUrl(), (com.android.volleyextend.imageloader.ImageLoadCallback) null, false);
    }
}
