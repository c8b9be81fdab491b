/*
 * Answer bean for the user; only the tag id list is read from it, and the list is null when
 * absent.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * The signed-in user as the server knows it; tags are widget tag ids.
 */
public class BaseUser extends BaseResponse {
    private static final long serialVersionUID = 1L;

    List<Integer> tags;

    public List<Integer> getTags() {
        return tags;
    }
}
