/*
 * Lets the user pick the app that gets the icon. onCreate lists the launcher apps. A click loads
 * the icon's thumbnail through ImageLoader, and IconBitmapCallback passes the bitmap to
 * onIconLoaded. That method starts the shortcut creation on its own thread, records the icon as
 * applied and shows the confirmation dialog. Confirming it ends the activity through
 * onDialogConfirmed.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.callback.BitmapCallback;
import com.peldatia.android.linedeco.callback.ImageLoader;
import com.peldatia.android.linedeco.ui.home.HomeShortcutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the app an icon ("icon_baseicon") goes on (NavigationUtils.showShortcutChooser): the
 * installed apps are listed; the chosen one gets a home-screen shortcut with the icon, and the
 * icon-added dialog answers RESULT_OK once confirmed.
 */
public class ShortcutAppChooserDialog extends Activity implements AdapterView.OnItemClickListener, DialogConfirmListener {
    /**
     * Same order as the names given to the list's adapter, so a clicked position indexes this list
     * directly.
     */
    List<ItemAppInfo> apps;
    BaseIcon icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.android_icon_choose_app);
        setContentView(R.layout.dialog_shortcut_app_chooser);
        // May be null when the extra is missing; clicks are then ignored.
        icon = (BaseIcon) getIntent().getSerializableExtra("icon_baseicon");
        apps = ShortcutInstaller.queryLauncherApps(this);
        List<String> names = new ArrayList<String>();
        for (ItemAppInfo app : apps) {
            names.add(app.getAppName());
        }
        ListView list = (ListView) findViewById(R.id.shortcut_app_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no icon, a click does nothing and gives no feedback.
        if (icon != null) {
            // The load is asynchronous; the chosen app travels with the callback, so it stays
            // bound to this click even if the user taps again.
            ImageLoader.loadBitmap(icon.getThumbnailUrl(), new IconBitmapCallback(this, apps.get(position)));
        }
    }

    final void onIconLoaded(ItemAppInfo app, Bitmap bitmap) {
        // Wraps the single shortcut in a mutable list, the form ShortcutCreationThread takes.
        ArrayList<ShortcutItem> shortcut = new ArrayList<ShortcutItem>(Collections.singletonList(new ShortcutItem(bitmap, app.getAppIntent(), app.getAppName())));
        // Passes the application context so the background thread holds no reference to this
        // activity, which may finish first.
        new ShortcutCreationThread(getApplicationContext(), shortcut).start();
        // Records the icon by its thumbnail URL, the same key used to load it.
        HomeShortcutHelper.saveAppliedIcon(this, icon.getThumbnailUrl());
        // This activity is the confirm listener, so confirming reaches onDialogConfirmed.
        FirstUseDialogHelper.showIconAddedDialog(this, this);
    }

    @Override
    public void onDialogConfirmed() {
        // Tells the caller the icon was placed before the activity closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Static, holding the activity only through its field; its results may arrive after the user
     * has left.
     */
    static class IconBitmapCallback implements BitmapCallback {
        final ShortcutAppChooserDialog dialog;
        final ItemAppInfo app;

        IconBitmapCallback(ShortcutAppChooserDialog dialog, ItemAppInfo app) {
            this.dialog = dialog;
            this.app = app;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            // Skips a finishing activity; a null bitmap is dropped without any message, unlike
            // onBitmapFailed.
            if (!dialog.isFinishing() && bitmap != null) {
                dialog.onIconLoaded(app, bitmap);
            }
        }

        @Override
        public void onBitmapFailed() {
            // Shows the retry toast only while the activity is still alive.
            if (!dialog.isFinishing()) {
                Toast.makeText(dialog, R.string.android_error_try_again, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
