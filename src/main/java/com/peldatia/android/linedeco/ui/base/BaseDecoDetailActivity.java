/*
 * Shared base for pack detail screens. It adds a bottom bar with a purchase button over the
 * screen's content, fades that bar in as the list scrolls, and runs the buy and use flows against
 * the server. Tapping the button on a locked deco opens a confirmation dialog whose confirm calls
 * the subclass's onPurchaseButtonClick; requestPurchase sends the buy request, and its answer
 * comes back through PurchaseCallback to onPurchaseAnswered. While a request waits, applyState
 * shows progress and disables the button. The bottom views are null until setContentLayout runs,
 * and the methods that touch them check for that.
 */
package com.peldatia.android.linedeco.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.PurchaseButton;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.dialog.MessageDialog;
import com.peldatia.android.linedeco.ui.update.ThemeUpdateBroadcast;
import com.peldatia.android.linedeco.util.DecoUtil;

/**
 * Base of the pack detail screens (theme, widget pack): the content under the action bar, a
 * bottom bar with the use / buy button that shows once the list is scrolled, buying with coins
 * and using the deco. A locked (paid, not bought) deco is never used: it goes to the purchase.
 */
public abstract class BaseDecoDetailActivity extends BaseToolbarActivity {
    /**
     * Bound to the main looper, so refreshViews always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so scheduleRefresh and pauseTasks can remove a pending run.
     */
    private final Runnable refreshTask = new RefreshTask(this);
    private View bottomView;
    private PurchaseButton bottomButton;
    private View bottomProgress;
    private boolean paused;
    /**
     * True while a purchase or use request is waiting for its answer; onResume applies it again.
     */
    protected boolean resumeState;

    protected abstract BaseDeco getDeco();

    /**
     * The user confirmed the purchase.
     */
    protected abstract void onPurchaseButtonClick();

    /**
     * The user asked to use an available deco.
     */
    protected abstract void onUseRequested();

    /**
     * The user chose to send the deco as a LINE message of the given type.
     */
    protected abstract void shareToLine(int type);

    /**
     * Called once the server sold the deco and it is marked bought.
     */
    protected void onPurchaseSucceeded() {
    }

    /**
     * The screen's layout under the action bar, with the bottom bar above it.
     */
    protected void setContentLayout(int layoutResId) {
        // initActionBar sets the frame, so R.id.content exists only after this call.
        initActionBar();
        FrameLayout content = (FrameLayout) findViewById(R.id.content);
        View.inflate(this, layoutResId, content);
        bottomView = View.inflate(this, R.layout.view_deco_bottom_bar, null);
        // Added after the screen's layout, so the frame draws it on top, full width and pinned to
        // the bottom.
        content.addView(bottomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottomButton = (PurchaseButton) bottomView.findViewById(R.id.deco_bottom_button);
        bottomProgress = bottomView.findViewById(R.id.deco_bottom_progress);
        bottomButton.setOnClickListener(new BottomButtonListener(this));
    }

    public View getBottomView() {
        return bottomView;
    }

    /**
     * The bottom bar shows once the list is scrolled past start and is fully opaque at end.
     */
    protected void setupScrollBehavior(BrickListView listView, int start, int end) {
        listView.setOnScrollListener(new BottomBarScrollListener(this, start, end));
    }

    @Override
    protected void resumeWithScreenName(String screenName) {
        super.resumeWithScreenName(screenName);
        paused = false;
    }

    protected void pauseTasks() {
        // Drops any pending refresh; resumeWithScreenName clears paused but schedules nothing
        // again.
        paused = true;
        handler.removeCallbacks(refreshTask);
    }

    protected boolean isPaused() {
        return paused;
    }

    /**
     * While a request is waiting the buttons are locked and the progress shows.
     */
    protected void applyState(boolean waiting) {
        resumeState = waiting;
        showProgress(waiting);
    }

    protected void showProgress(boolean show) {
        // Both bottom views are set together in setContentLayout, so checking bottomProgress
        // covers bottomButton too.
        if (bottomProgress != null) {
            bottomProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            bottomButton.setEnabled(!show);
        }
    }

    /**
     * The bottom button follows the deco: free, price to pay (discounted while the discount runs), or bought.
     */
    protected void updateActionState() {
        BaseDeco deco = getDeco();
        if (deco != null && bottomButton != null) {
            // The button shows the charged price, tells paid from free by the price type and marks
            // the deco bought by isPurchased.
            bottomButton.setPoint(deco.getChargedPrice());
            bottomButton.updateButtonType(deco.getPriceType() == DecoPriceType.PAID, deco.isPurchased(), false);
        }
    }

    protected void refreshViews() {
        updateActionState();
    }

    protected void scheduleRefresh(long delayMillis) {
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, delayMillis);
    }

    /**
     * A locked deco can't be used: the user is told and asked to buy it.
     */
    protected void handleLockedDeco() {
        Toast.makeText(this, R.string.android_buy_before_use, Toast.LENGTH_SHORT).show();
        confirmPurchase();
    }

    protected void confirmPurchase() {
        BaseDeco deco = getDeco();
        if (deco != null && !isFinishing()) {
            new PurchaseConfirmDialog(this, deco).show();
        }
    }

    /**
     * Buys the deco with coins; the server refuses while the balance is short.
     */
    protected void requestPurchase() {
        BaseDeco deco = getDeco();
        // Without a deco type there is no type number to send, so nothing happens and no progress
        // shows.
        if (deco == null || deco.getDecoType() == null) {
            return;
        }
        // The button is disabled before the request goes out, so a second tap can't send another
        // purchase while this one waits.
        applyState(true);
        ApiManager.getPurchase(deco.getDecoType().getTypeNo(), deco.getDecoSeq(), new PurchaseCallback(this));
    }

    /**
     * Clears the waiting state first, so it is reset even when the screen is finishing. On success
     * the deco is marked bought locally before the hook and the button update, and a refresh
     * broadcast tells other screens; any error shows one failure dialog, whatever its type.
     */
    final void onPurchaseAnswered(boolean sold) {
        applyState(false);
        if (isFinishing()) {
            return;
        }
        if (sold) {
            getDeco().setPurchased(true);
            onPurchaseSucceeded();
            updateActionState();
            ThemeUpdateBroadcast.sendRefresh(this, false);
        } else {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getString(R.string.android_purchase_failed));
            dialog.show();
        }
    }

    /**
     * Asks the server for the deco to use; a locked deco goes to the purchase instead.
     */
    protected <T> void requestUse(DecoType decoType, int decoSeq, ResultCallback<T> callback) {
        // A locked deco shows a message and opens the purchase dialog, and the callback is never
        // called.
        if (DecoUtil.isLocked(getDeco())) {
            handleLockedDeco();
            return;
        }
        ApiManager.requestDecoItem(decoType, decoSeq, callback);
    }

    /**
     * A locked deco goes to the purchase dialog and an available one to onUseRequested; with no
     * deco loaded, the second branch does nothing.
     */
    final void onBottomButtonClick() {
        if (DecoUtil.isLocked(getDeco())) {
            confirmPurchase();
        } else if (getDeco() != null) {
            onUseRequested();
        }
    }
}
