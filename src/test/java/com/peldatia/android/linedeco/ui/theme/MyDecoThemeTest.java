/*
 * Checks the downloaded and liked theme lists before and after one theme is bought and liked on
 * its detail screen. shown hosts a fragment in a plain FragmentActivity, waits until its state
 * view leaves LOADING, and returns either the empty message or the first card's title.
 */
package com.peldatia.android.linedeco.ui.theme;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.ui.common.ViewState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDecoThemeTest {

    static String shown(ThemeListBaseFragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist when the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSupport.waitFor(() -> fragment.stateView.getState() != ViewState.LOADING);
        if (fragment.stateView.getState() == ViewState.EMPTY) {
            return ((TextView) fragment.stateView.findViewById(R.id.state_view_message)).getText().toString();
        }
        return ((TextView) fragment.getView().findViewById(R.id.card_title)).getText().toString();
    }

    @Test
    public void downloadedAndLikedListsShowTheirEmptyTextsThenTheUsedAndLikedThemes() {
        TestSupport.startServer();
        assertEquals("No downloaded deco packs yet.", shown(new DownloadedThemeFragment()));
        assertEquals("No liked deco packs yet.", shown(new FavoriteThemeFragment()));

        ThemeDetailActivity a = ThemeDetailTest.open(ThemeDetailActivity.newThemeArgs(1004, false));
        a.findViewById(R.id.theme_info_purchase_button).performClick();
        a.findViewById(R.id.theme_info_like).performClick();
        TestSupport.waitFor(() -> a.theme.isFavorite());
        // The extra 300 ms idle lets the purchase and the like finish before new fragments read
        // the lists.
        TestSupport.idle(300);

        DownloadedThemeFragment downloaded = new DownloadedThemeFragment();
        assertEquals("Theme 4", shown(downloaded));
        // With one theme in it, the downloaded list's count reads "1 packs".
        assertEquals("1 packs", ((TextView) downloaded.getView().findViewById(R.id.list_count)).getText().toString());
        assertEquals("Theme 4", shown(new FavoriteThemeFragment()));
    }
}
