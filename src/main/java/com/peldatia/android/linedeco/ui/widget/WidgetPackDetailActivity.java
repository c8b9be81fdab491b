/*
 * Detail screen for one widget pack, laid out as a BrickListView of views and adapters registered
 * under integer ids that later code uses to find and hide them. onCreate builds the bricks, then
 * either runs UpdateCheckTask or loads the pack by the deco_seq extra. renderWidgetPack binds a
 * loaded widgetPack into the header, description, banners, preview images, wallpapers and
 * recommended icon packs, and starts the paged widget pack list. Package-private fields are shared
 * with the listener and callback classes in this package, which call back into the final methods
 * here. While the screen is paused, a theme update receiver is registered and refresh requests
 * wait for onResume through needsRefresh.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.login.AppState;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidget;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ImageLoader;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.share.BroadcastRegistry;
import com.peldatia.android.linedeco.share.ShareHelper;
import com.peldatia.android.linedeco.share.ShareChooser;
import com.peldatia.android.linedeco.share.ShareTarget;
import com.peldatia.android.linedeco.share.recommend.RecommendAction;
import com.peldatia.android.linedeco.share.recommend.RecommendHelper;
import com.peldatia.android.linedeco.share.recommend.RecommendListener;
import com.peldatia.android.linedeco.ui.base.BaseDecoDetailActivity;
import com.peldatia.android.linedeco.ui.dialog.LikeDialog;
import com.peldatia.android.linedeco.ui.dialog.LikeState;
import com.peldatia.android.linedeco.ui.dialog.MessageDialog;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterView;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickSpanFactory;
import com.peldatia.android.linedeco.ui.customview.ItemDetailDescription;
import com.peldatia.android.linedeco.ui.customview.WallpaperListView;
import com.peldatia.android.linedeco.ui.customview.WidgetPackPreviewView;
import com.peldatia.android.linedeco.ui.update.ThemeUpdateBroadcast;
import com.peldatia.android.linedeco.ui.update.ThemeUpdateListener;
import com.peldatia.android.linedeco.ui.newcard.adapter.DetailPreviewImageAdapter;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.ui.share.line.LineMessageSendActivity;
import com.peldatia.android.linedeco.util.AsyncRunner;
import com.peldatia.android.linedeco.util.BannerViewFactory;
import com.peldatia.android.linedeco.util.DecoUtil;
import com.peldatia.android.linedeco.util.DensityUtil;
import com.peldatia.android.linedeco.util.ListUtil;
import com.peldatia.android.linedeco.util.WidgetTypeUtil;

import java.util.ArrayList;

public class WidgetPackDetailActivity extends BaseDecoDetailActivity implements RecommendListener, ThemeUpdateListener<BaseWidgetPack> {
    protected static final String TAG = WidgetPackDetailActivity.class.getSimpleName();
    /**
     * Null until the pack is loaded. Rendering, the header updates, sharing, use and refresh all
     * do nothing while it is null.
     */
    BaseWidgetPack widgetPack;
    WidgetPackPreviewView detailHeader;
    BrickListView brickListView;
    WallpaperListView wallpaperView;
    /**
     * Main contents adapter of the list; LoadMoreListener and renderWidgetPack ask it for the next
     * page.
     */
    WidgetPackAdapter widgetAdapter;
    private ThemeRecommendAdapter themeAdapter;
    private DetailPreviewImageAdapter previewAdapter;
    private ItemDetailDescription descriptionView;
    private ShareChooser shareChooser;
    private LikeDialog favoriteDialog;
    ShareHelper shareInfo;
    StateView stateView;
    private RecommendHelper recommendManager;
    /**
     * Set by onRefreshRequested while the screen is paused. onResume runs one fetch and clears it,
     * so several deferred requests collapse into one.
     */
    private boolean needsRefresh = false;
    /**
     * Non-null only from onPause until the next onResume or onDestroy; onPackUpdated ignores any
     * receiver that is not this one.
     */
    private BroadcastReceiver favoriteReceiver;
    /**
     * Bound to the main looper, so delayed recommendation tasks run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_widget_detail);

        // The state view overlays the brick list, and its retry button goes to RetryClickListener.
        stateView = StateView.create(this);
        stateView.attachTo((ViewGroup) findViewById(R.id.widget_detail_brick_list_view));
        stateView.setOnRetryClickListener(new RetryClickListener(this));

        // The bricks must exist before loading starts, because renderWidgetPack and showRecommend
        // use brickListView and the adapters created here.
        setupBricks();
        recommendManager = new RecommendHelper(this);
        recommendManager.addListener(this);
        // likeReceiver is set by a field initializer, so it already exists at this point; it stays
        // registered until onDestroy.
        BroadcastRegistry.register(this, likeReceiver);

        // check_update is the showRecommend argument of the bundle factories. When it is true, the
        // loading state is shown and UpdateCheckTask runs through AsyncRunner instead of loading
        // the pack directly.
        if (isUpdateCheckRequested()) {
            stateView.setState(ViewState.LOADING);
            AsyncRunner.execute(new UpdateCheckTask(this));
        } else {
            loadWidgetPack();
        }
        // The thresholds are an eighth and a quarter of the screen height; on a screen 1920 px
        // tall they are 240 and 480.
        setupScrollBehavior(brickListView, DensityUtil.getScreenHeight() / 8, DensityUtil.getScreenHeight() / 4);
        getBottomView().setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.resumeWithScreenName(WidgetPackDetailActivity.class.getSimpleName());
        applyState(false);
        refreshViews();
        // Dropping the receiver on resume leaves favoriteReceiver null, so onPackUpdated ignores
        // updates while the screen is visible.
        unregisterFavoriteReceiver();
        applyState(resumeState);
        // A refresh requested while the screen was paused is replayed once here, with
        // showRecommend false whatever the original request asked for.
        if (needsRefresh) {
            fetchPackDetail(false);
            needsRefresh = false;
        }
        if(AppState.isMainActive){
            AppState.getMainHost().refresh();
        }

    }

    @Override
    protected void shareToLine(int type) {
        if (widgetPack != null) {
            final Intent intent = new Intent(this, LineMessageSendActivity.class);
            intent.putExtras(LineMessageSendActivity.createExtras(widgetPack, type));
            startActivity(intent);
        }
    }

    /**
     * The ids set here are the keys later lookups use: 100 header, 101 description, 14141 guide
     * banner, 104 preview title, 103 preview adapter, 9990 spacer and 105 wallpapers.
     */
    private void setupBricks() {
        descriptionView = new ItemDetailDescription(this);
        detailHeader = new WidgetPackPreviewView(this);
        detailHeader.setUseButtonListener(new UseButtonListener(this));
        brickListView = (BrickListView) findViewById(R.id.widget_detail_brick_list_view);
        brickListView.addBrickView(detailHeader, 100);
        brickListView.setOnScrollListener(detailHeader);
        brickListView.addBrickView(descriptionView, 101);
        setupGuideBanner();
        // Title of the preview section; renderWidgetPack hides it when there are no preview cells.
        addHeaderView(getString(R.string.android_detail_preview), 104, DensityUtil.dpToPx(25.0),0, Color.parseColor("#FDFDFD"),false);
        setupPreviewList();

        wallpaperView = new WallpaperListView(this);
        brickListView.addBrickView(wallpaperView, 105);
        setupWidgetList();


    }

    private void setupPreviewList() {
        previewAdapter = createPreviewAdapter();
        // The preview adapter gets a one-column span under id 103, and its item spacing is set
        // only when the adapter view is found.
        brickListView.addBrickAdapter(previewAdapter, BrickSpanFactory.create(103,1));
        BrickAdapterView imageAdapterView = brickListView.getBrickAdapterView(103);
        if (imageAdapterView != null) {
            imageAdapterView.setItemSpacing(DensityUtil.dpToPx(12.0),
                    DensityUtil.dpToPx(15.0));
        }
        brickListView.addBrickView(BannerViewFactory.createSpacer(this,false,false,DensityUtil.dpToPx(13.0),Color.parseColor("#FDFDFD")),9990);

    }


    private void setupWidgetList() {
        widgetAdapter = new WidgetPackAdapter(this);
            // Tapping a pack in this list opens another detail screen through
            // WidgetRecommendClickListener.
            widgetAdapter.setOnCardItemClickListener(new WidgetRecommendClickListener(this));
            brickListView.setAdapter(widgetAdapter);
            brickListView.getContentsAdapterView().setBackgroundResource(R.color.recommened_list_background_color);

        View loadMoreLoader = View.inflate(this, R.layout.bricklistview_load_more_data, null);
        // The load-more view's listener asks widgetAdapter for the next page.
        brickListView.setLoadMoreView(loadMoreLoader, new LoadMoreListener(this));
        brickListView.getFooterLayout().setBackgroundColor(Color.parseColor("#F1F1F1"));
    }

    /**
     * Called from renderWidgetPack only when the pack has recommended icon packs. The adapter goes
     * under id 107 with a span of 2 and the recommended list background.
     */
    private void setupRecommendedIconPacks() {
        themeAdapter = new ThemeRecommendAdapter(this);
        themeAdapter.setOnCardItemClickListener(new ThemeRecommendClickListener(this));
        brickListView.addBrickAdapter(themeAdapter, BrickSpanFactory.create(107,2));
        final BrickAdapterView adapterView = brickListView.getBrickAdapterView(107);
        if (adapterView != null) {
            adapterView.setItemSpacing(DensityUtil.dpToPx(12.0),
                    DensityUtil.dpToPx(15.0));
            adapterView.setBackgroundResource(R.color.recommened_list_background_color);
        }
    }

    /**
     * Locked packs go to the purchase confirmation; all others are used at once through
     * onUseRequested, which also logs the use event.
     */
    final void handleMainAction() {
        if (DecoUtil.isLocked(widgetPack)) {
            confirmPurchase();
        } else {
            onUseRequested();
        }
    }

    /**
     * Does nothing while the pack is not loaded or after onDestroy has cleared detailHeader, so
     * late callbacks can still call it.
     */
    final void setFavoriteEnabled(boolean enabled) {
        if (detailHeader != null && widgetPack != null) {
            detailHeader.setEnableFavoriteButton(enabled);
        }
    }

    final void updateFavoriteState() {
        if (detailHeader != null && widgetPack != null) {
            detailHeader.updateFavorite(widgetPack);
        }
    }


    private void updateDetailHeader() {
        if (detailHeader != null && widgetPack != null) {
            detailHeader.updatePurchase(widgetPack);
        }
    }

    /**
     * The button is disabled before the toggle request, so repeated taps send no second request;
     * FavoriteCallback's handling decides when it is enabled again.
     */
    final void onLikeClicked() {
        setFavoriteEnabled(false);
        ApiManager.toggleFavorite(widgetPack, new FavoriteCallback(this));
        EventTracker.track(EventName.WIDGET_END_LIKE);
    }

    private boolean isUpdateCheckRequested() {
        return getIntent().getBooleanExtra("check_update", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (favoriteDialog != null && favoriteDialog.isShowing()) {
            favoriteDialog.dismiss();
        }
        recommendManager.removeListener(this);
        unregisterFavoriteReceiver();

        // Clearing the header turns the header update methods into no-ops for callbacks that
        // arrive after destruction.
        detailHeader = null;
        BroadcastRegistry.unregister(this, likeReceiver);
    }

    private void postRecommendDelayed(RecommendAction action, long delay) {
        if (handler != null) {
            handler.postDelayed(new DelayedRecommendTask(this, action), delay);
        }
    }

    /**
     * Returns false without asking the helper once the activity is finishing; FavoriteCallback
     * takes a true result to mean no liked dialog is needed.
     */
    boolean showRecommend(RecommendAction action) {
        return !isFinishing() && recommendManager.showRecommend(widgetPack, action, ShareTarget.WIDGETPACK, brickListView);
    }

    /**
     * The unliked state only re-enables the button. Other states reuse one lazily created
     * LikeDialog, whose dismiss listener is set once, and keep the button disabled while it is
     * shown.
     */
    void showFavoriteDialog(LikeState state) {
        if (state == LikeState.FAVOTIE_UNLIKED) {
            setFavoriteEnabled(true);
        } else {
            if (favoriteDialog == null) {
                favoriteDialog = new LikeDialog(this);
                favoriteDialog.setOnDismissListener(new LikeDialogDismissListener(this));
            }
            favoriteDialog.setLikeState(state);
            favoriteDialog.show();
            setFavoriteEnabled(false);
        }
    }

    /**
     * Requests the pack's current state by deco type, sequence, theme sequence and separated flag,
     * and passes showRecommend to PackDetailCallback. Nothing is sent before the pack is loaded.
     */
    private void fetchPackDetail(boolean showRecommend) {
        if (widgetPack != null) {
            ApiManager.getItemState(widgetPack.getDecoType(), widgetPack.getDecoSeq(), widgetPack.getThemeSeq(), widgetPack.isSeparated(), new PackDetailCallback(this, showRecommend));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until onResume, pack updates sent from other screens reach onPackUpdated.
        registerFavoriteReceiver();
        pauseTasks();
    }

    private void registerFavoriteReceiver() {
        // The null check keeps repeated pauses from registering a second receiver.
        if (favoriteReceiver == null) {
            favoriteReceiver = ThemeUpdateBroadcast.register(this, this);
        }
    }

    public void unregisterFavoriteReceiver() {
        if (favoriteReceiver != null) {
            // An IllegalArgumentException from unregistering is absorbed, and the field is cleared
            // either way, so a second call does nothing.
            try {
                ThemeUpdateBroadcast.unregister(this, favoriteReceiver);
            } catch (IllegalArgumentException e) {
            }
            favoriteReceiver = null;
        }
    }

    /**
     * Returns -1 when the extra is missing, and loadWidgetPack then passes -1 as the sequence.
     */
    private int getDecoSeqExtra() {
        return getIntent().getIntExtra("deco_seq", -1);
    }

    /**
     * Returns -1 for screens opened with createBundle, which sets no tabSeq.
     */
    final int getTabSeq() {
        return getIntent().getIntExtra("tabSeq", -1);
    }

    public static final Bundle createBundleWithTab(int seq, int tab, boolean showRecommend) {
        Bundle bundle = new Bundle();
        bundle.putInt("deco_seq", seq);
        bundle.putInt("tabSeq", tab);
        bundle.putBoolean("check_update", showRecommend);
        return bundle;
    }

    public static final Bundle createBundle(int seq, boolean showRecommend) {
        Bundle bundle = new Bundle();
        bundle.putInt("deco_seq", seq);
        bundle.putBoolean("check_update", showRecommend);
        return bundle;
    }

    /**
     * Shows the loading state first, then passes the response to WidgetPackLoadCallback.
     */
    final void loadWidgetPack() {
        stateView.setState(ViewState.LOADING);
        ApiManager.getWidgetPack(getDecoSeqExtra(), new WidgetPackLoadCallback(this));
    }

    final void showUpdateRequired() {
        final String message = getString(R.string.android_please_update_to_latest_version);
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setOnConfirmListener(new UpdateDialogListener(this));
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Does nothing until widgetPack is set, and each section is filled only when its data is
     * present.
     */
    final void renderWidgetPack() {

        if (widgetPack != null) {
            if (detailHeader != null) {
                detailHeader.setWidgetPack(widgetPack);
            }
            if (descriptionView != null) {
                // A new ShareHelper is built on each render and kept in shareInfo.
                shareInfo = new ShareHelper(this, widgetPack, ShareTarget.WIDGETPACK);
                descriptionView.bind(widgetPack, shareInfo);

            }
            if (widgetPack.getDisplayName() != null) {
                setTitle(widgetPack.getDisplayName());
            }

            if (widgetPack.getEventBanner() != null) {
                View banner = BannerViewFactory.createEventBanner(this, widgetPack.getEventBanner(), false, true);
                if(banner !=null){
                    // The event banner is added under id 108 only when the factory returns a view.
                    brickListView.insertBrickView(banner, 108, 1);
                }
            }
            if (ListUtil.isEmpty(widgetPack.getRecommendedIconPackList()) == false) {
                addHeaderView(getString(R.string.android_wallpaper_recommend_iconpacks), 106, DensityUtil.dpToPx(25.0), 0,Color.parseColor("#F1F1F1"),false);
                setupRecommendedIconPacks();
                themeAdapter.onRecommendLoaded(widgetPack.getRecommendedIconPackList());
            }

            // Starts the first page of the widget pack list; WidgetPackAdapter ignores this call
            // while a request is still pending.
            widgetAdapter.requestData();

            ArrayList<BaseCell> items = new ArrayList<BaseCell>();

            if (ListUtil.isEmpty(widgetPack.getPreview()) ==false) {
                    // Example: previews [a, b, c] give two cells, for b and c, each with ratio
                    // 1.5; a single preview gives no cells.
                    int i =0;
                // the first preview image is skipped
                for(String preview: widgetPack.getPreview()){
                    if(i==0){
                        ++i;
                        continue;
                    }
                    ++i;
                    BaseCell cell = new BaseCell();
                    cell.setThumbnailUrl(preview);
                    cell.setRatio(1.5f);
                    items.add(cell);
                }

                // Clearing first makes a later render replace the cells instead of appending to
                // them.
                previewAdapter.clear();
                previewAdapter.addItems(items, false);
            }

            // With no preview cells, which happens when the pack has zero or one preview, both the
            // preview list (103) and its title (104) are hidden.
            BrickAdapterView imageAdapterView = brickListView.getBrickAdapterView(103);
            if(imageAdapterView !=null){
                imageAdapterView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            }

            View headerview = brickListView.getBrickView(104);
            if (headerview != null) {
                headerview.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            }

            // The wallpaper click listener is attached only when there are wallpapers.
            if (ListUtil.isEmpty(widgetPack.getWallpaperList()) == false) {
                wallpaperView.setData(widgetPack.getWallpaperList());
                wallpaperView.setOnClickWallpaperListener(new WallpaperClickListener(this));
            }

        }
    }

    @Override
    public void onRefreshRequested(BroadcastReceiver receiver, boolean showRecommend) {
        // While the screen is paused, the fetch is only marked for onResume, and the showRecommend
        // value is not kept.
        if (!isFinishing()) {
            if (isPaused() == false) {
                fetchPackDetail(showRecommend);
            } else {
                needsRefresh = true;
            }
        }
    }

    @Override
    public void onPackUpdated(BroadcastReceiver receiver, BaseWidgetPack updatedPack) {
        // Acts only for the receiver registered during the pause and only for the same theme
        // sequence, and updatedPack must then be non-null. Only the favorite flag is copied.
        if (receiver == favoriteReceiver && widgetPack != null && widgetPack.getThemeSeq() == updatedPack.getThemeSeq()) {
            widgetPack.setFavorite(updatedPack.isFavorite());
            updateFavoriteState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 105 with result code 13 is handled; the after-apply recommendation
            // is then posted 150 ms later.
            case 105:
                if (resultCode == 13) {
                    postRecommendDelayed(RecommendAction.AFTER_APPLY_WIDGET, 150l);
                }
        }
    }

    final void showShareDialog() {
        // The chooser is created on first use and reused afterwards.
        if (shareChooser == null) {
            shareChooser = new ShareChooser(this, new ShareListener(this));
        }
        shareChooser.show();
    }

    @Override
    public void onRecommendClosed() {
        // Closing a recommendation schedules a refresh 500 ms later.
        scheduleRefresh(500L);
    }

    @Override
    protected BaseDeco getDeco() {
        return widgetPack;
    }

    @Override
    protected void onPurchaseButtonClick() {
        EventTracker.track(EventName.WIDGET_END_PURCHASE);
        requestPurchase();
    }

    @Override
    protected void onPurchaseSucceeded() {
        if (!isFinishing()) {
            // The purchase is recorded on the local pack, and only the header's purchase display
            // is refreshed.
            widgetPack.setPurchased(true);
            updateDetailHeader();
        }
    }

    @Override
    protected void onUseRequested() {
        EventTracker.track(EventName.WIDGET_END_USE);
        useWidgetPack();
    }


    private void useWidgetPack() {
        if(widgetPack !=null){
            // Nothing is requested before the pack is loaded; UseCallback receives the outcome.
            requestUse(DecoType.WIDGETPACK, widgetPack.getDecoSeq(), new UseCallback(this));
        }
    }

    void useWidget(BaseWidget baseWidget) {
        // The widget type is recorded first, then ImageLoader loads the widget and passes it to
        // WidgetApplyCallback; baseWidget must be non-null.
        WidgetTypeUtil.onWidgetSelected(baseWidget.getWidgetType());
        ImageLoader.load(this,baseWidget, new WidgetApplyCallback(this,baseWidget));
    }

    final void addHeaderView(String title,int viewId,int fontSize,int imageId,int color,boolean needTopLine){
        // Skipped once the activity is finishing; otherwise the header is added to the list under
        // viewId.
        if (!isFinishing()) {
            View headerView = BannerViewFactory.createHeader(this,title,fontSize,imageId,color,needTopLine);
            brickListView.addBrickView(headerView, viewId);
        }
    }



    private void setupGuideBanner(){
        if (!isFinishing()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and added under id 14141; a click goes to
            // GuideBannerClickListener.
            ViewGroup viewGuide = (ViewGroup) inflater.inflate(R.layout.view_go_to_widget_guide_banner, null, false);
            viewGuide.setOnClickListener(new GuideBannerClickListener(this));
            brickListView.addBrickView(viewGuide, 14141);

        }


    }



    final BroadcastReceiver likeReceiver = new LikeReceiver(this);


    /**
     * Protected so a subclass can supply a different preview adapter; this one uses a linear group
     * of detail preview cards.
     */
    protected DetailPreviewImageAdapter createPreviewAdapter() {
        DetailPreviewImageAdapter adapter = new DetailPreviewImageAdapter();
        adapter.setCardGroupViewType(CardGroupViewType.LINEAR);
        adapter.setCardItemViewType(CardItemViewType.DETAIL_PREVIEW_CARD);
        adapter.setCardManager(new LinearCardManager<>(1));
        adapter.setColumnWidth(-1);
        return adapter;
    }

}
