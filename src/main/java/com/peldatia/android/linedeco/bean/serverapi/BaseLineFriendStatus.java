/*
 * Answer bean listing LINE friends. Each friend is a small nested bean with a mid and a display
 * name, and the list is null when the answer has none.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;
import java.util.List;

/**
 * Status of LINE friends: the user's friends that a LINE message can go to.
 */
public class BaseLineFriendStatus extends BaseResponse {
    private static final long serialVersionUID = 1L;
    List<LineFriend> friendList;

    public List<LineFriend> getFriendList() {
        return friendList;
    }

    /**
     * One friend: the LINE id (mid) a message is sent to, and the name shown.
     */
    public static class LineFriend implements Serializable {
        private static final long serialVersionUID = 1L;
        String mid;
        String displayName;

        public String getMid() {
            return mid;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * Returns the display name, so a friend shows as its name wherever its string form is
         * used; null when the name is absent.
         */
        @Override
        public String toString() {
            return displayName;
        }
    }
}
