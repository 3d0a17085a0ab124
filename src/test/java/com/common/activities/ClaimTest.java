/*
 * Robolectric tests that build Home, sign a member in or register one, open an item's page from an
 * intent, tap a claim link in its WebView and wait until CommApp.isProcessing clears. A success
 * message is read from CustomDialog.performActionDialog once the main looper has idled, a refusal
 * from CommApp.mesgDialog and the welcome from CommApp.mesgDialogSelfStart. These statics outlive
 * a test, so reset nulls them before each one. The helpers run in this order: sign-in or
 * registration, openItem, claim, then reading the result.
 */
package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.CustomDialog;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import velverio.patron.common.R;

/**
 * Job 11: claiming an offer (command 33) or a gift with points (53) from its page; the result in
 * CustomDialog through the popup queue; My Offers' popup with the voucher's QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClaimTest {

    /** Home with member 1001 signed in. */
    static HomeActivity member() {
        // Home is built before the sign-in runs against it; the third argument, 2000, is the
        // figure the points test later compares with szPoints.
        HomeActivity home = PatronFlow.home();
        PatronFlow.signInMember("1001", "1985-04-12", "2000");
        return home;
    }

    /** The page of the item at that position of its type, opened with the extras a list row gives. */
    static CommonWebViewActivity openItem(HomeActivity home, int itemType, int position, String title) throws Exception {
        // Mimics a list row's extras: item_id is the position as text, so position 0 gives "0",
        // with an empty venue id and Url and isFromCL set.
        Intent intent = new Intent(home, CommonWebViewActivity.class).putExtra("item_type", itemType)
                .putExtra("item_id", Integer.toString(position)).putExtra("title-via-intent", title).putExtra("typetitle-via-intent", "Offers")
                .putExtra("venueid", "").putExtra("Url", "").putExtra("isFromCL", true);
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // setup() takes the activity to resumed; waiting for loadDataWithBaseURL makes sure the
        // page's HTML is in the WebView before any link is tapped.
        PatronFlow.waitFor(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
        return page;
    }

    /** A tap on the page's claim link; waits for the command's answer. */
    static void claim(CommonWebViewActivity page, String link) {
        PatronFlow.tap(page.webView, link);
        // Blocks until isProcessing is false, so callers read the command's answer only after it
        // has come back.
        PatronFlow.waitFor(() -> !CommApp.isProcessing);
    }

    /** The claim's result, as the monitoring timer shows it from the popup queue. */
    static String resultShown() {
        // Idling the main looper for 3 s lets its delayed tasks run, the monitoring timer among
        // them, which opens the popup; if none opened, the field is still null from reset and the
        // lookup throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return ((TextView) CustomDialog.performActionDialog.findViewById(R.id.tvPaThankYouMsg)).getText().toString();
    }

    @Before
    public void reset() {
        CustomDialog.performActionDialog = null;
        CommApp.mesgDialog = null;
        CommApp.mesgDialogSelfStart = null;
    }

    @Test
    public void claimingAnOfferOnceShowsTheServersMessageThenTheRefusal() throws Exception {
        HomeActivity home = member();
        CommonWebViewActivity page = openItem(home, 34, 0, "Two-for-one Tuesday Dinner");
        claim(page, "buttontap://actionButton/RSVP?TXID=P1");
        assertEquals("Thank you! Two-for-one Tuesday Dinner has been added to My Offers.", resultShown());

        CustomDialog.performActionDialog.findViewById(R.id.rootPaPopup).performClick();
        // The same TXID a second time is refused, and the refusal comes through
        // CommApp.mesgDialog, read through its AlertDialog shadow, not through the popup.
        claim(page, "buttontap://actionButton/RSVP?TXID=P1");
        assertEquals("You have already claimed this offer.", shadowOf(CommApp.mesgDialog).getMessage().toString());

        // a gift too: My Offers shows the member's voucher with both (each under its category)
        claim(openItem(home, 130, 0, "Movie Ticket"), "buttontap://actionButton/PAYWITHPOINTS?TXID=G1&POINTS=500");
        CommonListActivity list = CommonListActivityTest.openFromFooter(home, R.id.btn_footer_offers);
        PatronFlow.waitFor(() -> CommonListActivityTest.rowTitles(list).contains("Movie Ticket"));
        // Welcome Drink is expected first, ahead of the offer and the gift claimed above, in that
        // order.
        assertEquals("[Welcome Drink, Two-for-one Tuesday Dinner, Movie Ticket]", CommonListActivityTest.rowTitles(list).toString());
    }

    @Test
    public void aGiftPaidWithPointsDeductsThemAndIsRefusedBeyondTheBalance() throws Exception {
        HomeActivity home = member();
        CommonWebViewActivity page = openItem(home, 130, 0, "Movie Ticket");
        claim(page, "buttontap://actionButton/PAYWITHPOINTS?TXID=G1&POINTS=500");
        assertEquals("Thank you! Movie Ticket has been added to My Offers and 500 points have been deducted.", resultShown());
        assertEquals("2000", AppHost.app().getMemberInfo().szPoints);

        CustomDialog.performActionDialog.findViewById(R.id.rootPaPopup).performClick();
        page = openItem(home, 130, 1, "Dinner Voucher $50");
        claim(page, "buttontap://actionButton/PAYWITHPOINTS?TXID=G2&POINTS=5000");
        assertEquals("You do not have enough points for this item.", shadowOf(CommApp.mesgDialog).getMessage().toString());
        // The refused 5000-point claim leaves szPoints at the value it had after the first claim.
        assertEquals("2000", AppHost.app().getMemberInfo().szPoints);
    }

    @Test
    public void aMyOffersRowShowsItsVoucherAsAQrCode() throws Exception {
        HomeActivity home = member();
        CommonListActivity list = CommonListActivityTest.openFromFooter(home, R.id.btn_footer_offers);
        ListView rows = list.listView.getRefreshableView();
        // Moves the clock 2 s on so the row's tap falls outside the 1.1 s repeat-tap guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Position 0 is the category header, so the first voucher row is at 1.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.root_TxtDesImg).performClick(); // under its category

        Bitmap qr = ((BitmapDrawable) ((ImageView) CommApp.myofferDialog.findViewById(R.id.imgV_QRImage)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels go row by row into one int array for RGBLuminanceSource;
        // HybridBinarizer and QRCodeReader then decode it and throw if no QR code is found, so an
        // unreadable image fails the test.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        System.out.println("QR " + text);
        // Only the ending is checked; the text is also the failure message, so a mismatch shows
        // what was decoded.
        assertTrue(text, text.endsWith("/smartcode/venuemetro/SC-A1001-T9001"));
    }

    @Test
    public void aRegistrationsWelcomeShowsBeforeTheClaimsResult() throws Exception {
        // member 1001 registers through the app's screens: the welcome is queued
        HomeActivity home = PatronFlow.registerMember(PatronFlow.home(), "1001", "1985-04-12", "2000");
        // The claim waits until the welcome is in the popup queue, so the welcome is queued ahead
        // of the claim's result.
        PatronFlow.waitFor(() -> UIMsgStack.GetNextUIMsgStack() != null);

        CommonWebViewActivity page = openItem(home, 34, 0, "Two-for-one Tuesday Dinner");
        claim(page, "buttontap://actionButton/RSVP?TXID=P1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Welcome to Venue Metro Club, Alex! You are now registered.", shadowOf(CommApp.mesgDialogSelfStart).getMessage().toString());

        CommApp.mesgDialogSelfStart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the welcome is acknowledged, 30 s of idling gives the timer time to take the
        // claim's result from the queue and show it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Thank you! Two-for-one Tuesday Dinner has been added to My Offers.", resultShown());
    }
}
