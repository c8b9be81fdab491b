/*
 * Checks ApiManager's requests and results against a fresh StubServer for each test, whose URL is
 * set in the SERVER_URL property before each test and cleared after it. Every call is
 * asynchronous: an Answer records the one result or error delivered through ResultCallback, and
 * await pumps the main looper until it arrives. Request bodies are checked through
 * StubServer.requests, and results and error types are checked on the Answer.
 */
package com.peldatia.android.linedeco.callback;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchase;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ApiManager against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    private StubServer server;

    /**
     * done is set by either callback; the field for the path not taken stays null, which is how
     * the tests tell success from failure.
     */
    static class Answer<T> implements ResultCallback<T> {
        T result;
        ErrorType error;
        boolean done;

        @Override
        public void onResult(T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(ErrorType errorType) {
            error = errorType;
            done = true;
        }

        Answer<T> await() throws InterruptedException {
            // At most 400 rounds of a looper pass and a 25 ms sleep, about ten seconds in all,
            // before failing with "no answer".
            for (int i = 0; i < 400 && !done; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Before
    public void setUp() {
        // A new server per test; tearDown clears the property and stops this server, so no test
        // sees another's server.
        server = StubServer.start(0);
        System.setProperty(ServerMode.SERVER_URL, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerMode.SERVER_URL);
        server.stop();
    }

    @Test
    public void legacyIndonesianLocaleIsSentAsIdId() throws Exception {
        // in_ID is Java's legacy code for Indonesian; the request body must carry id_ID, with the
        // country passed through unchanged.
        ApiManager.setLanguage("in_ID", "ID");
        Answer<BaseTabList> tabs = new Answer<>();
        ApiManager.getTabs(tabs);
        assertNull(tabs.await().error);
        assertEquals("id_ID", StubServer.requests("tabs").get(0).json().get("language").getAsString());
        assertEquals("ID", StubServer.requests("tabs").get(0).json().get("country").getAsString());

        // A locale without a legacy code is kept as given, and getLanguage returns it.
        ApiManager.setLanguage("ko_KR", "KR");
        assertEquals("ko_KR", ApiManager.getLanguage());
    }

    @Test
    public void relatedCellsArePaged() throws Exception {
        Answer<BaseCellList> first = new Answer<>();
        ApiManager.getCellList(3001, 1, first);
        Answer<BaseCellList> last = new Answer<>();
        // Both pages are requested before either is awaited, so the two calls are in flight
        // together; page 1 holds 10 items with more to come, page 5 holds 5 and ends the list.
        ApiManager.getCellList(3001, 5, last);

        assertEquals(10, first.await().result.getPagingList().size());
        assertTrue(first.result.isHasMore());
        assertEquals(5, last.await().result.getPagingList().size());
        assertFalse(last.result.isHasMore());
        // Different first item seqs show that the pages are distinct slices rather than one page
        // repeated.
        assertNotEquals(first.result.getPagingList().get(0).getItemSeq(), last.result.getPagingList().get(0).getItemSeq());
    }

    @Test
    public void serverErrorReachesTheCallbackAsItsErrorType() throws Exception {
        // coins start at 0, so buying a paid wallpaper fails with the server's "not enough coins" code
        Answer<BasePurchase> purchase = new Answer<>();
        ApiManager.getPurchase(3, 3004, purchase);
        // A server error reaches onError and leaves result null.
        assertNull(purchase.await().result);
        assertEquals(ErrorType.get(1001), purchase.error);

        Answer<BaseWallpaper> missingWallpaper = new Answer<>();
        ApiManager.getWallpaper(false, 999999, 0, missingWallpaper);
        // A missing wallpaper maps to NOT_ONSALE while a missing tab maps to UNKNOWN_ERROR, so the
        // error type depends on the call.
        assertEquals(ErrorType.NOT_ONSALE, missingWallpaper.await().error);

        Answer<BaseCellList> missingTab = new Answer<>();
        ApiManager.getTabCells(com.peldatia.android.linedeco.bean.TabType.HOME, 999, 1, 0, missingTab);
        assertEquals(ErrorType.UNKNOWN_ERROR, missingTab.await().error);
    }

    @Test
    public void favouriteIsToggledAndReadBack() throws Exception {
        Answer<BaseWallpaper> detail = new Answer<>();
        ApiManager.getWallpaper(false, 3001, 0, detail);
        BaseWallpaper wallpaper = detail.await().result;

        Answer<Boolean> like = new Answer<>();
        // The callback's Boolean is the new state: true after this first toggle, false after the
        // second.
        ApiManager.toggleFavorite(wallpaper, like);
        assertTrue(like.await().result);
        assertTrue(ApiManager.isFavorite(wallpaper));
        // The bean passed in is changed too, so its own flag agrees with ApiManager.isFavorite.
        assertTrue(wallpaper.isFavorite());
        Answer<BaseWallpaperList> favourites = new Answer<>();
        // The favourites list comes from the server, so it reflects the toggle there: one item,
        // seq 3001, and after unliking, none.
        ApiManager.getWallpaperList(DecoListType.FAVORITE, 0, 0, favourites);
        assertEquals(1, favourites.await().result.size());
        assertEquals(3001, favourites.result.getList().get(0).getDecoSeq());

        Answer<Boolean> unlike = new Answer<>();
        ApiManager.toggleFavorite(wallpaper, unlike);
        assertFalse(unlike.await().result);
        assertFalse(ApiManager.isFavorite(wallpaper));
        Answer<BaseWallpaperList> none = new Answer<>();
        ApiManager.getWallpaperList(DecoListType.FAVORITE, 0, 0, none);
        assertEquals(0, none.await().result.size());
    }
}
