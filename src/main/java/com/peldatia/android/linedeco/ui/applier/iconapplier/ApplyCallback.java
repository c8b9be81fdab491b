package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.ui.home.HomeShortcutHelper;
import com.peldatia.android.linedeco.callback.BitmapCallback;

class ApplyCallback implements BitmapCallback
{
	final IconApplyThread outer;
	final IconApplyItem item;
	final int index;

	ApplyCallback( IconApplyThread outer, IconApplyItem item, int index )
	{
		this.outer = outer;
		this.item = item;
		this.index = index;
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
		// Once the run has ended, late bitmaps are only recycled.
		if ( outer.finished )
		{
			outer.recycleBitmap( bitmap );
			return;
		}
		if ( bitmap == null )
		{
			outer.notifyItemFailed( item, index );
			outer.countPending( -1, item );
			return;
		}
		final ItemAppInfo appInfo = item.getAppInfo();
		ShortcutInstaller.addShortcut( outer.context, appInfo.getAppIntent(), bitmap, appInfo.getAppName() );
		HomeShortcutHelper.saveAppliedIcon( outer.context, item.getIconKey());
		// The bitmap is recycled straight after use and must not be touched afterwards.
		outer.recycleBitmap( bitmap );
		outer.notifyItemApplied( item, index );
		outer.countPending( -1, item );
	}
}
