/*
 * Robolectric tests with native graphics for the image loader. One test loads a PNG over real
 * local HTTP into a VolleyImageView and polls the main looper until the result arrives. The other
 * checks which bitmaps BitmapMemoryCache removals hand to BitmapPool, reading the pool back
 * through applyReusableBitmap, which fills inBitmap when a fitting bitmap is pooled.
 */
package com.android.volleyextend.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VolleyImageViewTest {
    @Test
    public void showsThePngServedAtTheUrl() throws Exception {
        // A 4x4 solid red bitmap gives known pixels to compare against. PNG is lossless, so the
        // red survives the round trip exactly.
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back later through getAddress; a
        // backlog of 0 means the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img/red.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            // The length is given up front and matches the bytes written, so the response is not
            // chunked.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            VolleyImageView view = new VolleyImageView(RuntimeEnvironment.getApplication());
            view.loadImage("http://127.0.0.1:" + server.getAddress().getPort() + "/img/red.png", null);
            // Up to 500 rounds of 10 ms, about 5 seconds in all. The real sleep lets the network
            // thread work, idle runs whatever has been posted to the main looper, and the loop
            // stops as soon as a BitmapDrawable shows.
            for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(view.getDrawable() instanceof BitmapDrawable);
            Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
            assertEquals(4, shown.getWidth());
            // Checks that the colour came through decoding, not only the size.
            assertEquals(Color.RED, shown.getPixel(1, 1));
        } finally {
            // Stopping in finally frees the port even when an assertion failed.
            server.stop(0);
        }
    }

    /** The cache pools only the bitmap it held and no longer holds: not the one a view decoded under the URL, nor one still cached. */
    @Test
    public void cacheRemovalPoolsOnlyItsOwnFreedBitmap() {
        // Empties the pool so that bitmaps from earlier tests cannot answer the lookups below.
        BitmapPool.release();
        BitmapMemoryCache cache = new BitmapMemoryCache(1024);
        Bitmap shown = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888), same = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        cache.putBitmap("decoded", new BitmapDrawable(null, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Registers a 32x32 bitmap under the same key as the cached 8x8 one, though the cache
        // never held the 32x32 bitmap.
        new BitmapEntry("decoded", shown).retain(); // as BitmapDecodeTask registers the bitmap its view shows
        // The cache held only the 8x8 bitmap, so the 32x32 one registered above must not reach the
        // pool.
        cache.remove("decoded");
        cache.putBitmap("twice", new BitmapDrawable(null, same)); // Volley's one answer to two views: one bitmap, two drawables
        // Storing the same bitmap again replaces the entry with an entry for that very bitmap,
        // which is still cached and so must not be pooled.
        cache.putBitmap("twice", new BitmapDrawable(null, same));
        // Neither 32x32 bitmap, the view's or the twice-cached one, may be in the pool.
        assertNull(pooled(32));

        // A new bitmap for a cached key: its removal pools the new one.
        Bitmap second = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        cache.putBitmap("replaced", new BitmapDrawable(null, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Replaces the 8x8 bitmap with second under the same key.
        cache.putBitmap("replaced", new BitmapDrawable(null, second));
        cache.remove("replaced");
        // assertSame demands the very instance that the removal freed.
        assertSame(second, pooled(16));
    }

    private static Bitmap pooled(int side) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Describes a square ARGB_8888 decode of the given side; inBitmap comes back null when
        // nothing fitting is pooled.
        options.outWidth = options.outHeight = side;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapPool.getInstance().applyReusableBitmap(options);
        return options.inBitmap;
    }
}
