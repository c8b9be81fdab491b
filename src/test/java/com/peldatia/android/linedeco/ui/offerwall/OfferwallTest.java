/*
 * Drives the offerwall list and detail screens in Robolectric against StubServer and checks what
 * each user step sends and shows. The helpers set up state: install puts a package on the shadow
 * package manager and can backdate its ticket time in default preferences, openList starts the
 * list from a banner intent, and openDetail clicks a row and builds the detail from the recorded
 * intent. Each test calls openList before openDetail, because the detail's intent exists only once
 * the list has started it. StubServer keeps requests across tests, so count filters them by this
 * device's uuid.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.TestSupport;
import com.peldatia.android.linedeco.bean.CampaignBannerDetailType;
import com.peldatia.android.linedeco.bean.CampaignBannerType;
import com.peldatia.android.stubserver.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The offerwall list and detail against the content server stand-in: the list order and the
 * 24-hour ticket rule, the ticket and the claim, the claim's error, the inquiry.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferwallTest {
    /**
     * One hour in milliseconds, 3,600,000; ticket ages are written as multiples of it on either
     * side of the 24-hour rule.
     */
    private static final long HOUR = 3600 * 1000L;
    /**
     * Read after the server starts; count compares each request's "uuid" field with it.
     */
    private String uuid;

    @Before
    public void setUp() {
        TestSupport.startServer();
        uuid = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("uuid", null);
    }

    /** This test's requests of a kind (the stand-in keeps those of earlier tests too). */
    private int count(String name) {
        int n = 0;
        for (StubServer.Received r : StubServer.requests(name)) {
            n += uuid.equals(r.json().get("uuid").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** Installs a package on the device and records when its ticket was accepted (0: never). */
    private static void install(String pkg, long ticketAge) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // With ticketAge 0 only the package is installed, as when the app arrives after the
        // landing was opened.
        if (ticketAge > 0) {
            LineDecoPreferenceHelper.markOfferwallTime(pkg);
            // The stored time is now minus ticketAge, so 23 * HOUR is one hour inside the 24-hour
            // rule and 25 * HOUR is one hour outside it.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putLong("offerwall==" + pkg, System.currentTimeMillis() - ticketAge).commit();
        }
    }

    /** The offerwall as the widget preview's banner opens it, with its campaigns loaded. */
    private static OfferwallActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfferwallActivity.class);
        intent.putExtra("bannerType", CampaignBannerType.DetailImageBanner.name());
        intent.putExtra("bannerDetailType", CampaignBannerDetailType.WidgetPack.name());
        final OfferwallActivity list = Robolectric.buildActivity(OfferwallActivity.class, intent).setup().get();
        // Rows are read only after the adapter exists, which the tests take to mean the campaigns
        // have loaded.
        TestSupport.waitFor(() -> list.adapter != null);
        return list;
    }

    /** The detail of a row as the list opens it (request 1001). */
    private static OfferwallDetailActivity openDetail(OfferwallActivity list, int row) {
        // The click makes the list start the detail for a result; Robolectric only records that
        // start, so the detail is built by hand from the recorded intent.
        list.adapter.getView(row, null, list.listView).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1001, next.requestCode);
        return Robolectric.buildActivity(OfferwallDetailActivity.class, next.intent).setup().get();
    }

    @Test
    public void listPutsInstallsWithinADayFirstAndDropsExpiredOnes() {
        install("com.example.gamea", 23 * HOUR);
        install("com.example.musicb", 25 * HOUR);
        OfferwallActivity list = openList();

        // The banner type from the intent comes back as the "first" field of the latest campaigns
        // request.
        List<StubServer.Received> asked = StubServer.requests("campaigns");
        assertEquals("DetailImageBanner", asked.get(asked.size() - 1).json().get("first").getAsString());
        // Two rows remain: gamea, moved first and marked install complete, and the "Watch a video"
        // campaign; musicb is dropped and its stored time is reset to 0.
        assertEquals(2, list.adapter.getCount());
        assertEquals("com.example.gamea", list.adapter.getCampaign(0).getPackageName());
        assertTrue(list.adapter.getCampaign(0).isInstallComplete());
        assertEquals("Watch a video", list.adapter.getCampaign(1).getCampaignTitle());
        assertEquals(0, LineDecoPreferenceHelper.getOfferwallTime("com.example.musicb"));
    }

    @Test
    public void downloadSubmitsTicketThenInstalledAppClaimsReward() {
        OfferwallDetailActivity detail = openDetail(openList(), 0);
        TextView download = (TextView) detail.findViewById(R.id.offerwall_detail_download);

        // The first click opens the store landing and submits the ticket; the stored time turning
        // non-zero marks that the submission finished, with exactly one submitData from this uuid.
        download.performClick();
        Intent landing = shadowOf(detail).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.gamea"), landing.getData());
        TestSupport.waitFor(() -> LineDecoPreferenceHelper.getOfferwallTime("com.example.gamea") != 0);
        assertEquals(1, count("submitData"));

        // Installing and broadcasting PACKAGE_ADDED lets the open detail notice the install and
        // switch the button to its claim text.
        install("com.example.gamea", 0);
        detail.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.gamea")));
        TestSupport.idle(50);
        assertEquals(detail.getString(R.string.android_offerwall_detail_button2), download.getText().toString());

        // The second click claims; after OK on the confirmation dialog the detail ends with result
        // code 2000, and the server lists reward 1 as claimed.
        download.performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        TestSupport.idle(50);
        assertEquals(2000, shadowOf(detail).getResultCode());
        assertTrue(StubServer.rewardsClaimed(uuid).contains(1));
    }

    @Test
    public void claimAnsweredAfterTheUserLeftShowsNoDialog() {
        OfferwallDetailActivity detail = openDetail(openList(), 0);
        detail.findViewById(R.id.offerwall_detail_download).performClick();
        TestSupport.waitFor(() -> LineDecoPreferenceHelper.getOfferwallTime("com.example.gamea") != 0);
        install("com.example.gamea", 0);
        detail.findViewById(R.id.offerwall_detail_download).performClick();
        // Back is pressed before the claim is answered; the banner flag turning false marks the
        // answer as handled, and no dialog may appear for a screen already left.
        detail.onBackPressed();
        TestSupport.waitFor(() -> !LineDecoPreferenceHelper.isDetailOfferwallCpiInstallBanner());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void claimWithoutServerTicketShowsErrorAndStays() {
        // The local ticket from an hour ago puts musicb in row 0, but its claim's submitOptions
        // call fails, so the potential-error toast shows and the detail stays open.
        install("com.example.musicb", HOUR);
        OfferwallDetailActivity detail = openDetail(openList(), 0);
        detail.findViewById(R.id.offerwall_detail_download).performClick();

        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(detail.getString(R.string.android_offerwall_potential_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("submitOptions"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void ticketOlderThanADayOpensLandingAgainInsteadOfClaiming() {
        install("com.example.gamea", 23 * HOUR);
        OfferwallActivity list = openList();
        OfferwallDetailActivity detail = openDetail(list, 0);
        // Moving the time to 24 hours and one second ago after the list was built makes the click
        // reopen the landing and resend submitData instead of claiming.
        PreferenceManager.getDefaultSharedPreferences(detail).edit()
                .putLong("offerwall==com.example.gamea", System.currentTimeMillis() - 24 * HOUR - 1000).commit();

        detail.findViewById(R.id.offerwall_detail_download).performClick();
        assertNotNull(shadowOf(detail).getNextStartedActivity());
        TestSupport.waitFor(() -> count("submitData") == 1);
        assertEquals(0, count("submitOptions"));
    }

    @Test
    public void inquiryMailsSummaryAndTicketKeepsUserSeq() {
        OfferwallActivity list = openList();
        OfferwallDetailActivity detail = openDetail(list, 0);
        detail.findViewById(R.id.aa_button_help).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) ((android.view.ViewGroup) options.findViewById(R.id.dialog_message).getParent()).getChildAt(2)).getChildAt(0).performClick();

        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("packageName : com.example.gamea"));
        // The mail leaves userSeq out while the campaign's ticket map still holds it, so building
        // the mail must not remove it.
        assertFalse(body.contains("userSeq"));
        assertTrue(detail.campaign.getUserCampaignTicket().containsKey("userSeq"));

        // Back returns RESULT_OK with the package name to the list.
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("com.example.gamea", shadowOf(detail).getResultIntent().getStringExtra("package_name"));
    }
}
