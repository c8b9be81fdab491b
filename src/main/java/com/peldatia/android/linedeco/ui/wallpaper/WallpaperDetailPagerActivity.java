/*
 * Shows wallpapers in a swipeable pager whose list, current position and paging state are kept in
 * DecoListCache under the cache key from the intent; the activity reads and writes the position
 * there instead of in a field of its own. Creation restores any saved list into the cache, then
 * either starts an update check task or builds the pager at once. Page selection stores the new
 * position, asks for the next page at the end of the list, and sends the selected item's wallpaper
 * to loadCallback. The bottom buttons and banner start liking, applying, sharing or navigation,
 * and the apply paths chain crop, filter and login screens through request codes handled in
 * onActivityResult.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.AppConstants;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.account.LoginManager;
import com.peldatia.android.linedeco.event.EventTracker;
import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.bean.Banner;
import com.peldatia.android.linedeco.bean.Deco;
import com.peldatia.android.linedeco.bean.DecoList;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ShareContent;
import com.peldatia.android.linedeco.bean.ShareQuota;
import com.peldatia.android.linedeco.bean.Wallpaper;
import com.peldatia.android.linedeco.data.DecoListCache;
import com.peldatia.android.linedeco.data.LoadCallback;
import com.peldatia.android.linedeco.data.ShareCounter;
import com.peldatia.android.linedeco.data.WallpaperApi;
import com.peldatia.android.linedeco.share.ShareLauncher;
import com.peldatia.android.linedeco.share.line.LineShareValidator;
import com.peldatia.android.linedeco.share.recommend.RecommendHelper;
import com.peldatia.android.linedeco.share.recommend.RecommendListener;
import com.peldatia.android.linedeco.share.recommend.RecommendAction;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperApplier;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperApplyUtil;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperFilterUtil;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.LineProfileImageCropActivity;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter.WallpaperFilterActivity;
import com.peldatia.android.linedeco.ui.base.BaseDecoActivity;
import com.peldatia.android.linedeco.ui.common.PurchaseButton;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.dialog.ConfirmDialog;
import com.peldatia.android.linedeco.ui.dialog.FilterDialog;
import com.peldatia.android.linedeco.ui.dialog.InfoDialog;
import com.peldatia.android.linedeco.ui.dialog.NoticeDialog;
import com.peldatia.android.linedeco.ui.icon.IconDetailActivity;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.ui.update.ThemeUpdateBroadcast;
import com.peldatia.android.linedeco.ui.update.ThemeUpdateListener;
import com.peldatia.android.linedeco.ui.share.line.IntroDialog;
import com.peldatia.android.linedeco.ui.share.line.IntroType;
import com.peldatia.android.linedeco.ui.theme.ThemeDetailActivity;
import com.peldatia.android.linedeco.util.DecoUtil;
import com.peldatia.android.linedeco.util.DeviceUtil;
import com.peldatia.android.linedeco.util.DensityUtil;
import com.peldatia.android.linedeco.util.ShareUtil;
import com.peldatia.android.linedeco.util.AsyncRunner;
import com.peldatia.android.linedeco.util.ToastUtil;
import com.peldatia.android.linedeco.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the pager's page-change listener, the click listener for the banner and both bottom
 * buttons, the recommend listener, the theme-update listener and the adapter's
 * PagerUpdateListener, so most public callbacks below belong to one of those interfaces.
 */
