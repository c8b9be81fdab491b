/*
 * Activity that shows a wallpaper collection in a BrickListView, with one StateView for loading
 * and another for empty and error states. onCreate builds the views and then starts the first
 * load. If the check_update extra is true, it shows loading and hands the load to AsyncRunner;
 * otherwise it calls loadInitialData directly. That load installs the load-more footer and asks
 * for the deco detail and the first component page, whose reply goes to the shared
 * responseListener. Scrolling to the end goes through delayLoad, which is gated by
 * loadMoreEnabled. Intent extras are read back by key, matching the keys that createArguments
 * writes.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.api.ResponseListener;
import com.peldatia.android.linedeco.api.CollectionApi;
import com.peldatia.android.linedeco.share.ShareHelper;
import com.peldatia.android.linedeco.share.ShareUtils;
import com.peldatia.android.linedeco.share.recommend.RecommendHelper;
import com.peldatia.android.linedeco.share.recommend.RecommendListener;
import com.peldatia.android.linedeco.ui.base.BaseDetailActivity;
import com.peldatia.android.linedeco.ui.common.EmptyViewListener;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.common.CollectionViewBuilder;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.util.AsyncRunner;
import com.peldatia.android.linedeco.util.DensityUtil;

public class WallpaperNewCollectionActivity extends BaseDetailActivity implements RecommendListener, EmptyViewListener {
    static final String TAG = WallpaperNewCollectionActivity.class.getSimpleName();

    CollectionCardAdapter cardList;
    BrickListView mBrickListView;
    BaseCollectionDetail collectionDetail;
    StateView loadingManager;

    private RecommendHelper recommendManager;
    private StateView emptyViewController;

    int viewMode = 2;
    // 페이지 요청 번호
    int page = 1;

    /**
     * Gate for delayLoad: it starts true so the first scroll-end request passes, and delayLoad
     * clears it before posting.
     */
    boolean loadMoreEnabled = true;
    /**
     * Bound to the main looper, so the delayed page request always runs on the UI thread whichever
     * thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    BaseDeco deco = new BaseDeco();

    /**
     * Applied to the empty view in onCreate, so that overlay starts in the content state.
     */
    private ViewState currentState = ViewState.CONTENT;


    /**
     * One listener instance serves the first page and every later page request, so all component
     * replies reach the same handler.
     */
    private final ResponseListener<BaseCollectionDetail> responseListener = new CollectionResponseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallpaper_collection);

        mBrickListView = (BrickListView) findViewById(R.id.wallpaper_detail_brick_list_view);

        loadingManager = StateView.create(this);
        // Attached to the same view found by id as mBrickListView, so the loading overlay covers
        // the list itself.
        loadingManager.attachTo((ViewGroup) findViewById(R.id.wallpaper_detail_brick_list_view));
        loadingManager.setOnRetryClickListener(new InitialLoadRetryListener(this));

        emptyViewController = StateView.create(this);
        emptyViewController.attachTo(mBrickListView);
        emptyViewController.setOnRetryClickListener(this::onEmptyViewErrorButtonClick);
        if (emptyViewController != null) {
            emptyViewController.setState(currentState);
        }

        // When the check_update extra is true, the loading state is shown first and the initial
        // load runs through AsyncRunner. Otherwise data is requested right away.
        if( shouldCheckUpdate() ) {
            // Set before the runnable is queued, so the loading state is visible while the async
            // initial load is pending.
            loadingManager.setState(ViewState.LOADING);
            AsyncRunner.execute(new InitialLoadRunnable(this));
        } else {
            loadInitialData();
        }

        recommendManager = new RecommendHelper(this);
        recommendManager.addListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the share button is re-evaluated after returning from another
        // screen.
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 카드 위젯 초기화
     */
    final void initCardList() {
        cardList = new CollectionCardAdapter(this);
        cardList.setOnCardGroupItemClickListener(new OnCardGroupClickListenerImpl(this));
        cardList.setOnCardItemClickListener(new OnCardItemClickListenerImpl(this));
    }

    /**
     * CollectionView 추가
     */
    final void addCollectionView(BaseCollectionDetail item, int viewMode, int page) {
        // The builder may return null; in that case nothing is inserted and the list is left
        // unchanged.
        View collectionView = new CollectionViewBuilder(this, item, viewMode, page).build();
        if (collectionView != null)
            mBrickListView.insertBrickView(collectionView, 0, 0);
    }


    /**
     * 셀 상단 여백 반환
     *
     * @return pixel value
     */
    final int getItemTopMargin(int cellType) {
        // Only cellType 1 gets a top gap of 4dp. Type 2 and every other value give 0dp, so case 2
        // behaves the same as default.
        switch (cellType) {
            case 1:
                return DensityUtil.dpToPx(4.0F);
            case 2:
                return DensityUtil.dpToPx(0.0F);
            default:
                return DensityUtil.dpToPx(0.0F);
        }
    }


    final int getItemBottomMargin(int cellType) {
        // Bottom counterpart of getItemTopMargin: cellType 1 gets 9dp, so a type-1 cell has 4dp +
        // 9dp = 13dp of vertical spacing. All other types get 0dp.
        switch (cellType) {
            case 1:
                return DensityUtil.dpToPx(9.0F);
            case 2:
                return DensityUtil.dpToPx(0.0F);
            default:
                return DensityUtil.dpToPx(0.0F);
        }
    }



    /**
     * 공유 버튼 초기화
     */
    final void initShareButton() {
        // The icon changes only when ShareUtils reports a share. The click listener is set on
        // every call, replacing the previous one.
        if (ShareUtils.isShared(this)) {
            getShareButton().setImageResource(R.drawable.btn_share_changed);
        }
        getShareButton().setOnClickListener(new ShareButtonClickListener(this));
    }


    /**
     * 초기 데이타 설정
     * - API 호출
     */
    final void loadInitialData() {
        /* 최초 데이터 로딩 호출 */
        loadingManager.setState(ViewState.LOADING);
        // Sets the load-more footer; a later call replaces it.
        getBrickListView().setLoadMoreView(View.inflate(getApplicationContext(), R.layout.bricklistview_load_more_data, null), new LoadMoreListener(this));

        // The detail request takes no listener here. The component request uses the current page
        // value, which is 1 on the first load.
        CollectionApi.requestDecoDetail(getDecoSeq());
        CollectionApi.requestComponents(getDecoSeq(), page, responseListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate, so RecommendHelper no longer calls back into
        // a destroyed activity.
        recommendManager.removeListener(this);
    }


    /**
     * Activity start를 위한 argu 생성
     *
     * @param decoSeq 디코시퀀스
     * @return Bundle arguments
     */
    public static final Bundle createArguments(int decoSeq) {
        // Both flags default to false, so the collection loads immediately and no shared item is
        // passed.
        return createArguments(decoSeq, false, false);
    }

    public static final Bundle createArguments(int decoSeq, boolean passSharedItem, boolean checkUpdate) {
        Bundle arg = new Bundle();
        arg.putInt("deco_seq", decoSeq);
        arg.putBoolean("pass_shared_item", passSharedItem);
        arg.putBoolean("check_update", checkUpdate);
        return arg;
    }

    private boolean shouldCheckUpdate() {
        // A missing extra reads as false, which leads to the direct loadInitialData path.
        return getIntent().getBooleanExtra("check_update", false);
    }

    /**
     * 디코시퀀스 반환
     *
     * @return decoSeq
     */
    final int getDecoSeq() {
        // Returns -1 when the extra is missing, and that value is then sent as-is in the API
        // requests.
        return getIntent().getIntExtra("deco_seq", -1);
    }


    /**
     * 컴포넌트 시퀀스 반환
     *
     * @return component seq
     */
    final int getComponentSeq() {
        // createArguments never writes component_seq, so this returns -1 unless the caller adds
        // that extra separately.
        return getIntent().getIntExtra("component_seq", -1);
    }


    /**
     * 공유하기 worker call
     */
    final void shareCollection() {
        ShareHelper.share(this,  new ShareCallback(this));
    }

    @Override
    public void onListScrolledToEnd() {
        // Waits 500ms before asking for the next page; repeated scroll-end events are filtered by
        // the loadMoreEnabled gate in delayLoad.
        delayLoad(500L);
    }

    public BrickListView getBrickListView() {
        return mBrickListView;
    }

    @Override
    public void onEmptyViewErrorButtonClick(View view) {
        // Before the first page arrived (initCardList creates cardList) retry loads it again;
        // after, it asks for the failed page.
        if (cardList != null) {
            cardList.requestData();
        } else {
            loadInitialData();
        }
    }

    protected void hideEmptyView() {
        if (emptyViewController != null) {
            emptyViewController.setState(ViewState.CONTENT);
        }
    }

    protected void hideLoadingView() {
        if (loadingManager != null) {
            loadingManager.setState(ViewState.CONTENT);
        }
    }

    protected void showError(ErrorType errorType) {
        if (emptyViewController != null) {
            // The error state with its retry, which asks for the failed page again.
            emptyViewController.setStateWithError(ViewState.ERROR, errorType);
        }
    }

    /**
     * Shows the share button's state again (the user may have shared meanwhile).
     */
    final void refresh() {
        // Skipped while collectionDetail is null, so the share button is only set up once a
        // collection detail is held.
        if (collectionDetail != null) {
            initShareButton();
        }
    }

    /**
     * Asks for the next page after the delay, unless a page is on its way.
     */
    final void delayLoad(long delayMillis) {
        if (!loadMoreEnabled) {
            return;
        }
        loadMoreEnabled = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is read when the runnable runs, not when it is posted, so any change to
                // page during the delay is used.
                CollectionApi.requestComponents(getDecoSeq(), page, responseListener);
            }
        }, delayMillis);
    }

    @Override
    public void onRecommendClosed() {
        // After the recommend screen closes, the share button state is refreshed in case the user
        // shared from there.
        refresh();
    }
}
