/*
 * Builds the wallpaper detail section in code: a 360dp center-cropped image, a row of three
 * equal-width 48dp buttons, and a hidden row of 80dp thumbnails. All buttons and thumbnails pass
 * their clicks to one item click listener. That listener tells them apart by view id, and for
 * thumbnails by the BaseCell in the tag. bind shows a wallpaper and release drops its image.
 * setAlsoLike fills the thumbnail row, and a scroll request follows whichever of setAlsoLike and
 * setScrollRequestListener comes last.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volleyextend.imageloader.ImageLoadCallback;
import com.android.volleyextend.imageloader.VolleyDownloadImageView;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;
import com.peldatia.android.linedeco.ui.common.ImageLoadOptions;
import com.peldatia.android.linedeco.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper section of the wallpaper detail: the full image (downloaded to a local file), the
 * like, share and info buttons, and the "you may also like" row that opens under it. Clicks go to
 * the item click listener (the screen); the row asks its list to scroll it into view.
 */
public class WallpaperInfoView extends LinearLayout {
    /**
     * The download variant also writes the image to the file path given in bind.
     */
    private final VolleyDownloadImageView detailImage;
    private final ImageButton favoriteButton;
    private final ImageButton shareButton;
    private final ImageButton infoButton;
    private final LinearLayout alsoLikeView;
    /**
     * Filled only by setAlsoLikeItemList. setAlsoLike builds its thumbnails from its own argument,
     * not from this list.
     */
    private final List<BaseCell> alsoLikeItems = new ArrayList<>();
    /**
     * May be null. Clicks are then ignored, because every click handler reads this field at click
     * time.
     */
    private OnClickListener itemClickListener;
    private ScrollRequestListener scrollRequestListener;

    public WallpaperInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        detailImage = new VolleyDownloadImageView(context);
        // The fixed ids let the shared click listener tell the image, each button and the
        // thumbnails apart.
        detailImage.setId(R.id.wallpaper_info_image);
        detailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(detailImage, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(360.0)));
        LinearLayout buttons = new LinearLayout(context);
        favoriteButton = button(context, buttons, R.id.wallpaper_info_favorite, R.drawable.ic_like_normal, R.string.android_like);
        shareButton = button(context, buttons, R.id.wallpaper_info_share, R.drawable.btn_action_bar_share, R.string.android_share);
        infoButton = button(context, buttons, R.id.wallpaper_info_info, R.drawable.btn_action_bar_info, R.string.wallpaper_info);
        addView(buttons);
        alsoLikeView = new LinearLayout(context);
        alsoLikeView.setId(R.id.wallpaper_info_also_like);
        alsoLikeView.setVisibility(GONE);
        addView(alsoLikeView);
    }

    /**
     * Adds the button with width 0 and weight 1, so the three buttons split the row evenly. Its
     * click reads itemClickListener at click time, so a listener set after construction still
     * works.
     */
    private ImageButton button(Context context, LinearLayout row, int id, int image, int description) {
        ImageButton button = new ImageButton(context);
        button.setId(id);
        button.setImageResource(image);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setContentDescription(context.getString(description));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            }
        });
        row.addView(button, new LayoutParams(0, DensityUtil.dpToPx(48.0), 1f));
        return button;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        itemClickListener = listener;
    }

    /** Shows the wallpaper; its image goes to a local file first, the callback hears how it went. */
    public void bind(BaseWallpaper wallpaper, ImageLoadCallback callback) {
        // The icon follows the wallpaper's favorite flag each time the wallpaper is bound.
        favoriteButton.setImageResource(wallpaper.isFavorite() ? R.drawable.ic_like_press : R.drawable.ic_like_normal);
        // Each decoSeq gets its own file in the app cache dir. For example, decoSeq 42 maps to
        // wallpaper_detail_42.png, and binding the same wallpaper again reuses that path.
        File file = new File(getContext().getCacheDir(), "wallpaper_detail_" + wallpaper.getDecoSeq() + ".png");
        detailImage.setImageUrl(ImageUrlResolver.getImageUrl(wallpaper.getDownloadUrl()), file.getAbsolutePath(), callback);
    }

    /** Lets go of the shown image. */
    public void release() {
        // Dropping the drawable releases the view's hold on the bitmap. Call bind again to show an
        // image.
        detailImage.setImageDrawable(null);
    }

    public VolleyDownloadImageView getDetailImage() {
        return detailImage;
    }

    public ImageButton getFavoriteButton() {
        return favoriteButton;
    }

    public ImageButton getShareButton() {
        return shareButton;
    }

    public void enableInfo(boolean enabled) {
        infoButton.setEnabled(enabled);
    }

    public int getAlsoLikeViewVisibility() {
        return alsoLikeView.getVisibility();
    }

    /**
     * Copies the items instead of keeping the caller's list. addAll throws NullPointerException on
     * a null list.
     */
    public void setAlsoLikeItemList(List<BaseCell> items) {
        alsoLikeItems.clear();
        alsoLikeItems.addAll(items);
    }

    /** Opens the row of recommended wallpapers (each tagged with its cell) and scrolls it into view. */
    public void setAlsoLike(List<BaseCell> items) {
        // Clears the old thumbnails, so each call replaces the row rather than adding to it.
        alsoLikeView.removeAllViews();
        for (BaseCell item : items) {
            VolleyImageView thumbnail = new VolleyImageView(getContext());
            thumbnail.setId(R.id.wallpaper_info_also_like_item);
            // All thumbnails share one id, so the tag carries the cell that tells the listener
            // which recommendation was tapped.
            thumbnail.setTag(item);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cast picks the loadImage overload that takes ImageLoadOptions.
            thumbnail.loadImage(ImageUrlResolver.getImageUrl(item.getThumbnailUrl()), (ImageLoadOptions) null);
            thumbnail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });
            alsoLikeView.addView(thumbnail, new LayoutParams(0, DensityUtil.dpToPx(80.0), 1f));
        }
        // An empty list hides the row, and the scroll request below is then skipped.
        alsoLikeView.setVisibility(items.isEmpty() ? GONE : VISIBLE);
        if (scrollRequestListener != null && !items.isEmpty()) {
            // 80dp matches the thumbnail row height, so the scroll brings the whole row into view.
            scrollRequestListener.onScrollRequested(DensityUtil.dpToPx(80.0));
        }
    }

    public void setScrollRequestListener(ScrollRequestListener listener) {
        scrollRequestListener = listener;
        // If the row is already open, the new listener is told at once. So the row is scrolled
        // into view whether setAlsoLike runs before or after this.
        if (alsoLikeView.getVisibility() == VISIBLE) {
            listener.onScrollRequested(DensityUtil.dpToPx(80.0));
        }
    }
}
