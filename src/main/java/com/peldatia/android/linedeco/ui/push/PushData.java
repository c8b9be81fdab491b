/*
 * Holds one push's display data from either of two sources, a server-fetched push object or a
 * provider message bundle, each turned into the same fields by a static from method. The URLs are
 * only strings here. The two Bitmap fields start null, are filled through their setters by whoever
 * loads the images, are read by the notifier and are released with recycle.
 */
package com.peldatia.android.linedeco.ui.push;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.peldatia.android.linedeco.bean.serverapi.BasePush;

/**
 * One push to show: its type (0 notification only, 1 with the popup), texts, link and images.
 */
public class PushData {
    /**
     * Stays 0 unless the message bundle carries a pushType; the server path never sets it.
     */
    private int pushType;
    private int seq;
    private String title;
    private String content;
    private String imageUrl;
    private String scheme;
    private String notificationImageUrl;
    private String extraImageUrl;
    private Bitmap notificationImage;
    private Bitmap extraImage;

    /**
     * A push fetched from the content server: shown as a notification, its image as the
     * notification image.
     */
    public static PushData from(BasePush push) {
        // pushType stays 0 and extraImageUrl stays null, so a server push never opens the popup
        // and never gets a big picture; its single image URL fills both imageUrl and
        // notificationImageUrl.
        PushData data = new PushData();
        data.seq = push.getSeq();
        data.title = push.getTitle();
        data.content = push.getContent();
        data.imageUrl = push.getImageUrl();
        data.scheme = push.getScheme();
        data.notificationImageUrl = push.getImageUrl();
        return data;
    }

    /**
     * A push delivered by the push provider, its data under the getters' names.
     */
    public static PushData from(Bundle message) {
        PushData data = new PushData();
        // Bundle.getInt gives 0 for a missing key and getString gives null, so an absent pushType
        // means notification only.
        data.pushType = message.getInt("pushType");
        data.seq = message.getInt("seq");
        data.title = message.getString("title");
        data.content = message.getString("content");
        data.imageUrl = message.getString("imageUrl");
        data.scheme = message.getString("scheme");
        data.notificationImageUrl = message.getString("notificationImageUrl");
        data.extraImageUrl = message.getString("extraImageUrl");
        return data;
    }

    public int getPushType() {
        return pushType;
    }

    public int getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScheme() {
        return scheme;
    }

    public String getNotificationImageUrl() {
        return notificationImageUrl;
    }

    public String getExtraImageUrl() {
        return extraImageUrl;
    }

    public Bitmap getNotificationImage() {
        return notificationImage;
    }

    public void setNotificationImage(Bitmap notificationImage) {
        this.notificationImage = notificationImage;
    }

    public Bitmap getExtraImage() {
        return extraImage;
    }

    public void setExtraImage(Bitmap extraImage) {
        this.extraImage = extraImage;
    }

    /**
     * Frees the images once the notification holds its own copy.
     */
    public void recycle() {
        // Each bitmap is nulled after recycling, so a second call does nothing and the getters
        // then return null instead of a recycled bitmap.
        if (notificationImage != null) {
            notificationImage.recycle();
            notificationImage = null;
        }
        if (extraImage != null) {
            extraImage.recycle();
            extraImage = null;
        }
    }
}
