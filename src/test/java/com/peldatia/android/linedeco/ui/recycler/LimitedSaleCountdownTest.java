/*
 * Binds one limited-sale item from the home list's item factory in a bare activity and lets real
 * time pass until its countdown ends. The cell is parsed from JSON with a sale that started one
 * second ago and ends 2.5 seconds ahead. A local broadcast receiver counts expiry broadcasts and
 * rebinds the item only while the sale still runs. The loop feeds the main looper the wall-clock
 * time that has passed; a further three seconds then shows that no second broadcast follows.
 */
package com.peldatia.android.linedeco.ui.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.DiscountType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.recycler.factory.ItemFactory;
import com.peldatia.android.linedeco.ui.recycler.factory.ItemKind;
import com.peldatia.android.linedeco.ui.recycler.holder.DecoViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LimitedSaleCountdownTest {
    /**
     * Count of expiry broadcasts; the receiver increments it on the main looper and the loop reads
     * it as its stop signal.
     */
    private int expired;

    /** The limited-sale item counts down each second and, at 00:00:00, stops and tells the home list once. */
    @SuppressWarnings("unchecked")
    @Test
    public void countdownStopsAndBroadcastsAtZero() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        long now = System.currentTimeMillis();
        // A price of 50 discounted to 30 gives the sale label "30P"; the end at now + 2500 comes
        // before the loop's limit of now + 4000.
        BaseCell cell = new Gson().fromJson("{\"itemType\":0,\"itemSeq\":1005,\"title\":\"Theme 5\",\"price\":50,\"discountedPrice\":30,"
                + "\"discountStartDateTime\":" + (now - 1000) + ",\"discountEndDateTime\":" + (now + 2500) + "}", BaseCell.class);
        DecoViewHolder<Object> holder = ItemFactory.createHolder(parent, ItemKind.DISCOUNT_COLLECTION_ITEM.ordinal(), DecoType.HOME);
        parent.addView(holder.itemView);
        holder.bind(cell);
        // Like the home list's reload, the receiver binds the item again while it is still in its sale time.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                expired++;
                // Once the end time has passed, isDiscountTime is false, so the expired item is
                // not rebound and its countdown cannot restart.
                if (DiscountType.isDiscountTime(cell.getDiscountStartDateTime(), cell.getDiscountEndDateTime())) {
                    holder.bind(cell);
                }
            }
        }, new IntentFilter("com.peldatia.android.linedeco.ui.recycler.viewholder.expiredTimeItem"));

        TextView timer = (TextView) holder.itemView.findViewById(R.id.limit_time_textview);
        assertNotEquals("00:00:00", timer.getText().toString());
        assertEquals("30P", ((TextView) holder.itemView.findViewById(R.id.sale_point_textview)).getText().toString());
        // The looper's clock follows the wall clock that the end time is read against.
        for (long last = System.currentTimeMillis(), t; last < now + 4000 && expired == 0; last = t) {
            Thread.sleep(100);
            t = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t - last));
        }
        assertEquals(1, expired);
        assertEquals("00:00:00", timer.getText().toString());
        // Three more seconds with the count still at 1 show that the timer stopped at zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, expired);
    }
}
