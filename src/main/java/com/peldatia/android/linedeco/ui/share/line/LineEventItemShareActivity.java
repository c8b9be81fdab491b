/*
 * Drives sharing of an event item to LINE. onCreate reads the Deco from saved state or extras,
 * converts it to share content and finishes at once when the validator rejects it as a share
 * event; otherwise it shows an intro dialog titled with the remaining quota. startEventShare opens
 * a LineShareFragment of type EVENT_ITEM_SHARE, and the ShareCallback methods report back:
 * showShareInfo recounts shares and posts the result to the UI thread, while errors and auth
 * failure become error dialogs. baseDeco survives recreation through onSaveInstanceState.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.Deco;
import com.peldatia.android.linedeco.bean.LineErrorType;
import com.peldatia.android.linedeco.bean.ShareContent;
import com.peldatia.android.linedeco.bean.ShareQuota;
import com.peldatia.android.linedeco.data.ShareCounter;
import com.peldatia.android.linedeco.share.line.LineShareType;
import com.peldatia.android.linedeco.share.line.LineShareValidator;
import com.peldatia.android.linedeco.ui.dialog.ConfirmDialog;
import com.peldatia.android.linedeco.util.ShareUtil;

public class LineEventItemShareActivity extends BaseLineShareActivity implements ShareCallback<ShareContent> {

    /**
     * Source of every ShareContent built here; set in onCreate and saved in onSaveInstanceState.
     */
    private Deco baseDeco;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseDeco = readBaseDeco(savedInstanceState);
        setContentView(R.layout.activity_line_share);

        final ShareContent shareContent = ShareUtil.toShareContent(baseDeco);
        if (!LineShareValidator.isShareEvent(shareContent)) {
            finish();
            return;
        }

        // Remaining shares are maxCount minus shares already counted for this deco id and content
        // seq, e.g. max 3 with 1 share gives 2.
        final ShareQuota shareQuota = shareContent.getShareEvent().getQuota();
        int currentShareCount = ShareCounter.getShareCount(ShareUtil.getDecoId(baseDeco), ShareUtil.getContentSeq(baseDeco));
        createIntroDialog(shareQuota.getMaxCount() - currentShareCount).show();
    }

    /**
     * Only a count above one uses the plural title with the number; e.g. 2 shows the plural text,
     * while 1, 0 or a negative value falls back to the plain title.
     */
    private Dialog createIntroDialog(int remainingShareCount) {

        IntroDialog introDialog = new IntroDialog(this, IntroType.EVENT_ITEM_SHARE_INTRO);
        introDialog.setOnShareListener(new IntroShareListener(this));
        introDialog.setOnCloseListener(new IntroCancelListener(this));

        if (remainingShareCount > 1) {
            introDialog.setIntroTitle(getString(R.string.lineshare_intro_title_plural, remainingShareCount));
        } else {
            introDialog.setIntroTitle(getString(R.string.lineshare_intro_title));
        }

        return introDialog;
    }

    /**
     * Not cancelable, so the dialog closes only through the OK or Cancel button listeners.
     */
    final Dialog createNotInstalledDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCancelable(false);
        confirmDialog.setMessage(getString(R.string.lineshare_confirm_line_not_install));
        confirmDialog.addButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new ConfirmPositiveListener(this));
        confirmDialog.addButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new ConfirmNegativeListener(this));
        return confirmDialog;
    }

    /**
     * Rebuilds the share content from baseDeco on each call; the share type's name is passed with
     * the fragment.
     */
    final void startEventShare() {
        startLineShare(LineShareFragment.newInstance(this, ShareUtil.toShareContent(baseDeco),
                LineShareType.EVENT_ITEM_SHARE), LineShareType.EVENT_ITEM_SHARE.name());
    }

    /**
     * resolveExtras receives the saved state; the Deco is read under base_deco, the same key
     * onSaveInstanceState writes.
     */
    private Deco readBaseDeco(Bundle savedInstanceState) {
        Bundle extras = resolveExtras(savedInstanceState);
        return (Deco) extras.getSerializable("base_deco");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (baseDeco != null) {
            outState.putSerializable("base_deco", baseDeco);
        }
    }

    @Override
    public void showShareInfo(final ShareContent shareContent) {
        final ShareQuota shareQuota = shareContent.getShareEvent().getQuota();
        // Ids come from the callback's content rather than baseDeco, so counts match the item that
        // was actually shared.
        final int shareDecoId = shareContent.getDeco().getId();
        final int shareContentSeq = shareContent.getContentSeq();

        final int currentShareCount = ShareCounter.getShareCount(shareDecoId, shareContentSeq);

        final int remainingShareCount = shareQuota.getMaxCount() - currentShareCount;

        // Disabling comes from ShareCounter's limit check, not from remainingShareCount.
        boolean shouldDisableShareMenu = ShareCounter.hasReachedShareCount(shareDecoId, shareContentSeq, shareQuota.getMaxCount());

        // The runnable carries both counts plus the disable flag, so the UI update needs no
        // further counter lookups.
        Runnable run = new ShowResultRunnable(this, shouldDisableShareMenu, currentShareCount, remainingShareCount);

        // The callback may come off the main thread, so the result is shown through runOnUiThread.
        runOnUiThread(run);
    }

    @Override
    public void onShareError(LineErrorType shareErrorType) {

        // Only a send-link failure uses the send-error dialog, with a null second argument; the
        // friends error and every other type go to showErrorDialog.
        switch (shareErrorType) {
            case LINE_API_GETFRIENDS_ERROR:
                showErrorDialog(shareErrorType);
                break;

            case LINE_API_POST_SENDLINK_ERROR:
                showSendErrorDialog(shareErrorType, null);
                break;
            default:
                showErrorDialog(shareErrorType);
                break;
        }
    }

    @Override
    public void onAuthFailure() {
        showErrorDialog(LineErrorType.LINE_AUTHENTICATION_FAILURE);
    }
}
