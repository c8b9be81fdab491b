/*
 * Drives the home tab inside MainActivity against the test server. It waits for the cells to load
 * and maps them to kinds through ItemFactory. It then taps a collection and the login banner,
 * rebinds a holder with empty data, scrolls to reveal the tab bar, reloads after a login
 * broadcast, and runs two back-to-back loads. Login state lives in AppState, so it is set to
 * logged out at the start and restored to logged out at the end.
 */
package com.peldatia.android.linedeco.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.recycler.factory.ItemFactory;
import com.peldatia.android.linedeco.ui.recycler.factory.ItemKind;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    @Test
    public void homeTabShowsTheServersCellsAndOpensThem() {
        TestSupport.startServer();
        AppState.setLoginState(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
        // home only returns a fragment whose view exists, and more than one cell is required, so
        // the wait does not end on an empty or partial list.
        TestSupport.waitFor(() -> home(main) != null && home(main).cells.size() > 1);
        HomeFragment home = home(main);
        // This is the order the logged-out response yields, with the login banner first; the same
        // list after login starts with a different banner instead.
        assertEquals(Arrays.asList(ItemKind.LOGIN_BANNER, ItemKind.TOP_BANNER, ItemKind.INTEGRATION_COLLECTION, ItemKind.BAR_BANNER,
                ItemKind.DISCOUNT_COLLECTION, ItemKind.FIRST_SELL_COLLECTION, ItemKind.INTEGRATION_COLLECTION,
                ItemKind.INTEGRATION_COLLECTION, ItemKind.INTEGRATION_COLLECTION), kinds(home));
        // The tab bar starts hidden at the top of the list; the scroll further down must make it
        // visible.
        assertEquals(View.GONE, main.getTabWidget().getVisibility());
        TextView title = (TextView) main.findViewById(R.id.action_bar_title);
        assertEquals("Deco", title.getText().toString());
        // A positive width shows the title was laid out, not only given its text.
        assertTrue(title.getWidth() > 0);
        // Clears the starts made during setup, so the next getNextStartedActivity returns the one
        // caused by the tap.
        shadowOf(app).clearNextStartedActivities();

        // The 2x2 collection shows four of its six themes; a tap opens the theme's detail.
        RecyclerView list = (RecyclerView) home.getView().findViewById(R.id.home_recyclerview);
        View collection = list.findViewHolderForAdapterPosition(2).itemView;
        // The label holds the collection's total of six, while the inner adapter below holds only
        // the four shown.
        assertEquals("6", ((TextView) collection.findViewById(R.id.more_imagebutton)).getText().toString());
        RecyclerView themes = (RecyclerView) collection.findViewById(R.id.collection_recyclerview);
        assertEquals(4, themes.getAdapter().getItemCount());
        // Lets pending work run so the inner list has child views; without them getChildAt(0)
        // would have nothing to click.
        TestSupport.idle(100);
        themes.getChildAt(0).performClick();
        assertEquals("com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The login banner opens its link, marked as coming from home.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Scheme opened = null;
        // The banner tap can start more than one activity, so the loop drains every started intent
        // and keeps the last one that carries a "scheme" extra.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened = next.hasExtra("scheme") ? (Scheme) next.getSerializableExtra("scheme") : opened;
        }
        assertEquals("linedeco://login?from=home", opened.getUri());

        // Rebound to a collection with no themes, the holder shows none.
        ((DecoViewHolder<Object>) list.findViewHolderForAdapterPosition(2)).bind(new Gson().fromJson("{\"subItems\":[]}", BaseCell.class));
        TestSupport.idle(100);
        assertEquals(0, themes.getChildCount());

        // Scrolling down shows the tab bar.
        list.scrollBy(0, 400);
        assertEquals(View.VISIBLE, main.getTabWidget().getVisibility());

        // After login the list is loaded again, with the banner for logged-in users.
        AppState.setLoginState(true);
        // With AppState now logged in, this broadcast makes the fragment reload, and the wait ends
        // once the first cell is the banner whose end page is the offerwall.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.peldatia.android.linedeco.ui.main.LineDecoActivity.change_login_tab"));
        TestSupport.waitFor(() -> home.cells.size() > 1 && "linedeco://offerwall".equals(((BaseBanner) home.cells.get(0)).getEndpage()));

        // Two loads back to back show the list once.
        home.loadCells();
        home.loadCells();
        TestSupport.waitFor(() -> home.cells.size() > 8);
        // The extra idle gives a late second result time to arrive, so the count of 9 is checked
        // after it could have doubled.
        TestSupport.idle(300);
        assertEquals(9, home.cells.size());
        // Restores the logged-out state shared through AppState.
        AppState.setLoginState(false);
    }

    /**
     * Scans the activity's support fragments and returns null until a HomeFragment with a view
     * exists, which lets the waits keep polling.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment && fragment.getView() != null) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Maps each cell in list order through ItemFactory with DecoType.HOME, so the result lines up
     * index by index with home.cells.
     */
    private static List<ItemKind> kinds(HomeFragment home) {
        List<ItemKind> kinds = new ArrayList<>();
        for (Object cell : home.cells) {
            kinds.add(ItemFactory.getItemKind(DecoType.HOME, cell, -1));
        }
        return kinds;
    }
}
