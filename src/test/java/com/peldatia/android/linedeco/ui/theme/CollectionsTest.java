/*
 * Opens collection screens with their argument bundles and reads the cards that their
 * BrickListView shows. list starts the server, builds the screen from an intent carrying the
 * extras and waits until the list's adapter has items, so each test starts from a loaded first
 * page. The theme test then scrolls to the bottom so that the next page loads.
 */
package com.peldatia.android.linedeco.ui.theme;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.icon.IconCollectionsByIdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    static BrickListView list(Class<? extends FragmentActivity> screen, Bundle extras) {
        TestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        BrickListView list = (BrickListView) activity.findViewById(R.id.deco_list_view);
        // The wait is on the adapter count and not on setup, because the items arrive from the
        // server later.
        TestSupport.waitFor(() -> list.getContentsAdapterView().getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void themeCollectionShowsItsThemesUnderItsTitle() {
        BrickListView list = list(ThemeCollectionsActivity.class, ThemeCollectionsActivity.newCollectionArgs(502, false));
        // The first page holds 30 themes, the first card is "Theme 6", and the action bar shows
        // the collection's title.
        assertEquals(30, list.getContentsAdapterView().getAdapter().getCount());
        assertEquals("Theme 6", ((TextView) list.findViewById(R.id.card_title)).getText().toString());
        assertEquals("Cute themes", ((TextView) ((Activity) list.getContext()).findViewById(R.id.action_bar_title)).getText().toString());
        // scrolled to the end, the next page follows: the 31st theme arrives after the 30th
        ((ScrollView) list.getChildAt(0)).fullScroll(View.FOCUS_DOWN);
        ViewGroup cards = (ViewGroup) list.getContentsAdapterView();
        // Scrolling the first child, a ScrollView, to the bottom grows the cards from 30 to 35;
        // since the first card is "Theme 6", index 30 is "Theme 36", the first card of the new
        // page.
        TestSupport.waitFor(() -> cards.getChildCount() == 35);
        assertEquals("Theme 36", ((TextView) cards.getChildAt(30).findViewById(R.id.card_title)).getText().toString());
    }

    @Test
    public void iconCollectionShowsTheIconsOfTheApp() {
        BrickListView list = list(IconCollectionsByIdActivity.class, IconCollectionsByIdActivity.createArguments("Camera", "com.example.camera", false));
        assertEquals("Icon 1", ((TextView) list.findViewById(R.id.card_title)).getText().toString());
    }
}
