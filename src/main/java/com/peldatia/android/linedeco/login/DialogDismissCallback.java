/*
 * Records in AppState that a login popup built by LoginDialogRunnable has been dismissed.
 */
package com.peldatia.android.linedeco.login;

	class DialogDismissCallback implements DialogDismissListener {
		
		final LoginDialogRunnable parent;
		
		DialogDismissCallback(final LoginDialogRunnable parent) {
			this.parent = parent;
		}
		
		@Override
		public void onDismiss() {
			AppState.dialogDismissed = true;
		}

	}
