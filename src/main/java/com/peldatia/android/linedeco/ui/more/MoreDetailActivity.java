/*
 * Builds one "more" page as a RecyclerView with a StateView over it. For MY_POINTS it requests the
 * balance, then the history, and turns both into rows. Any other type shows an empty list.
 */
package com.peldatia.android.linedeco.ui.more;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseHistory;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.ui.base.BaseActivity;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.recycler.item.DecoItem;
import com.peldatia.android.linedeco.ui.recycler.item.more.MoreFillItem;
import com.peldatia.android.linedeco.ui.recycler.item.more.MoreIconItem;
import com.peldatia.android.linedeco.ui.recycler.item.more.MoreTextItem;
import com.peldatia.android.linedeco.ui.recycler.item.more.MoreWrapItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the "more" menu, chosen by the "moreDetailType" extra. MY_POINTS shows the user's
 * coin balance and the items bought with points, from the server.
 */
public class MoreDetailActivity extends BaseActivity {
    /**
     * Comes from the "moreDetailType" extra. If the extra is missing it is null, and the page
     * takes the plain empty branch.
     */
    MoreDetailType type;
    MoreDetailAdapter adapter;
    StateView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentLayout();
        type = (MoreDetailType) getIntent().getSerializableExtra("moreDetailType");
        ViewGroup content = (ViewGroup) findViewById(R.id.content);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoreDetailAdapter();
        adapter.setSpanCount(1);
        // The adapter starts with an empty list, so the views can bind before any data has
        // arrived.
        adapter.setItems(new ArrayList<DecoItem>());
        recyclerView.setAdapter(adapter);
        content.addView(recyclerView);
        stateView = StateView.create(this);
        // The state view covers the list in the same container and switches between loading, error
        // and content.
        stateView.attachTo(content);
        stateView.setOnRetryClickListener(new MoreRetryClickListener(this));
        if (type == MoreDetailType.MY_POINTS) {
            getTitleView().setText(R.string.android_offerwall_my_points);
            loadPoints();
        } else {
            stateView.setState(ViewState.CONTENT);
        }
    }

    /**
     * The balance first, then the history; the list shows when both arrived.
     */
    void loadPoints() {
        // The loading view stays up through both requests, until showPoints or an error replaces
        // it.
        stateView.setState(ViewState.LOADING);
        ApiManager.getCoinBalance(new CoinBalanceCallback(this));
    }

    /**
     * The rows are, in order: the balance header, the history title, then one row per purchase, or
     * a single NO_HISTORY row when the list is null or empty.
     */
    void showPoints(int balance, BasePurchaseHistory history) {
        List<DecoItem> items = new ArrayList<DecoItem>();
        items.add(new MoreFillItem(MoreDetailType.MY_POINTS));
        items.add(new MoreTextItem(MoreDetailType.POINT_HISTORY_TITLE, getString(R.string.more_points_history)));
        List<BaseDeco> list = history.getList();
        if (list == null || list.isEmpty()) {
            items.add(new MoreWrapItem(MoreDetailType.NO_HISTORY));
        } else {
            for (BaseDeco deco : list) {
                // A deco with a discount end time above 0 was bought at its discounted price. With
                // price 100, discounted price 80 and an end time set, the row shows 80.
                int price = deco.getDiscountEndDateTime() > 0 ? deco.getDiscountedPrice() : deco.getPrice();
                items.add(new MoreIconItem(MoreDetailType.POINT_HISTORY,
                        getString(R.string.more_points_history_item, deco.getDisplayName(), price), R.drawable.offer_coin));
            }
        }
        // The balance is set before the rows are replaced and redrawn, so the header binds with
        // the new value.
        adapter.balance = balance;
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        stateView.setState(ViewState.CONTENT);
    }

    @Override
    protected void onResume() {
        // Reports this screen under the class's simple name.
        resumeWithScreenName(MoreDetailActivity.class.getSimpleName());
    }
}
