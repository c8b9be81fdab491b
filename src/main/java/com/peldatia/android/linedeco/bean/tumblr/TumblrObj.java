/*
 * Wraps the posts of one gallery page in a nested Response. The posts list itself starts null, and
 * it has a setter, so the app can fill or replace it.
 */
package com.peldatia.android.linedeco.bean.tumblr;

import java.io.Serializable;
import java.util.List;

/**
 * A gallery answer: its response holds the posts. The response is never null on a new object.
 */
public class TumblrObj implements Serializable {
    private static final long serialVersionUID = 1L;

    Response response = new Response();

    public Response getResponse() {
        return response;
    }

    /**
     * The posts of one gallery page.
     */
    public static class Response implements Serializable {
        private static final long serialVersionUID = 1L;

        List<TumblrPost> posts;

        public List<TumblrPost> getPosts() {
            return posts;
        }

        public void setPosts(List<TumblrPost> posts) {
            this.posts = posts;
        }
    }
}
