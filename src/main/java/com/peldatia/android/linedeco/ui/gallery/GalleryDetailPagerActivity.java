/*
 * Shows a pageable gallery of posts held in GalleryCache under the cache key from the intent.
 * onCreate first restores the cache from saved JSON. It then either hands CheckUpdateTask to
 * AsyncRunner or calls loadDetail, which fetches one gallery by id or builds the pager straight
 * from the cache. Selecting a page stores its position in the cache, shows the post through
 * detailCallback, and asks for more posts at the last item, while scroll events preload the
 * neighbouring page once per drag. onSaveInstanceState writes the cache back in the same JSON
 * shape.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.tumblr.TumblrObj;
import com.peldatia.android.linedeco.bean.tumblr.TumblrPost;
import com.peldatia.android.linedeco.data.GalleryCache;
import com.peldatia.android.linedeco.data.GalleryRequests;
import com.peldatia.android.linedeco.data.TumblrResultCallback;
import com.peldatia.android.linedeco.share.ShareUtils;
import com.peldatia.android.linedeco.ui.base.BaseDetailActivity;
import com.peldatia.android.linedeco.util.AsyncRunner;
import com.peldatia.android.linedeco.util.log.Logger;
import com.google.gson.Gson;

public class GalleryDetailPagerActivity extends BaseDetailActivity implements
        ViewPager.OnPageChangeListener,
        View.OnClickListener,
        GalleryPagerListener {
    final static String TAG = GalleryDetailPagerActivity.class
            .getSimpleName();

    GalleryPagerAdapter adapter;
    private ViewPager viewPager;
    private View topDivider;

    /**
     * Each flag lets one drag start at most one preload in its direction; onPageScrollStateChanged
     * clears both when a new drag begins.
     */
    private boolean prevPreloaded = false;
    private boolean nextPreloaded = false;

    /**
     * One callback, used by onPageSelected for posts that are already loaded and for posts fetched
     * later.
     */
    private TumblrResultCallback<TumblrPost> detailCallback = new DetailCallback(this);

    @Override
    protected void onResume() {
        super.resumeWithScreenName(GalleryDetailPagerActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state rebuilds the cache before any views exist, so setupPager later reads the
        // restored items and position.
        if (savedInstanceState != null) {
            String json = savedInstanceState.getString("list");
            if (json != null) {
                TumblrObj tumblrObj =
                        new Gson().fromJson(json, TumblrObj.class);
                boolean hasMore = savedInstanceState.getBoolean("has_more");
                int pageNo = savedInstanceState.getInt("page_no");

                int pos = savedInstanceState.getInt("position");
                // The cache entry is initialized first, then filled with the items, more flag,
                // page number and position under the same key.
                GalleryCache.initCache(getCacheKey());
                GalleryCache.restoreState(getCacheKey(), tumblrObj
                .getResponse().getPosts(), hasMore, pageNo);
                GalleryCache.setPosition(getCacheKey(), pos);
            }
        }


        setContentView(R.layout.activity_screen_detail_pager);

        topDivider = findViewById(R.id.top_divider);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // With check_update set, CheckUpdateTask is handed to AsyncRunner instead of loading the
        // detail here.
        if (shouldCheckUpdate()) {
            AsyncRunner.execute(new CheckUpdateTask(this));
        } else {
            loadDetail();
        }

        setupShareButton();
    }

    private void setupShareButton() {
        if (ShareUtils.isShared(this)) {
            getShareButton().setImageResource(R.drawable.btn_share_changed);
        }
        getShareButton().setOnClickListener(new ShareClickListener(this));
    }

    final void loadDetail() {
        // A gallery_id other than -1 means one gallery is requested first; without it the pager is
        // built from what the cache already holds.
        if (getIdFromBundle() != -1) {
            requestDetail();
        } else {
            setupPager();
        }
    }

    private void requestDetail() {
        Logger.debug(TAG, "requestDetail getIdFromBundle():" + getIdFromBundle());
        GalleryRequests.requestGallery(getIdFromBundle(),
                new DetailRequestCallback(this)
        );
    }

    final void setupPager() {
        adapter = new GalleryPagerAdapter(getSupportFragmentManager());
        adapter.setCacheKey(getCacheKey());
        // Copies the currently cached items into the adapter's list.
        adapter.getItems().addAll(GalleryCache.getItems(getCacheKey()));
        adapter.setListener(this);
        viewPager.setAdapter(adapter);
        // Jumps to the stored position without animation; the listener is attached only
        // afterwards, so this jump does not call onPageSelected.
        viewPager.setCurrentItem(GalleryCache.getPosition(getCacheKey()), false);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Wraps the cached posts in a TumblrObj so the JSON has the same shape onCreate parses
        // back; the keys match the ones read there.
        TumblrObj tumblrObj = new TumblrObj();
        tumblrObj.getResponse().setPosts(
                GalleryCache.getItems(getCacheKey())
        );
        outState.putString("list", new Gson().toJson(tumblrObj));
        outState.putBoolean("has_more", GalleryCache.hasMore(getCacheKey()));
        outState.putInt("page_no", GalleryCache.getPageNo(getCacheKey()));
        outState.putInt("position", GalleryCache.getPosition(getCacheKey()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the start of a drag matters, because it re-arms both preload flags.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                prevPreloaded = false;
                nextPreloaded = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Offset 0 means the pager sits exactly on a page. Below the stored position, position is
        // the page coming in from the left; otherwise it is position + 1. Example: with stored 5,
        // position 4 at offset 0.3 preloads item 4, and position 5 at offset 0.3 preloads item 6.
        if (positionOffset > 0) {
            if (position < GalleryCache.getPosition(getCacheKey())) {
                if (!prevPreloaded) {
                    GalleryPageItem prev = adapter.getItemAt(position);
                    if (tryLoadPage(prev)) {
                        prevPreloaded = true;
                    }
                }
            } else {
                if (!nextPreloaded) {
                    GalleryPageItem next = adapter.getItemAt(position + 1);
                    if (tryLoadPage(next)) {
                        nextPreloaded = true;
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a load was started. A null item or a page whose post is already
     * present is skipped, so the flag stays unset and a later scroll event can try again.
     */
    private boolean tryLoadPage(GalleryPageItem item) {
        if (item == null || item.getPost() != null) {
            return false;
        }

        item.requestLoad();

        return true;
    }


    private void setControlsVisible(boolean visible) {
        if (visible) {
            getBottomBar().setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
        } else {
            getBottomBar().setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {

        // Reaching the last cached item asks for the next page while there is more. With 20 items,
        // selecting index 19 triggers requestMore.
        if (GalleryCache.getItems(getCacheKey()).size() - 1 == position && GalleryCache.hasMore(getCacheKey())) {
            GalleryRequests.requestMore(getCacheKey(),
                    new MoreRequestCallback(this)
            );
        }

        // The position is stored before the page lookup, so getPageAt reads the newly selected
        // index.
        GalleryCache.setPosition(getCacheKey(), position);
        GalleryPageItem page = getPageAt(GalleryCache.getPosition(getCacheKey()));
        if (page != null) {
            // A loaded page hands its post straight to the callback; any other page fetches the
            // post and reports to the same callback.
            if (page.isLoaded()) {
                TumblrPost post = page.getPost();
                detailCallback.onResult(post);
            } else {
                page.fetch(detailCallback);
            }
        }
    }

    final boolean isSingleItemWithoutMore() {
        // True only for exactly one cached item with no further page to request.
        return GalleryCache.getItems(getCacheKey()).size() ==
                1 && !GalleryCache.hasMore(getCacheKey());
    }


    void showPostInfo(TumblrPost post) {
        setActionBarTitle(post.getTitle(),
                getResources().getDimension(R.dimen.action_bar_title_textSize_with_subtitle)
        );

        getTitleView().startAnimation(AnimationUtils.loadAnimation(
                getApplicationContext(),
                android.R.anim.fade_in
        ));

        setActionBarSubtitle("");

    }


    final GalleryPageItem getPageAt(int index) {
        return adapter.getItemAt(index);
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onPagesChanged() {
        int currentItemPos = GalleryCache.getPosition(getCacheKey());
        onPageSelected(currentItemPos);
        tryLoadPage(getPageAt(currentItemPos));
    }


    /**
     * The keys match those that shouldCheckUpdate, getIdFromBundle and getCacheKey read from the
     * intent extras.
     */
    public static Bundle createArguments(
            long cacheKey,
            long galleryId,
            boolean checkUpdate) {
        Bundle args = new Bundle();
        args.putLong("cache_key", cacheKey);
        args.putLong("gallery_id", galleryId);
        args.putBoolean("check_update", checkUpdate);
        return args;
    }

    private boolean shouldCheckUpdate() {
        return (getIntent() != null) ? getIntent().getBooleanExtra("check_update", false) : false;
    }

    private Long getIdFromBundle() {
        // -1 stands for a missing gallery id, which loadDetail checks for.
        return getIntent().getLongExtra("gallery_id", -1);
    }

    final Long getCacheKey() {
        // Gives -1 when no cache key was passed, and that value is then still used as a cache key.
        return getIntent().getLongExtra("cache_key", -1);
    }

}
