/*
 * Shows detail-screen previews as one image card per cell, with the size set in createItemView.
 * Its group and item adapters return the cell at each position and the single view type given
 * through the setters.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;
import com.peldatia.android.linedeco.ui.common.ImageLoadOptions;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.util.DensityUtil;

/**
 * The preview pictures of a detail screen: one image card per cell, as high as the cell's ratio
 * asks (width times ratio).
 */
public class DetailPreviewImageAdapter extends BrickCardAdapter<BaseCell, BaseCell> {
    /**
     * Returned for every position, and null until setCardGroupViewType is called.
     */
    private ICardGroupViewType groupViewType;
    private ICardItemViewType itemViewType;
    /**
     * Any value of 0 or below falls back to the display width.
     */
    private int columnWidth = -1;

    public DetailPreviewImageAdapter() {
        super(null, false);
    }

    public void setCardGroupViewType(ICardGroupViewType type) {
        groupViewType = type;
    }

    public void setCardItemViewType(ICardItemViewType type) {
        itemViewType = type;
    }

    /**
     * -1 takes the screen width.
     */
    public void setColumnWidth(int width) {
        columnWidth = width;
    }

    @Override
    protected View createItemView(Context context, BaseCell item, ICardItemViewType type, int index, int position) {
        VolleyImageView image = new VolleyImageView(context);
        image.setId(R.id.card_image);
        image.setScaleType(VolleyImageView.ScaleType.FIT_CENTER);
        // The cell's color fills the view until the image draws, and also where FIT_CENTER leaves
        // space around it.
        image.setBackgroundColor(item.getColor());
        int width = columnWidth > 0 ? columnWidth : context.getResources().getDisplayMetrics().widthPixels;
        // On a width of 1080 px, ratio 1.5 gives 1620 px. A ratio of 0 or less counts as 1, giving
        // 1080. Ratio 0.01 gives 10, which the 60 dp minimum raises.
        float ratio = item.getRatio() > 0 ? item.getRatio() : 1f;
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(DensityUtil.dpToPx(60.0), (int) (width * ratio))));
        // The thumbnail URL passes through ImageUrlResolver before loading, with no load options.
        image.setImageUrl(ImageUrlResolver.getImageUrl(item.getThumbnailUrl()), (ImageLoadOptions) null, false);
        return image;
    }

    /**
     * A field initializer like this one runs when the constructor runs, so both adapters exist
     * before any caller can ask for them.
     */
    private final CardGroupAdapter<BaseCell> groupAdapter = new PreviewGroupAdapter(this);

    private final CardItemAdapter<BaseCell> itemAdapter = new PreviewItemAdapter(this);

    @Override
    public CardGroupAdapter<BaseCell> getCardGroupAdapter() {
        return groupAdapter;
    }

    @Override
    public CardItemAdapter<BaseCell> getCardItemAdapter() {
        return itemAdapter;
    }

    static class PreviewGroupAdapter implements CardGroupAdapter<BaseCell> {
        final DetailPreviewImageAdapter adapter;

        PreviewGroupAdapter(DetailPreviewImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public BaseCell getCardGroup(int position) {
            // The group at a position is simply that position's cell.
            return adapter.getItem(position);
        }

        @Override
        public ICardGroupViewType getCardGroupViewType(int position) {
            return adapter.groupViewType;
        }
    }

    static class PreviewItemAdapter implements CardItemAdapter<BaseCell> {
        final DetailPreviewImageAdapter adapter;

        PreviewItemAdapter(DetailPreviewImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public BaseCell getCardItem(int position, int itemIndex, int subItemIndex) {
            // itemIndex and subItemIndex are ignored, so every card in a group is that position's
            // single cell.
            return adapter.getItem(position);
        }

        @Override
        public ICardItemViewType getCardItemViewType(int position, int itemIndex, int subItemIndex) {
            return adapter.itemViewType;
        }
    }
}
