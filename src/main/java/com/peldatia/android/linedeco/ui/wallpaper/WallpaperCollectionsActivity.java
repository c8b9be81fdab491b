/*
 * Hosts a WallpaperCollectionsFragment, passing the launching intent's extras to it as arguments,
 * with createArguments building those extras. The same fragment instance receives every activity
 * result this activity gets.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.base.BaseActivity;

public class WallpaperCollectionsActivity extends BaseActivity {

    static final String className = WallpaperCollectionsActivity.class.getSimpleName();
    static ResolveInfo resolveInfo;
    private WallpaperCollectionsFragment collectionsFragment;
    private boolean updateChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentLayout();

        android.support.v4.app.FragmentManager manager = this.getSupportFragmentManager();

        // Held in a field so onActivityResult can reach it; each creation replaces whatever sits
        // in R.id.content with a new instance.
        collectionsFragment = new WallpaperCollectionsFragment();
        collectionsFragment.setArguments(getIntent().getExtras());
        manager.beginTransaction().replace(R.id.content, collectionsFragment).commit();
    }


    /**
     * Builds the launching extras; onCreate hands them to the fragment unchanged, so these keys
     * are what it reads.
     */
    public static Bundle createArguments(int collectionSeq, boolean checkUpdate) {
        Bundle result = new Bundle();
        result.putInt("collection_seq", collectionSeq);
        result.putBoolean("check_update", checkUpdate);
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results without calling super, and relies on onCreate having set
        // collectionsFragment first.
        collectionsFragment.onActivityResult(requestCode, resultCode, data);
    }
}
