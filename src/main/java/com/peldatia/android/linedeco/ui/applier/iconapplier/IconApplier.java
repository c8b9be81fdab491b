/*
 * A screen that lists app rows in two tabs, deco icons and original icons, and applies the
 * selected rows on a worker thread. applyThread acts as the screen's single lock. While it is
 * non-null, startApply and showType do nothing, and only onAllApplied or onCancelled clears it.
 * The worker reports each row by its index in running, the snapshot taken when the run started, so
 * later changes to items do not shift those indexes. refresh rebuilds the row lists off the main
 * thread.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.IconInfo;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.base.BaseToolbarActivity;
import com.peldatia.android.linedeco.ui.home.HomeShortcutHelper;
import com.peldatia.android.linedeco.util.AsyncRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a pack's icons to the installed apps as home-screen shortcuts. Type 1 lists the pack's
 * icons, one app each; type 2 puts back the apps' own icons. The selected rows are applied one by
 * one by IconApplyThread or OriginalIconApplyThread, which report each row, the end, or a cancel.
 */
public class IconApplier extends BaseToolbarActivity implements IconApplyListener, OriginalIconApplyListener, DialogConfirmListener {
    /**
     * Tab codes stored in iconType; ButtonListener maps the tab buttons to them.
     */
    static final int TYPE_DECO = 1;
    static final int TYPE_ORIGINAL = 2;

    int iconType = TYPE_DECO;
    /**
     * final, so clearItems empties the list in place and the reference never changes.
     */
    final ArrayList<IconApplyItem> items = new ArrayList<IconApplyItem>();
    ArrayList<IconApplyItem> decoItems = new ArrayList<IconApplyItem>();
    ArrayList<IconApplyItem> originalItems = new ArrayList<IconApplyItem>();
    IconApplyAdapter adapter;
    private Thread applyThread;
    /** The rows of the current run, the selected ones; the threads report by index in it. */
    private ArrayList<IconApplyItem> running = new ArrayList<IconApplyItem>();
    private View applyButton;
    private View cancelButton;

    public static Bundle createArguments(ArrayList<BaseIcon> icons) {
        Bundle args = new Bundle();
        // loadItems reads the list from the launching intent's extras under the same "icons" key,
        // so these arguments have to be put into that intent.
        args.putSerializable("icons", icons);
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        setTitle(R.string.android_icon_applier_title);
        View.inflate(this, R.layout.activity_icon_applier, (FrameLayout) findViewById(R.id.content));
        adapter = new IconApplyAdapter(this);
        ((ListView) findViewById(R.id.icon_applier_list)).setAdapter(adapter);
        applyButton = findViewById(R.id.icon_applier_apply);
        cancelButton = findViewById(R.id.icon_applier_cancel);
        applyButton.setOnClickListener(new ButtonListener(this));
        cancelButton.setOnClickListener(new ButtonListener(this));
        findViewById(R.id.icon_applier_deco_tab).setOnClickListener(new ButtonListener(this));
        findViewById(R.id.icon_applier_original_tab).setOnClickListener(new ButtonListener(this));
        refresh();
    }

    @Override
    protected void onResume() {
        super.resumeWithScreenName(IconApplier.class.getSimpleName());
    }

    /**
     * Loads the rows off the main thread, then shows those of the current type.
     */
    final void refresh() {
        // A main-looper handler goes with the task, which gives PostRefreshRunnable a way back to
        // the main thread.
        AsyncRunner.execute(new PostRefreshRunnable(this, new Handler(Looper.getMainLooper())));
    }

    /**
     * Runs off the main thread: the pack's icons paired with the installed apps in order, and each
     * app with its own icon.
     */
    void loadItems() {
        @SuppressWarnings("unchecked")
        List<BaseIcon> icons = (List<BaseIcon>) getIntent().getSerializableExtra("icons");
        // Example: with five launcher apps and three icons, apps 0 to 2 get deco rows with icons 0
        // to 2, and all five apps get original rows. Without an icons extra the deco tab is empty.
        List<ItemAppInfo> apps = ShortcutInstaller.queryLauncherApps(this);
        ArrayList<IconApplyItem> deco = new ArrayList<IconApplyItem>();
        ArrayList<IconApplyItem> original = new ArrayList<IconApplyItem>();
        for (int i = 0; i < apps.size(); i++) {
            ItemAppInfo app = apps.get(i);
            if (icons != null && i < icons.size()) {
                deco.add(new IconApplyItem(app, icons.get(i).getThumbnailUrl(), app.getAppName(), IconInfo.IconApplyType.DECO_ICON));
            }
            original.add(new IconApplyItem(app, null, app.getAppName(), IconInfo.IconApplyType.ORGINAL_ICON));
        }
        // Built in local lists and assigned at the end, so the fields never point to a half-filled
        // list.
        decoItems = deco;
        originalItems = original;
    }

