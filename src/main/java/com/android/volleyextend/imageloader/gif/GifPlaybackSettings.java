/*
 * Reports the GIF playback mode; getMode() always returns MODE_MOVIE.
 */
package com.android.volleyextend.imageloader.gif;

/**
 * How animated GIF previews are played. Movie mode (android.graphics.Movie) is the one there is.
 */
public class GifPlaybackSettings {
    public static final String MODE_MOVIE = "movie";

    public static String getMode() {
        return MODE_MOVIE;
    }
}
