/*
 * Holds one package-private flag, true by default; only its getter is public.
 */
package com.peldatia.android.linedeco.bean;

/**
 * Which offerwall banners the app shows; the detail-image banner (on a widget pack's detail) is on.
 */
public class OfferwallBannerSetting {
    boolean detailImageBanner = true;

    public boolean isDetailImageBanner() {
        return detailImageBanner;
    }
}
