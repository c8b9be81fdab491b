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
    private int expired;

    /** The limited-sale item counts down each second and, at 00:00:00, stops and tells the home list. */
    @SuppressWarnings("unchecked")
    @Test
    public void countdownStopsAndBroadcastsAtZero() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                expired++;
            }
        }, new IntentFilter("com.peldatia.android.linedeco.ui.recycler.viewholder.expiredTimeItem"));

        long now = System.currentTimeMillis();
        BaseCell cell = new Gson().fromJson("{\"itemType\":0,\"itemSeq\":1005,\"title\":\"Theme 5\",\"price\":50,\"discountedPrice\":30,"
                + "\"discountStartDateTime\":" + (now - 1000) + ",\"discountEndDateTime\":" + (now + 2500) + "}", BaseCell.class);
        DecoViewHolder<Object> holder = ItemFactory.createHolder(parent, ItemKind.DISCOUNT_COLLECTION_ITEM.ordinal(), DecoType.HOME);
        parent.addView(holder.itemView);
        holder.bind(cell);

        TextView timer = (TextView) holder.itemView.findViewById(R.id.limit_time_textview);
        assertNotEquals("00:00:00", timer.getText().toString());
        assertEquals("30P", ((TextView) holder.itemView.findViewById(R.id.sale_point_textview)).getText().toString());
        for (int i = 0; i < 40 && expired == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, expired);
        assertEquals("00:00:00", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, expired);
    }
}
