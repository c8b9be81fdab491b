package com.peldatia.android.linedeco.ui.offerwall;

import com.peldatia.android.linedeco.ui.base.BaseActivity;

/**
 * The offerwall screen. Smallest form its callers need (the widget pack's offerwall banner), until
 * the offerwall area's screen is merged.
 */
public class OfferwallActivity extends BaseActivity {
}
