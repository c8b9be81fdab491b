package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.callback.BitmapCallback;

class OriginalIconCallback implements BitmapCallback
{
	final OriginalIconApplyThread outer;
	final IconApplyItem item;
	final int index;
	final ItemAppInfo info;

	OriginalIconCallback( OriginalIconApplyThread outer, IconApplyItem item, int index, ItemAppInfo info )
	{
		this.outer = outer;
		this.item = item;
		this.index = index;
		this.info = info;
	}

	@Override
	public void onBitmapFailed()
	{
		outer.notifyItemFailed( item, index );
		outer.countPending( -1, item );
	}

	@Override
	public void onBitmapLoaded( Bitmap bitmap )
	{
		// After the run ends, later results are dropped. Unlike ApplyCallback, the
		// bitmap is not recycled here.
		if ( !outer.finished )
		{
			if ( bitmap == null )
			{
				outer.notifyItemFailed( item, index );
				outer.countPending( -1, item );
			}
			else
			{
				// Set as soon as any one bitmap arrives, before the end check in
				// applyOriginalIcon.
				outer.allApplied = true;
				outer.applyOriginalIcon( item, index, info, bitmap );
			}
		}
	}
}
