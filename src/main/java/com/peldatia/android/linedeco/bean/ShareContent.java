/*
 * Serializable together with its nested event, so it can travel inside a Wallpaper; no field can
 * be changed from outside the package.
 */
package com.peldatia.android.linedeco.bean;

import java.io.Serializable;

/**
 * What sharing an item to LINE unlocks: the share event with its quota, and the deco it belongs
 * to. decoType holds the server's type number.
 */
public class ShareContent implements Serializable {
    private static final long serialVersionUID = 1L;

    ShareEvent shareEvent;
    Deco deco;
    int contentSeq;
    /**
     * Kept as the raw number; getDecoType converts it on each call, so 3 gives WALLPAPER.
     */
    int decoType;
    int targetSeq;

    public ShareEvent getShareEvent() {
        return shareEvent;
    }

    public Deco getDeco() {
        return deco;
    }

    public int getContentSeq() {
        return contentSeq;
    }

    /**
     * Null when decoType has no matching DecoType constant.
     */
    public DecoType getDecoType() {
        return DecoType.find(decoType);
    }

    public int getTargetSeq() {
        return targetSeq;
    }

    /**
     * The share event, with how often an item may be shared.
     */
    public static class ShareEvent implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Null when the event has no quota, so callers must check before calling getMaxCount.
         */
        ShareQuota quota;

        public ShareQuota getQuota() {
            return quota;
        }
    }
}