    void clearItems() {
        items.clear();
    }

    void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Deco rows whose icon is already on the home screen show as applied.
     */
    void refreshAppliedIcons(int type, boolean notify) {
        if (type == TYPE_DECO) {
            for (IconApplyItem item : items) {
                // Only rows still in STATE_NONE are checked; applied and failed rows keep their
                // state, and rows on the original tab are never marked this way.
                if (item.state == IconApplyItem.STATE_NONE && HomeShortcutHelper.isAppliedIcon(this, item.getIconKey())) {
                    item.state = IconApplyItem.STATE_APPLIED;
                }
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    final void showType(int type) {
        // Ignored during a run, so the tab and its rows cannot change while the worker runs.
        if (applyThread == null) {
            iconType = type;
            refresh();
        }
    }

    final void startApply() {
        if (applyThread != null) {
            return;
        }
        running = new ArrayList<IconApplyItem>();
        for (IconApplyItem item : items) {
            // Every row, selected or not, loses its previous result, so only this run's outcomes
            // show.
            item.state = IconApplyItem.STATE_NONE;
            if (item.isSelected()) {
                running.add(item);
            }
        }
        // With nothing selected, no thread starts and the buttons stay as they were.
        if (running.isEmpty()) {
            return;
        }
        applyThread = iconType == TYPE_DECO ? new IconApplyThread(this, running, this) : new OriginalIconApplyThread(this, running, this);
        setRunning(true);
        applyThread.start();
    }

    final void cancelApply() {
        // Does nothing when no run is active; the two thread types are stopped through different
        // members.
        if (applyThread instanceof IconApplyThread) {
            ((IconApplyThread) applyThread).cancel();
        } else if (applyThread instanceof OriginalIconApplyThread) {
            ((OriginalIconApplyThread) applyThread).cancelled = true;
        }
    }

    private void setRunning(boolean running) {
        applyButton.setEnabled(!running);
        cancelButton.setEnabled(running);
    }

    @Override
    public void onItemApplied(int index) {
        // index counts selected rows only: if rows 2 and 5 of items were selected, index 1 is row
        // 5.
        running.get(index).state = IconApplyItem.STATE_APPLIED;
        notifyDataSetChanged();
    }

    @Override
    public void onItemFailed(int index) {
        // Uses the same indexing as onItemApplied; the row shows its failure until the next run
        // resets it.
        running.get(index).state = IconApplyItem.STATE_FAILED;
        notifyDataSetChanged();
    }

    @Override
    public void onAllApplied() {
        // Clearing the thread is what lets startApply and showType work again.
        applyThread = null;
        setRunning(false);
        // A run ends when every row has its result; the icon-added dialog only if one was applied.
        boolean applied = false;
        for (IconApplyItem item : running) {
            // Example: results applied, failed, failed give true, and the dialog opens; if every
            // row failed the result is false and the screen just returns to idle.
            applied |= item.state == IconApplyItem.STATE_APPLIED;
        }
        if (!isFinishing() && applied) {
            FirstUseDialogHelper.showIconAddedDialog(this, this);
        }
    }

    @Override
    public void onCancelled() {
        applyThread = null;
        setRunning(false);
    }

    @Override
    public void onDialogConfirmed() {
        finish();
    }

    static class ButtonListener implements View.OnClickListener {
        final IconApplier applier;

        ButtonListener(IconApplier applier) {
            this.applier = applier;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.icon_applier_apply) {
                applier.startApply();
            } else if (id == R.id.icon_applier_cancel) {
                applier.cancelApply();
            } else {
                // Any other view id counts as a tab: the original tab picks TYPE_ORIGINAL, and
                // every other id picks TYPE_DECO.
                applier.showType(id == R.id.icon_applier_original_tab ? TYPE_ORIGINAL : TYPE_DECO);
            }
        }
    }
}
