/*
 * Shows an IconCollectionFragment in the content area, passing the launching intent's extras to it
 * unchanged as arguments; createArguments builds those extras.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.ui.base.BaseActivity;

public class IconCollectionsByIdActivity extends BaseActivity {

    private static final String simpleName = IconCollectionsByIdActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentLayout();

        FragmentManager fragmentManager = getSupportFragmentManager();
        IconCollectionFragment iconCollectionsFragment = new IconCollectionFragment();
        iconCollectionsFragment.setArguments(getIntent().getExtras());
        // replace, not add, so a fragment already restored into R.id.content after recreation is
        // swapped out rather than stacked.
        fragmentManager.beginTransaction().replace(R.id.content, iconCollectionsFragment).commit();

    }

    /**
     * Builds the extras to put on the launching intent; onCreate forwards them as the fragment's
     * arguments, so these keys are what the fragment receives.
     */
    public static Bundle createArguments(String collectionName, String packageName, boolean checkUpdate) {
        Bundle result = new Bundle();
        result.putString("app_name", collectionName);
        result.putString("package_name", packageName);
        result.putBoolean("check_update", checkUpdate);
        return result;
    }
}
