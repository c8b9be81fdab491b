/*
 * A confirm dialog whose confirm action calls the listener given at construction, if one was
 * given; FirstUseDialogHelper shows it for each icon added after the first.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Context;

import com.peldatia.android.linedeco.ui.dialog.ConfirmDialog;

final class AddedIconDialog extends ConfirmDialog
{
	final DialogConfirmListener listener;

	AddedIconDialog( Context context, String title, String message, DialogConfirmListener listener )
	{
		super( context, title, message );
		this.listener = listener;
	}

	@Override
	public void onConfirm()
	{
		if ( listener != null )
		{
			listener.onDialogConfirmed();
		}
	}
}
