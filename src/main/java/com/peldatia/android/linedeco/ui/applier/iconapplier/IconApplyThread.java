/*
 * Runs on a worker thread over the items list, starting an image load for each selected item and
 * pacing the starts 400 ms apart. Each load answers through an ApplyCallback, which creates the
 * shortcut and calls back into this thread's notify methods and countPending. The pending counter
 * ties the loop and the outstanding loads together, and each outcome is posted as a runnable to
 * the main thread's queue. cancel only sets a flag that the loop reads after each pause.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.peldatia.android.linedeco.callback.BitmapCallback;
import com.peldatia.android.linedeco.callback.ImageLoader;
import com.peldatia.android.linedeco.callback.ImageUrlResolver;

import java.util.ArrayList;

public class IconApplyThread extends Thread
{
	Context context;
	ArrayList<IconApplyItem> items;
	volatile boolean cancelled = false;
	volatile boolean finished = false;
	boolean allApplied = false;
	// The loop until it ends, and each item started until its result comes.
	int pending = 1;
	IconApplyListener callback;
	Handler handler;

	public IconApplyThread( Context context, ArrayList<IconApplyItem> items, IconApplyListener callback )
	{
		this.context = context;
		this.items = items;
		this.callback = callback;
		this.handler = new Handler( Looper.getMainLooper() );
	}

	@Override
	public void run()
	{
		int size = items.size();
		for ( int i = 0; i < size; i++ )
		{
			IconApplyItem item = items.get( i );
			if ( item != null && item.isSelected() )
			{
				// The list index goes into the tag so the callback can report the position.
				item.setTag( i );
				applyIcon( item );
				
				pause(400);
				if (cancelled)
				{
					notifyCancelled();
					// A cancelled run returns without releasing the loop's count, so pending stays
					// above zero, finished stays false and no all-applied notice is posted.
					return;
				}
			}
		}
		// Releases the loop's share: with two items whose loads both answer during the loop,
		// pending goes 1, 2, 1, 2, 1 and reaches 0 here; if a load is still out, its callback
		// brings it to 0 instead.
		countPending( -1, null );
	}

	public void cancel()
	{
		cancelled = true;
	}

	private void applyIcon( IconApplyItem item )
	{
		if ( item == null || !item.isSelected() )
		{
			return;
		}
		final int index = ( Integer ) item.getTag();

		// Counted before the load starts, so a callback that answers at once cannot bring pending
		// to zero early.
		countPending( 1, item );
		BitmapCallback bitmapCallback = new ApplyCallback( this, item, index );
		ImageLoader.loadBitmap( ImageUrlResolver.getImageUrl( item.getIconKey() ), bitmapCallback );
	}

	final void notifyItemApplied( final IconApplyItem item, final int index )
	{
		if ( callback != null )
		{
			handler.post( new ItemAppliedRunnable( this, index ) );
		}
	}

	final void notifyItemFailed( final IconApplyItem item, final int index )
	{
		if ( callback != null )
		{
			handler.post( new ItemFailedRunnable( this, index ) );
		}
	}

	final void notifyAllApplied( final IconApplyItem item )
	{
		if ( callback != null )
		{
			handler.post( new AllAppliedRunnable( this ) );
		}
	}

	/**
	 * The run ends when the loop and every item it started are done, whichever item is the last.
	 */
	final synchronized void countPending( final int change, final IconApplyItem item )
	{
		pending += change;
		if ( pending == 0 )
		{
			allApplied = true;
			finished = true;
			notifyAllApplied( item );
		}
	}

	private void notifyCancelled()
	{
		if ( callback != null )
		{
			handler.post( new CancelledRunnable( this ) );
		}
	}
	
	private void pause(long millis)
	{
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}		
	}

	void recycleBitmap( Bitmap bitmap )
	{
		if ( bitmap != null && !bitmap.isRecycled() )
		{
			bitmap.recycle();
		}
	}
}
