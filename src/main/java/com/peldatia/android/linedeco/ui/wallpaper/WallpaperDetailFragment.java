package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.CacheType;
import com.peldatia.android.linedeco.callback.CellDetailLoader;
import com.peldatia.android.linedeco.share.BroadcastRegistry;
import com.peldatia.android.linedeco.share.ShareHelper;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickItem;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.customview.ActionBarScroller;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.ItemDetailDescription;
import com.peldatia.android.linedeco.ui.customview.RelatedCollectionsView;
import com.peldatia.android.linedeco.ui.customview.WallpaperInfoView;
import com.peldatia.android.linedeco.util.BannerViewFactory;
import com.peldatia.android.linedeco.util.DensityUtil;
import com.peldatia.android.linedeco.util.FragmentGuard;
import com.peldatia.android.linedeco.util.ListUtil;
import com.peldatia.android.linedeco.util.log.Logger;

/**
 * 배경화면 상세.
 */
public class WallpaperDetailFragment extends Fragment {

    /**
     * The numbered fields below are read from the arguments in onCreate. Their keys must match the
     * ones written by newArguments.
     */
    protected static final String TAG = WallpaperDetailFragment.class.getSimpleName();

    BaseWallpaper wallpaper;

    StateView stateView;

    FontTextView titleView;

    BrickListView brickListView;

    RelatedCardAdapter cardAdapter;

    WallpaperInfoView infoView;

    private ItemDetailDescription detailDescription;

    private RelatedCollectionsView relatedCollectionView;

    private ActionBarScroller actionBarScroller;

    int wallpaperSeq;

    private int componentSeq;

    int tabSeq;

    ShareHelper shareHelper;

    /**
     * Set to false when a fetch or refresh starts. The load callbacks set it to true on success
     * and on error, so it marks that a request has finished, not that it succeeded.
     */
    boolean dataLoaded = false;

    /**
     * Section ids passed to BrickListView.addItem. Each header view goes into its own section.
     */
    private final int infoSection = 1;
    private final int detailSection = 2;
    private final int relatedSection = 3;
    private final int relatedTitleSection = 4;
    private final int bannerSection = 5;
    private final int moreSection = 6;

