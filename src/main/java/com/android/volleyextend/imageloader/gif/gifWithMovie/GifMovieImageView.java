/*
 * Fetches GIF bytes with a Volley GET request, decodes them into a Movie on Volley's network
 * thread, and hands the Movie back to the view, which redraws. onDraw picks the frame from the
 * uptime elapsed since start(), scales it to fit the view and keeps invalidating while playing.
 * Without start(), only the first frame is shown.
 */
package com.android.volleyextend.imageloader.gif.gifWithMovie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * Plays an animated GIF, fetched by URL, with android.graphics.Movie; start() and stop() run and
 * pause it.
 */
public class GifMovieImageView extends View {
    private Movie movie;
    private boolean playing;
    private long startTime;

    public GifMovieImageView(Context context) {
        super(context);
        // Uses a software layer because Movie.draw does not render on hardware-accelerated
        // canvases.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifUrl(String url) {
        LineDecoApplication.requestQueue.add(new GifRequest(url, this));
    }

    final void setMovie(Movie movie) {
        this.movie = movie;
        invalidate();
    }

    public void start() {
        playing = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stop() {
        playing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        // A zero duration, as in a single-frame GIF, falls back to 1000 ms so the modulo below
        // never divides by zero.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        // Example: started 2500 ms ago with a 1000 ms movie, the frame at 500 ms is shown; when
        // stopped, frame 0 is shown.
        movie.setTime(playing ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0);
        // A uniform scale that fits the movie inside the view: a 200x100 movie in a 400x400 view
        // gets min(2, 4) = 2. Math.max(1, ...) keeps a zero movie size from dividing by zero.
        float scale = Math.min(getWidth() / (float) Math.max(1, movie.width()), getHeight() / (float) Math.max(1, movie.height()));
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        // Invalidating again on every frame keeps the animation running; after stop(), the next
        // draw shows frame 0 and the loop ends.
        if (playing) {
            invalidate();
        }
    }

    static class GifRequest extends Request<Movie> {
        final GifMovieImageView view;

        GifRequest(String url, GifMovieImageView view) {
            super(Method.GET, url, null);
            this.view = view;
        }

        @Override
        protected Response<Movie> parseNetworkResponse(NetworkResponse response) {
            Movie movie = Movie.decodeByteArray(response.data, 0, response.data.length);
            return Response.success(movie, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(Movie movie) {
            view.setMovie(movie);
        }
    }
}
