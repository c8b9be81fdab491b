/*
 * Drives the theme detail screen through a paid purchase and checks what follows when the user has
 * no coins and when they have enough. buyPaidTheme is the shared path: it opens the detail for a
 * seq, checks that the header button and the bottom bar show the same price, taps the header
 * button, accepts the confirm dialog and waits for an outcome. Each test then checks the result on
 * the activity, on the header button's type and in StubServer's records of purchases and coins.
 */
package com.peldatia.android.linedeco.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.ui.common.PurchaseButton;
import com.peldatia.android.linedeco.ui.common.PurchaseButtonType;
import com.peldatia.android.linedeco.ui.dialog.MessageDialog;
import com.peldatia.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemePurchaseTest {

    /** Taps the header's button of a paid theme and confirms the purchase it asks for at the price shown. */
    static ThemeDetailActivity buyPaidTheme(int seq, int price) {
        // The second argument to newThemeArgs is false here for both tests; the price check below
        // needs a theme that is still BEFORE_BUY.
        ThemeDetailActivity a = ThemeDetailTest.open(ThemeDetailActivity.newThemeArgs(seq, false));
        PurchaseButton button = (PurchaseButton) a.findViewById(R.id.theme_info_purchase_button);
        assertEquals(PurchaseButtonType.BEFORE_BUY_BUTTON, button.getPurchaseButtonType());
        assertEquals(String.valueOf(price), ((TextView) button.findViewById(R.id.purchaseButton_pointTextInBeforeBuyLayout)).getText().toString());
        // the bottom bar shows once the page is scrolled
        ((ScrollView) a.brickList.getChildAt(0)).fullScroll(View.FOCUS_DOWN);
        // Only valid after the scroll above, because the bottom bar shows only once the page is
        // scrolled.
        assertEquals(View.VISIBLE, a.getBottomView().getVisibility());
        View bottomButton = a.getBottomView().findViewById(R.id.deco_bottom_button);
        assertEquals(String.valueOf(price), ((TextView) bottomButton.findViewById(R.id.purchaseButton_pointTextInBeforeBuyLayout)).getText().toString());
        // The count is taken before the tap, so the check at the end catches any item-use request
        // made by the tap or by the purchase.
        int used = StubServer.requests("decoItem").size();
        button.performClick();
        // locked: nothing is used, the purchase is asked for instead
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.android_purchase_confirm, price), ThemeDetailTest.message(confirm));
        confirm.findViewById(R.id.dialog_ok).performClick();
        // Either outcome ends the wait: the theme becomes purchased, or another dialog (the
        // refusal) has replaced the confirm, so callers can check which one happened.
        TestSupport.waitFor(() -> a.theme.isPurchased() || ShadowDialog.getLatestDialog() != confirm);
        assertEquals(used, StubServer.requests("decoItem").size());
        return a;
    }

    @Test
    public void withoutCoinsTheServerRefusesAndTheThemeStaysLocked() {
        // No coins are given first, so the server refuses the 50-coin price of theme 1003.
        ThemeDetailActivity a = buyPaidTheme(1003, 50);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertFalse(a.theme.isPurchased());
        // StubServer keys purchases by type and seq, in the form "THEME:1003".
        assertFalse(StubServer.purchases(ApiManager.getUuid()).contains("THEME:1003"));
        PurchaseButton button = (PurchaseButton) a.findViewById(R.id.theme_info_purchase_button);
        // The button keeps its pre-purchase type, so another tap would ask for the purchase again.
        assertEquals(PurchaseButtonType.BEFORE_BUY_BUTTON, button.getPurchaseButtonType());
    }

    @Test
    public void coinsGivenByTheTestBuyTheThemeWhichThenShowsAsBought() {
        TestSupport.startServer();
        // 60 coins cover the discounted price of 30, so the purchase can succeed.
        StubServer.giveCoins(ApiManager.getUuid(), 60);
        // on discount (50 for 30): the header, the bottom bar, the dialog and the server's charge agree
        ThemeDetailActivity a = buyPaidTheme(1015, 30);
        assertTrue(a.theme.isPurchased());
        // 60 given minus 30 charged leaves 30, which shows the server charged the discounted price
        // and not the full 50.
        assertEquals(30, StubServer.coins(ApiManager.getUuid()));
        PurchaseButton button = (PurchaseButton) a.findViewById(R.id.theme_info_purchase_button);
        assertEquals(PurchaseButtonType.AFTER_BUY_BUTTON, button.getPurchaseButtonType());
        // bought: the same tap now uses the theme
        button.performClick();
        // Use is checked through StubServer's download record for "THEME:1015", which the tap on
        // the bought button is expected to add.
        TestSupport.waitFor(() -> StubServer.downloads(ApiManager.getUuid()).contains("THEME:1015"));
    }
}