    public BaseWallpaper getWallpaper() {
        return wallpaper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 생성시에 전달된 파라미터 저장
        wallpaperSeq = getArguments().getInt("wallpaper_seq");
        // Arguments are required here. A null bundle throws, unlike in getCacheType. A missing key
        // reads as 0.
        componentSeq = getArguments().getInt("component_seq");
        tabSeq = getArguments().getInt("tabSeq");

        // 패키지 정보 업데이트 시
        BroadcastRegistry.register(getActivity(), appListReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BroadcastRegistry.unregister(getActivity(), appListReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_detail, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

        // infoView exists only after bindWallpaper has run, so it may still be null here.
        if (infoView != null) {
            infoView.release();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the fragment is not ready, stateView, brickListView and titleView all stay null.
        if (!FragmentGuard.isFragmentReady(getActivity(), this)) {
            return;
        }

        // stateView must exist before the LOADING state is set just below.
        initStateView();
        brickListView = (BrickListView) getView().findViewById(R.id.wallpaper_detail_brick_list_view);

        if (stateView != null) {
            stateView.setState(ViewState.LOADING);
        }

        ViewStub viewStub = (ViewStub) getView().findViewById(R.id.aa_textView_title_viewStub);
        // A ViewStub can be inflated only once, so this runs once per view. The load callbacks set
        // the title text and rely on titleView being set here.
        titleView = (FontTextView) viewStub.inflate();
        titleView.setSelected(true);

        // The action bar animates over scroll distances of one eighth to one quarter of the screen
        // width. For example, on a 1080 px screen it starts at 135 and ends at 270.
        attachActionBarScroller(brickListView, DensityUtil.getScreenWidth() / 8, DensityUtil.getScreenWidth() / 4);
    }

    /**
     * Rebuilds the header sections from scratch, because clearItems drops the earlier views. Info
     * and description are always added. Related collections are added only for a non-empty list.
     * The banner is added only when one is set and the factory returns a view.
     */
    void bindWallpaper(BaseWallpaper wallpaper) {
        if (!FragmentGuard.isFragmentReady(getActivity(), this)) {
            return;
        }

        brickListView.clearItems();

        infoView = new WallpaperInfoView(getActivity());
        // The hosting activity must implement View.OnClickListener, or this cast throws
        // ClassCastException.
        infoView.setOnItemClickListener((View.OnClickListener) getActivity());
        infoView.bind(wallpaper, new WallpaperImageListener(this));
        brickListView.addBrickView(infoView, infoSection);

        detailDescription = new ItemDetailDescription(getActivity());
        detailDescription.setOnItemClickListener((View.OnClickListener) getActivity());
        detailDescription.bind(wallpaper, shareHelper);
        brickListView.addBrickView(detailDescription, detailSection);

        if (!ListUtil.isEmpty(wallpaper.getRelatedCollectionList())) {
            relatedCollectionView = new RelatedCollectionsView(getActivity());
            relatedCollectionView.setData(wallpaper.getRelatedCollectionList());
            brickListView.addBrickView(relatedCollectionView, relatedSection);
        }

        if (wallpaper.getEventBanner() != null) {
            View banner = BannerViewFactory.createEventBanner(getActivity(), wallpaper.getEventBanner(), false, true);
            if (banner != null) {
                brickListView.insertBrickView(banner, bannerSection, 1);
            }
        }
    }

    /**
     * Detaches any earlier scroller first, so only one scroller drives the action bar at a time.
     */
    protected void attachActionBarScroller(BrickItem item, int animationStartY, int animationEndY) {
        detachActionBarScroller();
        actionBarScroller = new ActionBarScroller();
        actionBarScroller.setActionBar(getView().findViewById(R.id.aa_actionBar));
        actionBarScroller.attach(item, animationStartY, animationEndY);
    }

    private void detachActionBarScroller() {
        if (actionBarScroller != null) {
            actionBarScroller.detach();
        }
    }

    private void initCardAdapter() {
        cardAdapter = new RelatedCardAdapter(this);
        cardAdapter.setOnCardGroupItemClickListener(new RelatedWallpaperClickListener(this));
        cardAdapter.setOnCardItemClickListener(new RelatedCollectionClickListener(this));
    }

    /**
     * Adds the related-wallpapers heading in its own section. RelatedCardPageCallback calls this
     * only for the first non-empty page.
     */
    final void addRelatedTitle() {
        if (!FragmentGuard.isFragmentReady(getActivity(), this)) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root means the layout params on the root of this layout are not
        // applied.
        LinearLayout relatedCard = (LinearLayout) inflater.inflate(R.layout.new_card_related_wallpapers_title, null);
        brickListView.addBrickView(relatedCard, relatedTitleSection);

    }

    protected void initStateView() {
        if (!FragmentGuard.isFragmentReady(getActivity(), this)) {
            return;
        }

        stateView = StateView.create(getActivity());
        stateView.attachTo((ViewGroup) getView().findViewById(R.id.fragment_wallpaper_content));
        stateView.setRetryClickListener(new RetryClickListener(this));
    }

    /**
     * The cached wallpaper is used only when it is flagged for refresh. When nothing is cached, or
     * no refresh is needed, the wallpaper is loaded from the server.
     */
    public void loadWallpaper() {

        BaseWallpaper wp = CellDetailLoader.getWallpaper(wallpaperSeq);
        if (wp != null && wp.isNeedRefresh()) {
            refreshWallpaper(wp);
        } else {
            fetchWallpaper();
        }
    }

    /**
     * Only the item state is requested for the cached wallpaper. WallpaperDetailCallback applies
     * that state and then shows the wallpaper.
     */
    private void refreshWallpaper(BaseWallpaper wallpaper) {
        dataLoaded = false;

        if (stateView != null) {
            stateView.setState(ViewState.LOADING);
        }

        ApiManager.getItemState(wallpaper.getDecoType(), wallpaper.getDecoSeq(), wallpaper.getThemeSeq(), wallpaper.isSeparated(), new WallpaperDetailCallback(this, wallpaper));
    }

    protected void fetchWallpaper() {
        dataLoaded = false;

        if (stateView != null) {
            stateView.setState(ViewState.LOADING);
        }

        // An extra request is sent when the screen was opened from a collection or a tab list. A
        // missing or other cache type only loads the wallpaper.
        CacheType cacheType = getCacheType();
        if (cacheType != null) {
            if (cacheType.equals(CacheType.COLLECTION)) {
                // 컬렉션 상세에서 클릭한 경우 컬렉션 조회수를 다시 올린다.
                Logger.log(TAG, "increaseViewCount:" + componentSeq);
                ApiManager.requestOwned(componentSeq);
            } else if (cacheType.equals(CacheType.TAB_LIST)) {
                ApiManager.requestById(tabSeq);
            }
        }

        ApiManager.getWallpaper(true, wallpaperSeq, componentSeq, new WallpaperLoadCallback(this));
    }

    /**
     * Order matters. The footer and header sections go in before the adapter is set. The content
     * view stays hidden until RelatedCardPageCallback gets a non-empty first page.
     */
    void showWallpaper(BaseWallpaper wallpaper) {

        if (!FragmentGuard.isFragmentReady(getActivity(), this)) {
            return;
        }

        if (stateView != null) {
            stateView.setState(ViewState.CONTENT);
        }

        brickListView.setLoadMoreView(View.inflate(getActivity(), R.layout.bricklistview_load_more_data, null), new LoadMoreListener(this));

        bindWallpaper(wallpaper);

        // Each call creates a fresh adapter starting at page 1, so the related cards reload from
        // the first page.
        initCardAdapter();

        brickListView.reset();
        brickListView.setAdapter(cardAdapter);
        brickListView.getContentsAdapterView().setVisibility(View.GONE);

        cardAdapter.requestData();
    }

    public BrickListView getBrickListView() {
        return brickListView;
    }

    /**
     * cacheType must be non-null. Its name() is stored here and read back through
     * CacheType.fromString in getCacheType.
     */
    public static Bundle newArguments(int wallpaperSeq, int componentSeq, CacheType cacheType, int tabSeq, boolean checkUpdate) {
        Bundle arguments = new Bundle();
        arguments.putInt("wallpaper_seq", wallpaperSeq);
        arguments.putInt("component_seq", componentSeq);
        arguments.putString("cacheType", cacheType.name());
        arguments.putInt("tabSeq", tabSeq);
        arguments.putBoolean("check_update", checkUpdate);
        return arguments;
    }

    /** 저장소 오류 창 표시 여부 */
    boolean storageErrorShown = false;

    private boolean flag = false;

    public boolean isStorageErrorShown() {
        return storageErrorShown;
    }

    /**
     * 상세 이미지 Load 상태
     * @return 로드 완료인경우 true
     */
    public boolean isDetailImageReady() {
        // Returns false until bindWallpaper has created infoView and its detail image exists.
        if (infoView != null && infoView.getDetailImage() != null) {
            return infoView.getDetailImage().isReady();
        }
        return false;
    }

    /**
     * 좋아요 버튼 사용 허용/차단.
     * @param flag boolean
     */
    public void setFavoriteEnabled(boolean flag) {
        if (infoView != null && infoView.getFavoriteButton() != null) {
            infoView.getFavoriteButton().setEnabled(flag);
        }
    }

    /**
     * 공유 버튼 사용 허용/차단.
     * @param flag boolean
     */
    void setShareEnabled(boolean flag) {
        if (infoView != null && infoView.getShareButton() != null) {
            infoView.getShareButton().setEnabled(flag);
        }
    }

    /**
     * 정보 영역 활성/비활성.
     * @param flag boolean
     */
    public void setInfoEnabled(boolean flag) {
        if (infoView != null) {
            infoView.enableInfo(flag);
        }
    }

    /**
     * 추천 배경화면 요청
     */
    public void loadAlsoLike() {
        // Recommendations are requested only while the also-like area is not visible, and only
        // once infoView exists.
        if (infoView != null) {
            if (infoView.getAlsoLikeViewVisibility() != View.VISIBLE) {
                ApiManager.getNonPagingList(wallpaperSeq, new AlsoLikeCallback(this));
            }
        }
    }

    /**
     * A field initializer runs before onCreate, so the receiver already exists when it is
     * registered.
     */
    BroadcastReceiver appListReceiver = new AppListUpdateReceiver(this);

    final CacheType getCacheType() {
        Bundle arguments = getArguments();
        // Returns null when the fragment has no arguments.
        return arguments == null ? null : CacheType.fromString(getArguments().getString("cacheType"));
    }

    final boolean shouldCheckUpdate() {
        Bundle arguments = getArguments();
        // Defaults to false when there are no arguments or no such key.
        return arguments != null ? arguments.getBoolean("check_update", false) : false;
    }
}
