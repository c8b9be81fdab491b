/*
 * Opens the gallery detail pager for post 77 at position 3 against the test server and follows its
 * paging. The action bar title tracks the current page. Moving to the last loaded item triggers a
 * second galleryPosts request, which grows the adapter.
 */
package com.peldatia.android.linedeco.ui.gallery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryDetailPagerTest {
    @Test
    public void opensThePostThenPagesOnAtTheEnd() {
        TestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryDetailPagerActivity.class)
                .putExtras(GalleryDetailPagerActivity.createArguments(77L, 3, false));
        GalleryDetailPagerActivity activity = Robolectric.buildActivity(GalleryDetailPagerActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.action_bar_title);
        // The title is filled in asynchronously, so the test polls instead of asserting right
        // after setup.
        TestSupport.waitFor(() -> "Gallery post 3".contentEquals(title.getText()));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Eleven items are present after the first load, so index 10 is the last one, the position
        // used below to trigger more.
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 11);

        pager.setCurrentItem(1);
        TestSupport.waitFor(() -> "Gallery post 1".contentEquals(title.getText()));
        pager.setCurrentItem(10);
        // The count going from 11 to 21 shows ten items were appended; the second recorded
        // galleryPosts request must ask for page 2.
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 21);
        assertEquals(2, StubServer.requests("galleryPosts").get(1).json().get("page").getAsInt());
    }
}
