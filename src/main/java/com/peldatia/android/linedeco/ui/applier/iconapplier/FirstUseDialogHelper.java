/*
 * Chooses between two confirm dialogs after an icon is added, using a boolean in the default
 * shared preferences that reads true until the first call clears it. The first call shows the
 * title with an explanatory body, and every later call shows the title alone. Both dialogs hide
 * their cancel button.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.R;

public class FirstUseDialogHelper
{
	public static void showIconAddedDialog( final Activity activity, DialogConfirmListener confirmListener )
	{
		if ( isFirstAddingIcon() )
		{
			// The flag is cleared and committed synchronously before the dialog appears, so the
			// full dialog is shown only once, even if it is closed without confirming.
			setFirstAddingIcon( false );

			FirstUseDialog firstUseDialog = new FirstUseDialog( activity, activity.getString( R.string.android_icon_added_to_home ), activity.getString( R.string.android_deco_pack_firstuse_dialog_body2 ), confirmListener );
			firstUseDialog.hideCancelButton();
			firstUseDialog.show();
		}
		else
		{
			AddedIconDialog addedIconDialog = new AddedIconDialog( activity, activity.getString( R.string.android_icon_added_to_home ), "", confirmListener );
			addedIconDialog.hideCancelButton();
			addedIconDialog.hideMessage();
			addedIconDialog.show();
		}
	}

	private static boolean isFirstAddingIcon()
	{
		return PreferenceManager.getDefaultSharedPreferences( LineDecoApplication.getAppContext() ).getBoolean( "isFirstAddingIcon", true );
	}

	private static void setFirstAddingIcon( Boolean firstAddingIcon )
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( LineDecoApplication.getAppContext() ).edit();
		editor.putBoolean( "isFirstAddingIcon", firstAddingIcon );
		editor.commit();
	}
}
