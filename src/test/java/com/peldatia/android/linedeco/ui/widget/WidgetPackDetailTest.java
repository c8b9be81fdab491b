/*
 * Tests the widget pack detail screen: showing content, paging the more-packs list, favourites,
 * use and purchase, and widget types it cannot handle. open starts StubServer, builds the activity
 * from createBundle and waits until the state view leaves LOADING, so every test begins on a
 * settled screen. buttons fetches the EndpageButtonSet, whose favourite, download and purchase
 * buttons the tests tap. Outcomes are read from the activity's fields, from started-for-result
 * intents and from StubServer's records.
 */
package com.peldatia.android.linedeco.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidget;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.customview.EndpageButtonSet;
import com.peldatia.android.linedeco.ui.dialog.MessageDialog;
import com.peldatia.android.linedeco.ui.widget.clock.ClockWidgetPreviewActivity;
import com.peldatia.android.linedeco.util.DecoUtil;
import com.peldatia.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetPackDetailTest {

    /** Opened as a widget pack card opens it. */
    static WidgetPackDetailActivity open(int seq) {
        TestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetPackDetailActivity.class)
                .putExtras(WidgetPackDetailActivity.createBundle(seq, false));
        WidgetPackDetailActivity a = Robolectric.buildActivity(WidgetPackDetailActivity.class, intent).setup().get();
        // The wait ends on any state other than LOADING, so callers check for CONTENT themselves.
        TestSupport.waitFor(() -> a.stateView.getState() != ViewState.LOADING);
        return a;
    }

    static EndpageButtonSet buttons(WidgetPackDetailActivity a) {
        return (EndpageButtonSet) a.findViewById(R.id.widgetPack_detail_button_set);
    }

    @Test
    public void showsThePackGrowsItsListLikesAndOpensTheClockEditorOnUse() {
        WidgetPackDetailActivity a = open(4001);
        assertEquals(ViewState.CONTENT, a.stateView.getState());
        assertEquals("Widget pack 1", a.getTitle().toString());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.awd_viewPager_representative)).getAdapter().getCount());
        // The brick with id 107 lists the pack's widgets, three for pack 4001.
        assertEquals(3, a.brickListView.getBrickAdapterView(107).getAdapter().getCount());
        // the more-packs list: a page, then the rest when the footer is reached, asked once for a few scrolls there
        TestSupport.waitFor(() -> a.widgetAdapter.getItemList().size() == 30);
        // The footer is visible while more packs can be loaded.
        assertEquals(View.VISIBLE, a.brickListView.getFooterLayout().getVisibility());
        int asked = StubServer.requests("widgetPackPage").size();
        ScrollView scroll = (ScrollView) a.brickListView.getChildAt(0);
        // end is the largest scroll offset: the content height minus the viewport height.
        int end = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        // Scrolls to end, end - 1 and end - 2, so the footer is reached three times. The request
        // count below shows these led to only one page request.
        for (int y = end; y > end - 3; y--) {
            scroll.scrollTo(0, y);
        }
        TestSupport.waitFor(() -> a.brickListView.getFooterLayout().getVisibility() == View.GONE);
        // The extra 300 ms lets any duplicate request be made before the count is compared.
        TestSupport.idle(300);
        // 30 plus a final page of 15 gives 45, and the footer is gone because no more packs
        // remain.
        assertEquals(45, a.widgetAdapter.getItemList().size());
        assertEquals(asked + 1, StubServer.requests("widgetPackPage").size());

        buttons(a).getFavoriteButton().performClick();
        TestSupport.waitFor(() -> a.widgetPack.isFavorite());
        // ApiManager reports the pack as a favourite too, not only the activity's own copy.
        assertTrue(ApiManager.isFavorite(a.widgetPack));

        // free: use keeps it as downloaded and applies its clock widget, whose editor opens for request 105
        buttons(a).getDownloadButton().performClick();
        ShadowActivity shadow = shadowOf(a);
        // The editor starts after the use call, so the test peeks until a started-for-result
        // intent shows up and then takes it.
        TestSupport.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(ClockWidgetPreviewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(105, started.requestCode);
        // StubServer records the use as the download "WIDGETPACK:4001".
        TestSupport.waitFor(() -> StubServer.downloads(ApiManager.getUuid()).contains("WIDGETPACK:4001"));
    }

    @Test
    public void aPackThatNeedsPurchaseIsNotAppliedUnpaidAndOnceBoughtShowsDownloadWithoutItsPrice() {
        // Pack 4002 needs a purchase, and no coins have been given yet, so the first purchase
        // attempt fails.
        WidgetPackDetailActivity a = open(4002);
        int used = StubServer.requests("decoItem").size();
        buttons(a).getPurchaseButton().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_ok).performClick();
        // A refusal is shown as a MessageDialog, and the wait ends when that dialog has replaced
        // the confirm.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertFalse(a.widgetPack.isPurchased());
        assertEquals(used, StubServer.requests("decoItem").size());
        // Nothing was started for a result, so the unpaid pack was not applied.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // 40 coins are given before the second attempt so that the same confirm path can succeed.
        StubServer.giveCoins(ApiManager.getUuid(), 40);
        buttons(a).getPurchaseButton().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        TestSupport.waitFor(() -> a.widgetPack.isPurchased());
        assertEquals(View.VISIBLE, buttons(a).getDownloadButton().getVisibility());
        // Once bought, the download button shows and the purchase button, which showed the price,
        // is gone.
        assertEquals(View.GONE, buttons(a).getPurchaseButton().getVisibility());
    }

    /** A widget of a type this version does not know asks for an update instead of opening an editor. */
    @Test
    public void anUnknownWidgetAsksForAnUpdate() {
        WidgetPackDetailActivity a = open(4001);
        // useWidget is called directly with widgetType 99, which the screen does not know.
        a.useWidget(DecoUtil.fromJson("{\"widgetType\":99}", BaseWidget.class));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.android_please_update_to_latest_version),
                ((TextView) update.findViewById(R.id.dialog_message)).getText().toString());
        // No editor was started for a result, so the only response was the update dialog.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
