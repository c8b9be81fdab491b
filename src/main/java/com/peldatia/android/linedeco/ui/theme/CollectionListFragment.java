/*
 * Pages through one collection's themes. onActivityCreated calls load, which shows the loading
 * state and requests the first page; the list's load-more view calls loadNextPage for later pages.
 * Each request asks ApiManager for the collection seq from the arguments, starting at
 * adapter.getCount(). CollectionCallback then sets the title, appends the items, switches
 * load-more on or off and picks the empty or content state. The loading flag is shared by
 * requestPage and the callback, and it keeps the load-more path to one request at a time.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListLoadMoreListener;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * The themes of one collection ("collection_seq"), each opening its detail; the collection's
 * title becomes the screen's. Reaching the end loads the next page.
 */
public class CollectionListFragment extends Fragment {
    StateView stateView;
    TabItemBrickCardAdapter adapter;
    BrickListView listView;
    /**
     * True while a page request is outstanding. requestPage sets it, and both CollectionCallback
     * outcomes clear it.
     */
    boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (BrickListView) inflater.inflate(R.layout.fragment_deco_list, container, false);
        adapter = new TabItemBrickCardAdapter(DecoType.THEME, true);
        adapter.setOnCardItemClickListener(new ItemClickListener(this));
        listView.setAdapter(adapter);
        listView.setLoadMoreView(inflater.inflate(R.layout.bricklistview_load_more_data, listView, false), new NextPageListener(this));
        // Load-more starts off and is only turned on when a reply says more items exist, so no
        // second page is asked for before the first arrives.
        listView.setMoreItemsLoader(false);
        stateView = StateView.create(getActivity());
        stateView.attachTo(listView);
        stateView.setOnRetryClickListener(new RetryListener(this));
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        load();
    }

    final void load() {
        // load shows the full-screen loading state. Paging goes straight to requestPage, so items
        // already shown stay visible.
        stateView.setState(ViewState.LOADING);
        requestPage();
    }

    final void requestPage() {
        loading = true;
        // The offset is the number of items already held. For example, after pages of 20 and 20
        // the next request starts at 40. A missing collection_seq sends -1, and a retry through
        // load also starts at the current count.
        ApiManager.getCollectionDetail(getArguments().getInt("collection_seq", -1), adapter.getCount(), new CollectionCallback(this));
    }

    final void loadNextPage() {
        // Ignored while a request is running, so repeated load-more triggers while scrolling send
        // only one request.
        if (!loading) {
            requestPage();
        }
    }

    static class CollectionCallback implements ResultCallback<BaseCollectionDetail> {
        final CollectionListFragment fragment;

        CollectionCallback(CollectionListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(BaseCollectionDetail result) {
            // Cleared before the early return, so a null reply or a detached fragment does not
            // block later page requests.
            fragment.loading = false;
            if (fragment.getActivity() == null || result == null) {
                return;
            }
            fragment.getActivity().setTitle(result.getTitle());
            // hasMore goes to both the adapter and the list, so the load-more row stops appearing
            // after the last page.
            fragment.adapter.addItems(result.getItemList(), result.isHasMore());
            fragment.listView.setMoreItemsLoader(result.isHasMore());
            // EMPTY is shown only when no items are held at all, counting this page and all
            // earlier ones.
            fragment.stateView.setState(fragment.adapter.getCount() == 0 ? ViewState.EMPTY : ViewState.CONTENT);
        }

        @Override
        public void onError(ErrorType errorType) {
            fragment.loading = false;
            // The error state replaces the screen only while nothing has loaded. A failed later
            // page leaves the loaded items in place and shows no error.
            if (fragment.getActivity() != null && fragment.adapter.getCount() == 0) {
                fragment.stateView.setStateWithError(ViewState.ERROR, errorType);
            }
        }
    }

    static class RetryListener implements View.OnClickListener {
        final CollectionListFragment fragment;

        RetryListener(CollectionListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Retry goes through load, so the loading state replaces the error view before the
            // request.
            fragment.load();
        }
    }

    static class NextPageListener implements BrickListLoadMoreListener {
        final CollectionListFragment fragment;

        NextPageListener(CollectionListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLoadMore() {
            fragment.loadNextPage();
        }
    }

    static class ItemClickListener implements NewCardAdapter.OnCardItemClickListener<BaseCell> {
        final CollectionListFragment fragment;

        ItemClickListener(CollectionListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCardItemClick(ICardItemViewType type, BaseCell item, View view, int index, int position, int positionStartCardSeq) {
            // Always passes -1 as the tab seq.
            ThemeDetailOpener.open(fragment.getActivity(), item, -1);
        }
    }
}
