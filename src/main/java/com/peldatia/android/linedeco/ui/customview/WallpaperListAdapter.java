/*
 * Backs a list of wallpapers, each row showing a thumbnail and a display name. Wallpapers only
 * accumulate through addWallpapers. On each bind the thumbnail gets a fresh WallpaperClickListener
 * that sends the wallpaper and its position to the owning list view's click listener. Rows are
 * reused through a ViewHolder stored as the view tag.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;

import java.util.ArrayList;

class WallpaperListAdapter extends BaseAdapter {
    final WallpaperListView listView;
    private LayoutInflater inflater;
    private ArrayList<BaseWallpaper> wallpapers = new ArrayList<BaseWallpaper>();

    public WallpaperListAdapter(WallpaperListView listView, Context context) {
        this.listView = listView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addWallpapers(ArrayList<BaseWallpaper> wallpapers) {
        // Null or empty input is skipped with no refresh; otherwise the new items are appended
        // after the existing ones and the list is notified.
        if (wallpapers != null && !wallpapers.isEmpty()) {
            this.wallpapers.addAll(wallpapers);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has none to recycle; a recycled row already carries
        // its ViewHolder in its tag.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.view_wallpaper_in_widget, null);
            holder.thumbnailView = (RatioImageView) convertView.findViewById(R.id.wallpapersInWidget_imageView);
            holder.titleView = (TextView) convertView.findViewById(R.id.wallpapersInWidget_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BaseWallpaper wallpaper = wallpapers.get(position);

        // The thumbnail URL goes through ImageUrlResolver before loading, and no load options are
        // passed.
        holder.thumbnailView.loadImage(ImageUrlResolver.getImageUrl(wallpaper.getThumbnailUrl()), null);
        // The listener is replaced on every bind, so a recycled thumbnail reports the wallpaper it
        // now shows, not the one it showed before.
        holder.thumbnailView.setOnClickListener(new WallpaperClickListener(this, wallpaper, position));

        holder.titleView.setText(wallpaper.getDisplayName());

        return convertView;
    }
}
