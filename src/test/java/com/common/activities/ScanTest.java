package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.product.util.BackgroundTaskTest;
import com.velverio.dialogs.CustomDialog;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.time.Duration;

import velverio.patron.common.R;

/**
 * Job 12: a QR code scanned on the My Offers list goes through the Dynamic Links lookup to the
 * smart-print request (RXSmartRedemption's address); its answer shows; wrong codes are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanTest {

    HomeActivity home;
    CommonListActivity list;

    @Before
    public void member() throws Exception {
        CustomDialog.performActionDialog = null;
        CommApp.commAlertDialog = null;
        home = PatronFlow.home();
        PatronFlow.signInMember("1001", "1985-04-12", "2000");
        // the day's attendance pops up first; closed, the scans' answers follow
        BackgroundTaskTest.tickUntil(PopupQueueTest::popupUp);
        CustomDialog.performActionDialog.findViewById(R.id.rootPaPopup).performClick();
    }

    /**
     * My Offers of member 1001, with its voucher chosen as the row's tap leaves it for the scanner
     * (with CommApp.RXSMARTPRINT on; this app ships with it off).
     */
    void myOffers() {
        list = CommonListActivityTest.openFromFooter(home, R.id.btn_footer_offers);
        CommApp.rxSmartCodeValue = "SC-A1001-T9001";
        CommApp.sidToSmartPrint = "venuemetro";
        list.compTitle = "Welcome Drink";
    }

    /** The scanner's answer as ZXing's capture screen returns it to the screen that started it. */
    void scanned(Activity to, String contents) throws Exception {
        Intent result = new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        if (to instanceof CommonListActivity)
            ((CommonListActivity) to).onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, result);
        else
            ((CommonWebViewActivity) to).onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, result);
        for (int i = 0; i < 200 && CustomDialog.performActionDialog == null && CommApp.commAlertDialog == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** A venue printer's code: a dynamic link of the app's domain whose deep link names the printer. */
    static String printerCode(String duid) throws Exception {
        String appData = Base64.encodeToString(("SMARTPRNTREDIRECT^DUID=" + duid).getBytes(), Base64.NO_WRAP);
        String deepLink = "https://venuemetro.example/print?appdata=" + URLEncoder.encode(appData, "UTF-8");
        return AppHost.app().getString(R.string.app_prefix_url) + "/?link=" + URLEncoder.encode(deepLink, "UTF-8");
    }

    @Test
    public void aPrintersCodePrintsTheVoucherAndShowsTheServersMessage() throws Exception {
        myOffers();
        scanned(list, printerCode("PRN-BAR-01"));
        TextView message = CustomDialog.performActionDialog.findViewById(R.id.tvPaThankYouMsg);
        assertEquals("Welcome Drink is being printed at the main bar printer.", message.getText().toString());
    }

    @Test
    public void wrongCodesAreRefused() throws Exception {
        myOffers();
        // not the app's dynamic-link domain
        scanned(list, "https://elsewhere.example/?link=x");
        assertEquals(AppHost.app()._1219ErrorCode(), shadowOf(CommApp.commAlertDialog).getMessage().toString());

        // a printer the venue does not know
        CommApp.commAlertDialog = null;
        scanned(list, printerCode("PRN-NONE"));
        assertEquals(AppHost.app().GetErrorCodeDescription("4103"), shadowOf(CommApp.commAlertDialog).getMessage().toString());
        assertFalse(list.progressDialog.isShowing());
    }

    @Test
    public void aFailedOrUnreadablePrintReplyEndsTheWait() throws Exception {
        myOffers();
        String print = CommApp.dvcAppFeatures.RXSmartRedemption.MESSAGE;
        // the print service is out of reach
        CommApp.dvcAppFeatures.RXSmartRedemption.MESSAGE = print.replace("/smartprint/", "/offline/");
        scanned(list, printerCode("PRN-BAR-01"));
        assertEquals(AppHost.app()._1218ErrorCode(), shadowOf(CommApp.commAlertDialog).getMessage().toString());
        assertFalse(list.progressDialog.isShowing());

        // a page answers in its place
        CommApp.commAlertDialog = null;
        CommApp.dvcAppFeatures.RXSmartRedemption.MESSAGE = print.replace("/smartprint/venuemetro", "/pages/booking.html?venuemetro");
        scanned(list, printerCode("PRN-BAR-01"));
        assertFalse(list.progressDialog.isShowing());
        assertFalse(CommApp.httpPostInProgress);
    }

    @Test
    public void scanToWinOnAnOfferPageOpensTheScannerAndTheMembersCodeClaimsIt() throws Exception {
        CommonWebViewActivity page = ClaimTest.openItem(home, 34, 1, "Double Points Weekend");
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "buttontap://SCANTOWIN?TXID=P2");
        assertEquals(ScannerActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // backed out of the scanner: no code, nothing claimed or refused
        page.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, new Intent());
        assertNull(CommApp.commAlertDialog);

        // a code of another member is refused
        scanned(page, "1002-BAR");
        assertEquals(AppHost.app()._1236ErrorCode(), shadowOf(CommApp.commAlertDialog).getMessage().toString());

        CommApp.commAlertDialog = null;
        scanned(page, "1001-BAR");
        assertEquals("Thank you! You have earned 50 points.", ClaimTest.resultShown());
        assertEquals("2550", AppHost.app().getMemberInfo().szPoints);
    }
}
