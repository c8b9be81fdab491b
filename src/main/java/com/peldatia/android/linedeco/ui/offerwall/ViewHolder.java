/*
 * Holds one list row's views, looked up once by the adapter, plus the package name of the campaign
 * last bound to that row. It is kept as the row view's tag.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volleyextend.imageloader.VolleyImageView;

class ViewHolder {
     VolleyImageView thumbnail;
     TextView nameView;
     TextView contentView;
     ImageView coinIcon;
     TextView priceView;

     TextView completeLabel;
     LinearLayout coinField;

     final OfferwallActivity activity;
     String packageName;

     ViewHolder(OfferwallActivity activity) {
          this.activity = activity;
     }
}
