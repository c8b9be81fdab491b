package com.peldatia.android.linedeco.ui.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.data.DecoListCache;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpapers of one collection ("collection_seq"); a tap opens the wallpaper pager over the
 * collection's list, which pages on through the collection. The collection's title becomes the
 * screen's.
 */
public class WallpaperCollectionsFragment extends Fragment {
    static final int REQUEST_DETAIL = 301;

    StateView stateView;
    TabItemBrickCardAdapter adapter;
    BaseCollectionDetail detail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BrickListView listView = (BrickListView) inflater.inflate(R.layout.fragment_deco_list, container, false);
        adapter = new TabItemBrickCardAdapter(DecoType.WALLPAPER, true);
        adapter.setOnCardItemClickListener(new NewCardAdapter.OnCardItemClickListener<BaseCell>() {
            @Override
            public void onCardItemClick(ICardItemViewType type, BaseCell item, View view, int index, int position, int positionStartCardSeq) {
                openWallpaper(item);
            }
        });
        listView.setAdapter(adapter);
        stateView = StateView.create(getActivity());
        stateView.attachTo(listView);
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        load();
    }

    final int getCollectionSeq() {
        return getArguments() == null ? -1 : getArguments().getInt("collection_seq", -1);
    }

    final void load() {
        stateView.setState(ViewState.LOADING);
        ApiManager.getCollectionDetail(getCollectionSeq(), 0, new ResultCallback<BaseCollectionDetail>() {
            @Override
            public void onResult(BaseCollectionDetail result) {
                if (getActivity() == null) {
                    return;
                }
                detail = result;
                getActivity().setTitle(result.getTitle());
                adapter.getItemList().clear();
                adapter.addItems(result.getItemList(), result.isHasMore());
                stateView.setState(adapter.getCount() == 0 ? ViewState.EMPTY : ViewState.CONTENT);
            }

            @Override
            public void onError(ErrorType errorType) {
                if (getActivity() != null) {
                    stateView.setStateWithError(ViewState.ERROR, errorType);
                }
            }
        });
    }

    /** Caches the collection's wallpapers for the pager, at the tapped one. */
    final void openWallpaper(BaseCell item) {
        List<Wallpaper> list = new ArrayList<>();
        int position = 0;
        for (BaseCell cell : detail.getItemList()) {
            if (cell == item) {
                position = list.size();
            }
            Wallpaper wallpaper = new Wallpaper();
            wallpaper.setSeq(cell.getItemSeq());
            list.add(wallpaper);
        }
        long cacheKey = System.currentTimeMillis();
        DecoListCache.putCollection(cacheKey, getCollectionSeq(), list, detail.isHasMore(), 1);
        DecoListCache.setPosition(cacheKey, position);
        Intent intent = new Intent(getActivity(), WallpaperDetailPagerActivity.class);
        intent.putExtras(WallpaperDetailPagerActivity.createArguments(cacheKey, getCollectionSeq(), false, false));
        getActivity().startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A wallpaper may have been liked or bought on the pager: the list is read again.
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK) {
            load();
        }
    }
}
