/*
 * Checks that the theme store's lists open the right screens when their cards are tapped, using
 * both the THEME tab of MainActivity and a ThemeCardListFragment hosted alone. cards waits for a
 * fragment's list adapter to hold items and returns the adapter view, and find picks the
 * ThemeStoreFragment out of MainActivity once its view exists. Each test taps a card or a button
 * and reads the intent that Robolectric recorded as the next started activity.
 */
package com.peldatia.android.linedeco.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.main.DecoListBaseFragment;
import com.peldatia.android.linedeco.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {

    static <T extends DecoListBaseFragment> View cards(T fragment) {
        // This helper only uses getListView, so it works for any DecoListBaseFragment subclass,
        // such as the store fragment and the card-list fragment.
        BrickListView list = fragment.getListView();
        // Items arrive asynchronously, so this waits until the adapter count is above zero before
        // any lookup of card views.
        TestSupport.waitFor(() -> list.getContentsAdapterView().getAdapter().getCount() > 0);
        return list.getContentsAdapterView();
    }

    @Test
    public void themeTabListsCardsThatOpenTheDetailAndTheCollection() {
        TestSupport.startServer();
        // The extras select the THEME tab, so MainActivity builds a ThemeStoreFragment. The other
        // arguments are passed as null and false.
        Intent intent = new Intent().putExtras(MainActivity.createExtras(DecoType.THEME, null, false, false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The fragment is added after setup, so find is polled until it returns one whose view
        // exists.
        TestSupport.waitFor(() -> find(main) != null);
        View cards = cards(find(main));

        // the collection comes first: its "see all" opens the collection, its cards the theme
        cards.findViewById(R.id.cc_button_see_all).performClick();
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity reads and removes the latest one.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeCollectionsActivity.class.getName(), next.getComponent().getClassName());
        // The see-all intent carries collection seq 502 under "collection_seq".
        assertEquals(502, next.getIntExtra("collection_seq", -1));
        TextView title = (TextView) cards.findViewById(R.id.card_title);
        // findViewById returns the first match in the tree, so this is the first card inside the
        // collection section, which comes first in the list.
        assertEquals("Theme 6", title.getText().toString());
        ((View) title.getParent()).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tap on the card's parent starts the detail for that card's theme: "Theme 6" opens
        // deco_seq 1006.
        assertEquals(1006, next.getIntExtra("deco_seq", -1));
    }

    @Test
    public void cardListTabOpensTheTappedTheme() {
        TestSupport.startServer();
        // A bare FragmentActivity hosts the fragment, so only the fragment's own code is involved.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemeCardListFragment fragment = new ThemeCardListFragment();
        Bundle args = new Bundle();
        // The tab seq is set as a fragment argument and is expected to come out in the detail
        // intent below.
        args.putInt("tabSeq", 11);
        fragment.setArguments(args);
        // commitNow attaches the fragment right away, so its list view exists when cards is
        // called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View cards = cards(fragment);
        // the last card of the first page is a plain theme card
        View last = ((android.view.ViewGroup) cards).getChildAt(((android.view.ViewGroup) cards).getChildCount() - 1);
        assertTrue(((TextView) last.findViewById(R.id.card_title)).getText().toString().startsWith("Theme "));
        ((View) last.findViewById(R.id.card_image).getParent()).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tab seq given to the fragment, 11, is passed on in the detail intent.
        assertEquals(11, next.getIntExtra("tabSeq", -1));
    }

    /**
     * Returns the first ThemeStoreFragment whose view has been created, or null while there is
     * none yet; callers poll it through TestSupport.waitFor.
     */
    static ThemeStoreFragment find(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThemeStoreFragment && f.getView() != null) {
                return (ThemeStoreFragment) f;
            }
        }
        return null;
    }
}