public class WallpaperDetailPagerActivity extends BaseDecoActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener, RecommendListener,
        ThemeUpdateListener<Wallpaper>, PagerUpdateListener {

    private static final String TAG = WallpaperDetailPagerActivity.class.getSimpleName();

    /**
     * Read only when request code 781 returns, to build the target intent; being static, one value
     * is shared by every instance of this activity.
     */
    static ResolveInfo resolveInfo;

    /**
     * A thin grey strip that setContentView installs at statusBarOffset height; it is hidden and
     * shown together with the action bar and bottom layout.
     */
    private View placeholderView;
    private View bottomLayout;
    private PurchaseButton downloadButton;
    ImageButton favoriteButton;
    private View bannerLayout;
    private VolleyImageView bannerImage;
    private FontTextView bannerTitle;
    private FontTextView bannerUrl;

    /**
     * Creation time in milliseconds, also reused as the cache key for the one-item list made when
     * a wallpaper banner opens another instance; onResume removes that entry from DecoListCache.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Half a density-independent pixel converted to pixels, used as the strip's height.
     */
    private int statusBarOffset = DensityUtil.dpToPx(0.5F);

    /**
     * 갱신 요청을 바로 처리할 수 없는 경우 onResume 시점에 페이저를 다시 구성한다.
     */
    private boolean pendingRefresh = false;

    /**
     * Created with the activity, so the delayed result tasks posted from onActivityResult run on
     * the main thread.
     */
    Handler handler = new Handler();

    /**
     * Built in onCreate and used when request code 201 returns with a base wallpaper.
     */
    WallpaperApplier wallpaperApplier;

    private FilterDialog filterDialog;
    private RecommendHelper recommendHelper;
    private BroadcastReceiver receiver;
    /**
     * A single callback instance: onPageSelected either calls it directly for a loaded page or
     * attaches it to a page that is still loading.
     */
    private LoadCallback<Wallpaper> loadCallback = new DecoLoadCallback(this);
    private ViewPager viewPager;
    WallpaperPagerAdapter pagerAdapter;

    /**
     * Whether the neighbouring page has already been told to load during the current drag; both
     * flags are cleared when a new drag starts.
     */
    private boolean prevLoaded = false;
    private boolean nextLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring first refills DecoListCache from the bundle, so the pager built below reads
        // the saved list and position.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        // The content root starts with only this strip; the full layout is inserted in front of it
        // as child 0 right after.
        placeholderView = new View(getApplicationContext());
        placeholderView.setBackgroundColor(Color.parseColor("#e4e4e4"));
        setContentView(placeholderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarOffset));
        ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        container.addView(View.inflate(this, R.layout.activity_wallpaper_detail_pager, null), 0);
        // The inflated layout was inserted at index 0, so child 1 is the placeholder view. It keeps
        // the statusBarOffset height it was given in setContentView: a line over the layout.
        container.getChildAt(1).getLayoutParams().height = statusBarOffset;

        bottomLayout = findViewById(R.id.layout_bottom);
        downloadButton = (PurchaseButton) findViewById(R.id.fwd_button_download);
        favoriteButton = (ImageButton) findViewById(R.id.fwd_button_favorite);
        downloadButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);

        bannerLayout = findViewById(R.id.layout_banner);
        bannerLayout.setOnClickListener(this);
        bannerImage = (VolleyImageView) findViewById(R.id.awdp_imageView_banner);
        bannerTitle = (FontTextView) findViewById(R.id.awdp_banner_title);
        bannerUrl = (FontTextView) findViewById(R.id.awdp_banner_url);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With check_update set, the pager is not built here, so pagerAdapter stays null and
        // getPageItem returns null until setupPager runs.
        if (shouldCheckUpdate()) {
            AsyncRunner.execute(new UpdateCheckTask(this));
        } else {
            setupPager();
        }

        recommendHelper = new RecommendHelper(this);
        recommendHelper.addListener(this);
        wallpaperApplier = createApplier();
    }

    /**
     * Rebuilds the cache entry from the keys written by onSaveInstanceState. Missing or unparsable
     * JSON gives an empty DecoList, and a null list becomes an empty one. Only a positive
     * deco_list_type selects a typed entry; e.g. when no type was saved, getInt returns -1,
     * decoListType stays null and the list is stored as a collection under collection_seq (0 if
     * absent). Both branches restore the position.
     */
    private void restoreState(Bundle savedInstanceState) {
        DecoList cached = DecoUtil.fromJson(savedInstanceState.getString("list"), DecoList.class);
        if (cached == null) {
            cached = new DecoList();
        }
        List<Wallpaper> list = cached.getList();
        if (list == null) {
            list = new ArrayList<Wallpaper>();
        }

        int decoListTypeValue = savedInstanceState.getInt("deco_list_type", -1);
        DecoListType decoListType = null;

        if (decoListTypeValue > 0) {
            decoListType = DecoListType.fromValue(decoListTypeValue);
        }
        int collectionSeq = savedInstanceState.getInt("collection_seq");
        boolean hasMore = savedInstanceState.getBoolean("has_more");
        int pageNo = savedInstanceState.getInt("page_no");
        int position = savedInstanceState.getInt("position");

        if (decoListType != null) {
            DecoListCache.put(getCacheKey(), decoListType, list, hasMore, pageNo);
            DecoListCache.setPosition(getCacheKey(), position);
        } else {
            DecoListCache.putCollection(getCacheKey(), collectionSeq, list, hasMore, pageNo);
            DecoListCache.setPosition(getCacheKey(), position);
        }
    }
    /**
     * Builds a new adapter on every call, filled with the cached list as it is at that moment, so
     * each refresh replaces every page. Called from onCreate, after a deferred refresh in
     * onResume, and on data, deco or refresh notifications.
     */
    final void setupPager() {
        pagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());
        pagerAdapter.getItems().addAll(DecoListCache.getList(getCacheKey()));
        pagerAdapter.setComponentSeq(getComponentSeq());

        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the cached position without animation, so the pager opens on the item that was
        // chosen before this screen opened.
        viewPager.setCurrentItem(DecoListCache.getPosition(getCacheKey()), false);
        // Set last: a pager that had an adapter builds the pages at 0 in setAdapter, and these must
        // not count as ready before the page at the cached position exists.
        pagerAdapter.setListener(this);
    }

    /**
     * 업데이트 확인이 필요한지 여부.
     */
    private boolean shouldCheckUpdate() {
        // False when the extra is absent.
        return getIntent().getBooleanExtra("check_update", false);
    }

    /**
     * Mirrors restoreState key for key. The type is written only when the cache has one, so an
     * entry without a type comes back through the collection path.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        DecoList decolist = new DecoList();
        decolist.setList(DecoListCache.getList(getCacheKey()));
        outState.putString("list", decolist.toJson());
        if (DecoListCache.getDecoListType(getCacheKey()) != null) {
            outState.putInt("deco_list_type", DecoListCache.getDecoListType(getCacheKey()).getValue());
        }
        outState.putInt("collection_seq", DecoListCache.getCollectionSeq(getCacheKey()));
        outState.putBoolean("has_more", DecoListCache.hasMore(getCacheKey()));
        outState.putInt("page_no", DecoListCache.getPageNo(getCacheKey()));
        outState.putInt("position", DecoListCache.getPosition(getCacheKey()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the start of a drag matters: it re-arms both preload flags so each drag can trigger
        // at most one load per direction.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                prevLoaded = false;
                nextLoaded = false;
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the left-hand page of the pair on screen. If that page is before the
        // cached current one, the user is moving back and the page to load is position; otherwise
        // it is position + 1. E.g. with current 5: dragging toward 6 gives position 5, offset 0.3,
        // so page 6 is loaded; dragging toward 4 gives position 4, offset 0.7, so page 4 is
        // loaded.
        if (positionOffset > 0) {
            if (position < DecoListCache.getPosition(getCacheKey())) {
                if (!prevLoaded) {
                    if (preloadItem(pagerAdapter.getPageItem(position))) {
                        prevLoaded = true;
                    }
                }
            } else {
                if (!nextLoaded) {
                    if (preloadItem(pagerAdapter.getPageItem(position + 1))) {
                        nextLoaded = true;
                    }
                }
            }
        }
    }

    /**
     * Starts loading only a page that exists and has no wallpaper yet; returns true only when a
     * load was started, so the caller's flag is set only then and a missing page past the end can
     * be retried.
     */
    private boolean preloadItem(PageItem item) {
        if ((item != null) && (item.getWallpaper() == null)) {
            item.load();
            return true;
        }
        return false;
    }

    /**
     * Shows or removes from layout the action bar, strip and bottom layout together, so the
     * wallpaper page can fill the screen.
     */
    private void setBarsVisible(boolean flag) {
        if (flag) {
            getActionBarView().setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            getActionBarView().setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 좋아요 브로드캐스트 리시버 등록
     */
    private void registerReceiver() {
        if (receiver == null) {
            receiver = ThemeUpdateBroadcast.register(this, this);
        }
    }

    /**
     * An IllegalArgumentException from unregistering is ignored, and the field is cleared either
     * way so later calls do nothing.
     */
    public void unregisterReceiver() {
        if (receiver != null) {
            try {
                ThemeUpdateBroadcast.unregister(this, receiver);
            } catch (IllegalArgumentException e) {
            }
            receiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The like receiver exists only while the activity is paused. Likes toggled on other
        // screens arrive through onPackUpdated, and it is removed on return.
        unregisterReceiver();
        // Drops any list this activity stored under its own start time for a banner-opened child
        // screen, which is no longer needed once the user is back here.
        DecoListCache.remove(startTime);

        // Performs a rebuild that onRefreshRequested deferred while the activity was paused.
        if (pendingRefresh) {
            setupPager();
            pendingRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in onCreate.
        recommendHelper.removeListener(this);
        unregisterReceiver();
    }

    @Override
    public void onRecommendClosed() {
        // Passes a 500 ms delay to the inherited scheduleRefresh once the recommend view closes.
        scheduleRefresh(500L);
    }

    @Override
    public void onPageSelected(int position) {
        // Requests the next page when the last cached item is selected and the server reported
        // more; e.g. with 20 cached items, selecting position 19 starts loadMore.
        if (DecoListCache.getList(getCacheKey()).size() - 1 == position) {
            if (DecoListCache.hasMore(getCacheKey())) {
                WallpaperApi.loadMore(this, getCacheKey(), new LoadMoreCallback(this));
            }
        }

        // 현재 하이라이트 페이지 인덱스 변경
        DecoListCache.setPosition(getCacheKey(), position);
        // getCurrentItem reads the position just stored, so this is the newly selected page;
        // storing it first is what makes that true.
        PageItem current = getCurrentItem();
        if (current != null) {
            if (current.isLoaded()) {
                Wallpaper wallpaper = current.getWallpaper();
                loadCallback.onLoaded(wallpaper);
            } else {
                current.addLoadCallback(loadCallback);
            }
        }
    }

    /**
     * Null until setupPager has created the adapter.
     */
    final PageItem getCurrentItem() {
        return getPageItem(DecoListCache.getPosition(getCacheKey()));
    }

    /**
     * The third argument to updateButtonType is true only for a deco-pack item that is neither
     * purchased nor locked, and then the label points to the deco pack. E.g. a pack item not
     * bought and not locked gives (true, false, true); once bought it gives (true, true, false)
     * with the use-wallpaper text; a non-pack item always gets the use-wallpaper text.
     */
    final void updateDownloadButton() {
        Wallpaper wallpaper = getCurrentItem().getWallpaper();
        if (downloadButton != null && wallpaper != null) {
            boolean applyEnabled = ShareUtil.isDecoPackItem(wallpaper);
            boolean isBought = wallpaper.isPurchased();
            boolean isLocked = wallpaper.isLocked();
            if (!applyEnabled || isBought || isLocked) {
                downloadButton.updateButtonType(applyEnabled, isBought, false);
                downloadButton.setUseThisDecoText(getString(R.string.wallpaper_use_wallpaper));
            } else {
                downloadButton.updateButtonType(applyEnabled, isBought, true);
                downloadButton.setUseThisDecoText(getString(R.string.deco_detail_button_go_deco_pack));
            }
        }
    }

    /**
     * Shows details for the current page once its wallpaper has loaded, and does nothing before
     * that. The info button is disabled after the dialog appears, and the show and dismiss
     * listeners receive this activity.
     */
    public void showInfoDialog(ImageView alertButton) {
        // 파라미터로 받은 정보는 무시함. 현재 아이템의 데이터를 조회해 띄워줌
        PageItem current = getCurrentItem();
        if (current != null) {
            Wallpaper wallpaper = current.getWallpaper();
            if (wallpaper != null) {
                InfoDialog dialog = new InfoDialog(this);
                dialog.setInfo(wallpaper.getTitle(),
                        wallpaper.getSubtitle(),
                        wallpaper.getDescription(), wallpaper.getCopyright(), wallpaper.getTags(), wallpaper.getResolution(),
                        wallpaper.getRegisteredDate());
                dialog.setOnShowListener(new InfoDialogShowListener(this));
                dialog.setOnDismissListener(new InfoDialogDismissListener(this));
                dialog.show();
                getInfoButton().setEnabled(false);
            }
        }
    }

    /**
     * True only for exactly one cached item with no further page to load; one item with more pages
     * pending gives false.
     */
    final boolean isSingleItem() {
        return (DecoListCache.getList(getCacheKey()).size() == 1) && !DecoListCache.hasMore(getCacheKey());
    }

    /**
     * Uses the title size meant for a title with a subtitle, and replays the fade-in on the title
     * layout on each call.
     */
    final void updateHeader(Wallpaper wallpaper) {
        setActionBarTitle(wallpaper.getTitle(), getResources().getDimension(R.dimen.action_bar_title_textSize_with_subtitle));
        setActionBarSubtitle(wallpaper.getSubtitle());
        getTitleLayout().startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in));
    }

    final void showBanner(Banner banner) {
        // With no banner or no image URL, the layout is hidden; the visibility check makes the
        // fade-out play only on the change, not on every call.
        if ((banner == null) || TextUtils.isEmpty(banner.getImageUrl())) {
            if (bannerLayout.getVisibility() != View.INVISIBLE) {
                bannerLayout.setVisibility(View.INVISIBLE);
                bannerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));
            }
            return;
        }
        // Likewise the fade-in plays only when the banner goes from hidden to visible; the image
        // and texts are refreshed on every call.
        if (bannerLayout.getVisibility() != View.VISIBLE) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in));
        }
        bannerImage.setImageUrl(banner.getImageUrl(), (com.android.volleyextend.imageloader.ImageLoadCallback) null, true);
        bannerTitle.setText(banner.getTitle());
        // The URL line appears only for URL banners and is removed from layout for every other
        // type.
        switch (banner.getType()) {
            case URL:
                bannerUrl.setText(banner.getUrl());
                bannerUrl.setVisibility(View.VISIBLE);
                break;
            default:
                bannerUrl.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null rather than failing while the adapter has not been built.
     */
    private PageItem getPageItem(int position) {
        return pagerAdapter == null ? null : pagerAdapter.getPageItem(position);
    }

    final void showFilterDialog(int appliedFilterIndex) {
        // Created once and reused, so the dismiss listener is attached only the first time; later
        // calls only set the selected filter index.
        if (filterDialog == null) {
            filterDialog = new FilterDialog(this);
            filterDialog.setOnDismissListener(new FilterDialogDismissListener(this));
        }
        filterDialog.setFilterIndex(appliedFilterIndex);
        filterDialog.show();
        // The favorite button stays disabled while the filter dialog is showing.
        favoriteButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_banner: {
                EventTracker.track(EventName.DETAIL_WALLPAPER_BANNER);
                Wallpaper wallpaper = currentWallpaper();
                if (wallpaper != null) {
                    Banner banner = wallpaper.getBanner();
                    if (banner != null) {
                        switch (banner.getType()) {
                            case URL: {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getUrl())));
                            }
                            break;
                            case ICON: {
                                Intent targetIntent = new Intent(this, IconDetailActivity.class);
                                targetIntent.putExtras(IconDetailActivity.createArguments(banner.getTargetSeq(), false, false));
                                startActivity(targetIntent);
                            }
                            break;
                            case WALLPAPER: {
                                // Clears any earlier entry under this activity's start time, then
                                // stores a one-item list holding only the target seq, with no list
                                // type, no further pages and page 1. The new screen opens on that
                                // item with component seq -1, so it reports no component use;
                                // onResume here later removes the entry.
                                long cacheKey = startTime;
                                DecoListCache.remove(cacheKey);
                                List<Wallpaper> decoList = new ArrayList<>();
                                Wallpaper bannerWallpaper = new Wallpaper();
                                bannerWallpaper.setSeq(banner.getTargetSeq());
                                decoList.add(bannerWallpaper);
                                DecoListCache.put(cacheKey, null, decoList, false, 1);
                                DecoListCache.setPosition(cacheKey, DecoListCache.indexOf(cacheKey, bannerWallpaper));
                                Intent intent = new Intent(this,
                                        WallpaperDetailPagerActivity.class);
                                intent.putExtras(WallpaperDetailPagerActivity.createArguments(cacheKey, -1, false, false));
                                startActivity(intent);
                            }
                            break;
                            case THEME:
                                Intent intent = new Intent(this, ThemeDetailActivity.class);
                                intent.putExtras(ThemeDetailActivity.newThemeArgs(banner.getTargetSeq(), false));
                                startActivity(intent);
                                break;
                        }
                    }
                }
            }
            break;
            case R.id.fwd_button_favorite: {
                Wallpaper wallpaper = currentWallpaper();
                if (wallpaper != null) {
                    // The button is disabled before the like request so further taps are ignored
                    // while the toggle is in flight; LikeCallback receives this activity.
                    favoriteButton.setEnabled(false);
                    WallpaperApi.toggleLike(wallpaper, new LikeCallback(this));
                    EventTracker.track(EventName.DETAIL_WALLPAPER_LIKE);
                }

            }
            break;
            case R.id.fwd_button_download: {
                EventTracker.track(EventName.DETAIL_WALLPAPER_USE);
                onDownloadClick();
            }
            break;
        }
    }

    /**
     * Checks run in a fixed order: a storage error shows a toast, an item still downloading shows
     * a notice with only a confirm button, a deco-pack item opens its pack, and only then is the
     * share-event rule applied before using the wallpaper.
     */
    private void onDownloadClick() {
        PageItem current = getCurrentItem();
        if (current != null) {
            if ((current != null) && current.hasStorageError()) {
                Toast.makeText(this, getString(R.string.wallpaper_download_usb_error), Toast.LENGTH_LONG).show();
            } else if (!current.isDownloaded()) {
                ConfirmDialog dialog = new StillDownloadingDialog(this, this, "", getString(R.string.wallpaper_still_downloading));
                dialog.hideCancelButton();
                dialog.show();
            } else if (ShareUtil.isDecoPackItem(current.getWallpaper())) {
                openDecoPack();
            } else {
                Wallpaper wallpaper = currentWallpaper();
                if (wallpaper != null) {
                    ShareContent content = wallpaper.getShareContent();
                    boolean checkPurchaseState = true;
                    if (LineShareValidator.isShareEvent(content)) {
                        final ShareQuota quota = content.getShareEvent().getQuota();
                        // The non-short-circuit | evaluates all three checks every time; any one
                        // being true (share quota reached, share passed by the intent, or already
                        // shared) lets the wallpaper be used directly.
                        checkPurchaseState = ShareCounter.hasReachedShareCount(content.getDecoType().getTypeNo(), content.getTargetSeq(), quota.getMaxCount())
                                | getPassSharedItem() | ShareCounter.isShared(wallpaper);
                        EventTracker.track(EventName.SHARE_SNS_EVENT_LINE_USE);
                    }
                    // When use is allowed, a component seq other than -1 is reported first.
                    // Otherwise the user must share: a wallpaper-type share target is shared
                    // directly, and any other type first shows a confirm dialog whose buttons go
                    // to the share listeners.
                    if (checkPurchaseState) {
                        if (getComponentSeq() != -1) {
                            WallpaperApi.reportComponentUse(getComponentSeq());
                        }
                        applyDecoItem(wallpaper);
                    } else {
                        if (content.getDecoType() == DecoType.WALLPAPER) {
                            DecoUtil.shareToLine(this, wallpaper);
                        } else {
                            IntroDialog introDialog = new IntroDialog(this, IntroType.EVENT_ITEM_SHARE_CONFIRM);
                            introDialog.setCancelable(false);
                            introDialog.setMessage(getString(R.string.lineshare_event_wallpaper_decopack_confirm_msg));

                            introDialog.setOnPositiveListener(new ShareConfirmListener(this, content));
                            introDialog.setOnNegativeListener(new ShareCancelListener(this));
                            introDialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Only swaps the icon; the argument is returned unchanged so the call can be used inside an
     * expression.
     */
    final boolean setLikeState(boolean checked) {
        favoriteButton.setImageResource(checked ? R.drawable.ic_like_press : R.drawable.ic_like_normal);
        return checked;
    }

    private void applyWallpaper(String filterPath) {
        // The result of applying reaches ApplyCallback, which receives this activity.
        WallpaperApplyUtil.apply(currentWallpaper(), new ApplyCallback(this));
    }

    /**
     * When not logged in, opens login with request code 783; that result calls this method again,
     * which then applies once a login exists.
     */
    private void applyAfterLogin(String filterPath) {
        if (!LoginManager.isLoggedIn()) {
            startActivityForResult(new Intent(this, LoginActivity.class), 783);
        } else {
            applyWallpaper(filterPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The filter image path always comes from the shared constant, not from the returned
        // intent.
        String filterPath = AppConstants.filterImagePath;
        switch (requestCode) {
            // 110 on success replays the download button tap; on cancel it drops the
            // referrer_deco_type extra from this activity's intent.
            case 110:
                if (resultCode == RESULT_OK) {
                    downloadButton.performClick();
                    break;
                }
                if (resultCode == RESULT_CANCELED) {
                    getIntent().removeExtra("referrer_deco_type");
                }
                break;
            case 201:
                // filterProcess defaults to true when the result carries no such extra, here and
                // in the cases below.
                if (resultCode == RESULT_OK && data.getBooleanExtra("filterProcess", true)) {
                    Wallpaper wallpaper = (Wallpaper) data.getSerializableExtra("baseWallpaper");
                    wallpaperApplier.apply(wallpaper, false);
                }
                break;
            // 777 and 778 post their result tasks 300 ms later; 778 does so whatever the result
            // code.
            case 777:
                if (resultCode == RESULT_OK) {
                    handler.postDelayed(new ApplyResultTask(this), 300L);
                }
                break;
            case 778: {
                handler.postDelayed(new TargetApplyResultTask(this), 300L);
            }
            break;
            case 779:
                // After cropping, only a successful result on a device that is not low-end opens
                // the filter screen (780). Otherwise control falls into 783, so a successful crop
                // on a low-end device goes straight to the login check and apply, and a cancelled
                // crop does nothing.
                if (resultCode == RESULT_OK && !DeviceUtil.isLowEndDevice()) {
                    startActivityForResult(WallpaperFilterActivity.createIntent(this, AppConstants.filterImagePath), 780);
                    break;
                }
                // 필터 화면을 띄우지 않으면 로그인 후 적용 처리로 이어진다.
            case 783:
                Logger.debug(TAG, "REQUEST_CALL_LOGIN_BEFORE_LINE_PROFILE_APPLY:" + filterPath);
                if (resultCode == RESULT_OK) {
                    applyAfterLogin(filterPath);
                }
                break;
            case 780:
                if (resultCode == RESULT_OK && data.getBooleanExtra("filterProcess", true)) {
                    applyAfterLogin(filterPath);
                }
                break;
            // 781 builds an intent from the static resolveInfo and the returned base wallpaper;
            // the target's result returns as 778.
            case 781:
                Logger.debug(TAG, "REQUEST_CALL_FILTER_ACTIVITY");
                if (resultCode == RESULT_OK) {
                    boolean filterProcess = data.getBooleanExtra("filterProcess", true);
                    Logger.debug(TAG, "REQUEST_CALL_FILTER_ACTIVITY filterProcess:" + filterProcess);
                    if (filterProcess) {
                        Wallpaper originWallpaper = (Wallpaper) data.getSerializableExtra("baseWallpaper");
                        startIntentOrError(WallpaperFilterUtil.createTargetIntent(resolveInfo, originWallpaper), 778);
                    }
                }
                break;
            // 782 opens the filter intent for the returned base wallpaper, with its result
            // returning as 777.
            case 782:
                if (resultCode == RESULT_OK && data.getBooleanExtra("filterProcess", true)) {
                    startIntentOrError(WallpaperFilterUtil.createIntent(this,
                            (Wallpaper) data.getSerializableExtra("baseWallpaper")),
                            777);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the selection logic for the cached position, so loadCallback is reached even when the
     * pager opened there without reporting a selection, and then starts loading that page if it
     * has no wallpaper yet.
     */
    @Override
    public void onAdapterReady() {
        onPageSelected(DecoListCache.getPosition(getCacheKey()));
        preloadItem(getCurrentItem());
    }

    /**
     * isLocked is stored as pass_shared_item, which getPassSharedItem reads to let the wallpaper
     * be used without the share step.
     */
    public static final Bundle createArguments(long cacheKey, int componentSeq, boolean isLocked, boolean shouldCheckUpdate) {
        Bundle bundle = new Bundle();
        bundle.putLong("cache_key", cacheKey);
        bundle.putInt("component_seq", componentSeq);
        bundle.putBoolean("pass_shared_item", isLocked);
        bundle.putBoolean("check_update", shouldCheckUpdate);
        return bundle;
    }

    /**
     * Leaves out component_seq, so getComponentSeq returns -1 and no component use is reported.
     */
    public static final Bundle createArguments(long cacheKey, boolean isLocked, boolean shouldCheckUpdate) {
        Bundle bundle = new Bundle();
        bundle.putLong("cache_key", cacheKey);
        bundle.putBoolean("pass_shared_item", isLocked);
        bundle.putBoolean("check_update", shouldCheckUpdate);
        return bundle;
    }

    /**
     * -1 when absent; onDownloadClick reports component use only for another value.
     */
    private int getComponentSeq() {
        return getIntent().getIntExtra("component_seq", -1);
    }

    private boolean getPassSharedItem() {
        return getIntent().getBooleanExtra("pass_shared_item", false);
    }

    /**
     * Null before the adapter exists and while the current page's wallpaper has not loaded.
     */
    final Wallpaper currentWallpaper() {
        PageItem item = getCurrentItem();
        return (item == null) ? null : item.getWallpaper();
    }

    final void shareWallpaper() {
        // ShareCallback receives this activity.
        ShareLauncher.launch(this, new ShareCallback(this));
    }

    final boolean tryShowRecommend(RecommendAction request) {
        // Returns false without asking the helper once the activity is finishing.
        return isFinishing() ? false : recommendHelper.showRecommend(currentWallpaper(), request, viewPager);
    }

    private void applyDecoItem(Wallpaper wallpaper) {
        // Requires a wallpaper and ShareUtil.canApply(); otherwise a short error toast is shown.
        // The deco seq sent to requestUse comes from the current page.
        if ((wallpaper != null) && ShareUtil.canApply()) {
            requestUse(DecoType.WALLPAPER, currentWallpaper().getDecoSeq(), new ApplyDecoCallback(this));
        } else {
            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called once from onCreate; the result is kept in wallpaperApplier.
     */
    private WallpaperApplier createApplier() {
        return new PagerWallpaperApplier(this, this);
    }

    /**
     * The cropped result returns as 779, which leads on to the filter screen or the login check.
     */
    final void openCropActivity(String filterPath) {
        Intent intent = new Intent(getApplicationContext(), LineProfileImageCropActivity.class);
        intent.putExtra("wallpaperFilePath", filterPath);
        startActivityForResult(intent, 779);
    }

    /**
     * A null intent produces an error toast instead of starting anything.
     */
    private void startIntentOrError(Intent intent, int requestCode) {
        if (intent == null) {
            ToastUtil.show(this, getString(R.string.error_try_again), 58, 270);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop; onResume does not rebuild the pager.
        DecoListCache.cleanUp();
        Logger.debug(TAG, "onStop");
    }

    @Override
    public void onRefreshRequested(BroadcastReceiver br, boolean showRecommend) {
        // Ignored once finishing; while paused the rebuild waits for onResume, otherwise it
        // happens now.
        if (!isFinishing()) {
            if (isPaused()) {
                pendingRefresh = true;
            } else {
                setupPager();
            }
        }
    }

    @Override
    public void onPackUpdated(BroadcastReceiver br, Wallpaper wallpaper) {
        // Only broadcasts from the receiver held while paused are applied, and only to the page
        // showing the same seq; e.g. wallpaper 42 liked on another screen sets page 42's liked
        // flag and icon.
        if (br == receiver) {
            Wallpaper current = currentWallpaper();
            if (current != null && current.getSeq() == wallpaper.getSeq()) {
                current.setLiked(wallpaper.isLiked());
                setLikeState(current.isLiked());
            }
        }
    }

    @Override
    protected Deco getCurrentDeco() {
        // The base activity's view of the current item, which is null until the page has loaded.
        return currentWallpaper();
    }

    @Override
    protected void onShareSelected() {
        Wallpaper wallpaper = currentWallpaper();
        // A locked wallpaper shows a notice instead of starting a share; before it loaded, nothing.
        if (wallpaper == null) {
            return;
        } else if (wallpaper.isLocked()) { // LOCK
            NoticeDialog noticeDialog = new NoticeDialog(this);
            noticeDialog.show();
        } else {
            startShare(wallpaper.getShareContent());
        }
    }

    @Override
    protected void onApplySelected() {
        // Same path as a direct apply: nothing is requested without a loaded wallpaper and
        // ShareUtil.canApply().
        Wallpaper wallpaper = currentWallpaper();
        applyDecoItem(wallpaper);
    }

    @Override
    public void onDataChanged() {
        // Rebuilds the pager unless finishing; onDecoUpdated below does the same.
        if (!isFinishing()) {
            setupPager();
        }
    }

    @Override
    protected void onDecoUpdated() {
        if (!isFinishing()) {
            setupPager();
        }
    }

    /**
     * -1 when there is no intent or no cache_key extra; every DecoListCache call in this class
     * goes through this value.
     */
    final long getCacheKey() {
        return getIntent() != null ? getIntent().getLongExtra("cache_key", -1L) : -1L;
    }

}
