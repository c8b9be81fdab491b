/*
 * Hosts a CollectionListFragment for one theme collection. onCreate sets up the action bar and
 * passes the launching intent's extras to the fragment unchanged, so the keys written by
 * newCollectionArgs are exactly what the fragment receives.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.Bundle;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.base.BaseToolbarActivity;

public class ThemeCollectionsActivity extends BaseToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        CollectionListFragment f = new CollectionListFragment();
        // getExtras returns null when the intent carries no extras, and the fragment then gets no
        // arguments.
        f.setArguments(getIntent().getExtras());
        // replace on R.id.content swaps out any fragment already in that container instead of
        // stacking another one.
        getSupportFragmentManager()
                .beginTransaction().replace(R.id.content, f)
                .commit();
    }

    @Override
    protected void onResume() {
        super.resumeWithScreenName(ThemeCollectionsActivity.class.getSimpleName());
    }

    public static Bundle newCollectionArgs(int collectionSeq, boolean needToRefresh) {
        Bundle args = new Bundle();
        args.putInt("collection_seq", collectionSeq);
        args.putBoolean("check_update", needToRefresh);
        return args;
    }
}
