/*
 * Shows related collections as rows, each with a thumbnail, a title and a wallpaper count. setData
 * inflates one row per BaseCell into the container and tags it with a SparseIntArray holding the
 * collection seq and the row position. The shared CollectionClickListener reads that tag to open
 * the collection. The views exist only when the layout inflater service was available at
 * construction.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.common.ImageLoadOptions;

import java.util.List;

public class RelatedCollectionsView extends LinearLayout {
    Context context;
    /**
     * One listener serves every row; it tells rows apart by their tags and reaches the context
     * through this view.
     */
    View.OnClickListener itemClickListener = new CollectionClickListener(this);
    private LayoutInflater inflater;
    private LinearLayout contentLayout;
    private RatioLinearLayout container;

    /**
     * These keys must match the ones CollectionClickListener reads: 1 for the seq, 2 for the
     * position.
     */
    private final int keyItemSeq = 1;
    private final int keyPosition = 2;

    public RelatedCollectionsView(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When no inflater is returned, container and contentLayout stay null. setData and
        // setBackgroundColor then do nothing.
        if (inflater != null) {
            inflater.inflate(R.layout.new_card_wallpaper_related_collections, this);
            container = (RatioLinearLayout) findViewById(R.id.cc_content);
            contentLayout = (LinearLayout) findViewById(R.id.cc_content_layout);
        }
    }

    /**
     * Rows are added to whatever the container already holds, so each call appends its items after
     * earlier ones.
     */
    public void setData(List<BaseCell> items) {
        if (items == null || inflater == null)
            return;

        for (int i = 0; i < items.size(); i++) {
            BaseCell item = items.get(i);

            LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.new_card_related_collection_item, null);
            itemLayout.setOnClickListener(itemClickListener);
            // The tag stores the zero-based index i as the position, for example 0 for the first
            // row.
            itemLayout.setTag(buildTag(item.getItemSeq(), i));

            RoundedVolleyImageView thumbnailView = (RoundedVolleyImageView) itemLayout.findViewById(R.id.collection_image_view);
            FontTextView titleView = (FontTextView) itemLayout.findViewById(R.id.title);
            FontTextView itemCountView = (FontTextView) itemLayout.findViewById(R.id.item_count);

            thumbnailView.loadImage(item.getThumbnailUrl(), new ImageLoadOptions(R.drawable.transparent,
                    R.drawable.no_icon2_xml, null));
            titleView.setText(item.getTitle());
            // The item count fills a formatted string resource, so the wording around the number
            // comes from that resource.
            itemCountView.setText(context.getString(R.string.android_related_collection_wallpapers, item.getItemCount()));

            // Only the last row hides its bottom divider; with three items, the row at i = 2 is
            // the only one that loses it.
            if (i == items.size() - 1)
                itemLayout.findViewById(R.id.item_bottom_line).setVisibility(View.GONE);

            container.addView(itemLayout);
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // The color goes to the inner content layout, not to this view itself.
        if (contentLayout != null)
            contentLayout.setBackgroundColor(backgroundColor);
    }

    private SparseIntArray buildTag(int collectionSeq, int position) {
        SparseIntArray tag = new SparseIntArray();
        tag.put(keyItemSeq, collectionSeq);
        tag.put(keyPosition, position);
        return tag;
    }
}
