/*
 * Makes one purchase with points on the test server, then opens My points from the offerwall. It
 * checks the balance row and a history row against the server's coin count. Buying first through
 * ApiManager.getPurchase guarantees a spent item in the history; the callback sets bought, and the
 * test polls for it.
 */
package com.peldatia.android.linedeco.ui.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchase;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallActivity;
import com.peldatia.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My points, opened from the offerwall: the balance and the items bought with points, from the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPointsTest {
    /**
     * Set only in onResult; onError leaves it false, so a failed purchase never satisfies the
     * wait.
     */
    private boolean bought;

    @Test
    public void showsBalanceAndPointsHistory() {
        TestSupport.startServer();
        String uuid = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("uuid", null);
        // Credits 100 coins to the uuid kept in default preferences, the account the purchase
        // below is charged to.
        StubServer.giveCoins(uuid, 100);
        ApiManager.getPurchase(3, 3004, new ResultCallback<BasePurchase>() {
            @Override
            public void onResult(BasePurchase result) {
                bought = true;
            }

            @Override
            public void onError(ErrorType errorType) {
            }
        });
        TestSupport.waitFor(() -> bought);

        OfferwallActivity offerwall = Robolectric.buildActivity(OfferwallActivity.class).setup().get();
        offerwall.findViewById(R.id.offerwall_my_points).performClick();
        Intent intent = shadowOf(offerwall).getNextStartedActivity();
        final MoreDetailActivity points = Robolectric.buildActivity(MoreDetailActivity.class, intent).setup().get();
        // More than one item means history rows have arrived, not only the balance row.
        TestSupport.waitFor(() -> points.adapter.getItemCount() > 1);

        RecyclerView list = (RecyclerView) ((ViewGroup) points.findViewById(R.id.content)).getChildAt(0);
        // Measuring and laying out at 480 by 800 makes the RecyclerView create child views, which
        // getChildAt needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(String.valueOf(StubServer.coins(uuid)), ((TextView) list.getChildAt(0).findViewById(R.id.more_points_balance)).getText().toString());
        // The expected charge is derived from the balance: if 70 coins remain, the row must read
        // "Wallpaper 4: -30".
        assertEquals("Wallpaper 4: -" + (100 - StubServer.coins(uuid)),
                ((TextView) list.getChildAt(2).findViewById(R.id.more_item_title)).getText().toString());
    }
}
