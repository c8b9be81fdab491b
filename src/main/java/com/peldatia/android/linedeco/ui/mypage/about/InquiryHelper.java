/*
 * Starts a mail to the support address in R.string.inquiry_mail_address, with the contact-us
 * subject and the given body prefilled.
 */
package com.peldatia.android.linedeco.ui.mypage.about;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.peldatia.android.linedeco.R;

/**
 * Writes an inquiry mail to the app's support address with the mail app the user picks.
 */
public class InquiryHelper {
    private final Activity activity;

    public InquiryHelper(Activity activity) {
        this.activity = activity;
    }

    public void sendInquiry(String body) {
        // With ACTION_SENDTO and a mailto: URI, only mail apps can take the intent.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.inquiry_mail_address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.android_my_deco_contact_us));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // When no mail app is installed, startActivity throws ActivityNotFoundException. It is
        // caught here, so the screen stays open.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
