/*
 * Binds a Tumblr post to a gallery image cell. createViewHolder caches the representative image
 * view from the inflated view, and setView later casts the holder back to that type and loads the
 * post's list photo URL into the cached view.
 */
package com.peldatia.android.linedeco.ui.newcard.item;

import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.tumblr.TumblrPost;
import com.peldatia.android.linedeco.ui.common.ImageLoadOptions;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.gallery.GalleryLayout;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public class GalleryCardItem extends CardItem<TumblrPost> {
	protected static final String TAG = GalleryCardItem.class.getSimpleName();

	static class ViewHolder extends CardFactory.ViewHolder {
		RatioImageView imageView;
	}
	
	public GalleryCardItem(ICardItemViewType cardItemViewType) {
	}

	@Override
	public ViewHolder createViewHolder(View view) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.imageView = (RatioImageView) view.findViewById(R.id.lw_imageView_representative);
		return viewHolder;
	}

	@Override
	public void setView(CardFactory.ViewHolder viewHolder, View view, ViewGroup parent, int position, TumblrPost tumblrPost) {
		// The cast only holds when the holder was built by this class's createViewHolder.
		ViewHolder myViewHolder = (ViewHolder) viewHolder;
		
		// When the post has no photos, the URL keeps this initial value and the ratio is left as
		// set before, yet loadImage still runs with these options.
		String url = "";
		if(tumblrPost.getPhotos().size() > 0) {
			url = tumblrPost.getListPhotoUrl();
			myViewHolder.imageView.setRatio(GalleryLayout.getRatio()); // 처음 로딩 시 적절한 Ratio 설정.
		}
		myViewHolder.imageView.loadImage(url, new ImageLoadOptions(R.drawable.transparent, R.drawable.no_wallpaper2_xml, null));
	}

}
