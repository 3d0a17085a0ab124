package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velverio.dialogs.CustomDialog;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import velverio.patron.common.R;

/** Job 11: claiming an offer (command 33) from its page, once; the result in CustomDialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClaimTest {

    /** Start, terms, Home, then the member 1001 registered by the registration screen's own task (command 23). */
    static HomeActivity registeredMember() throws Exception {
        Activity splash = AppHost.launch();
        Activity terms = AppHost.next(splash, IAgreeActivity.class);
        terms.findViewById(R.id.btn_accept).performClick();
        HomeActivity home = AppHost.next(terms, HomeActivity.class);
        MemberRegistration reg = Robolectric.buildActivity(MemberRegistration.class,
                new Intent(home, MemberRegistration.class).putExtra("home_screen", true)).setup().get();
        reg.new RegisterMember("", "", "", "", "", "page=MEMBER&memberid=1001&dob=1985-04-12&postalcode=2000").execute();
        waitFor(() -> AppHost.app().isRegisteredAsMember());
        return home;
    }

    interface Check { boolean ok(); }

    static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Thread.sleep(25);
            AppHost.idle();
        }
        assertTrue("timed out", check.ok());
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                T t = find(((ViewGroup) v).getChildAt(k), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * The page of the offer at that position of the offers list (type 34), opened with the extras
     * the list's row gives (the list screen itself is another job's).
     */
    static CommonWebViewActivity openOffer(HomeActivity home, int itemType, int position, String title) throws Exception {
        Intent intent = new Intent(home, CommonWebViewActivity.class).putExtra("item_type", itemType)
                .putExtra("item_id", Integer.toString(position)).putExtra("title-via-intent", title).putExtra("typetitle-via-intent", "Offers")
                .putExtra("venueid", "").putExtra("isFromCL", true);
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(page.webView).getWebViewClient() != null && shadowOf(page.webView).getLastLoadedUrl() != null);
        return page;
    }

    /** A tap on the page's link, as the WebViewClient receives it; waits for the command's answer. */
    static void tap(CommonWebViewActivity page, String link) throws Exception {
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, link);
        AppHost.idle();
        waitFor(() -> !CommApp.isProcessing);
    }

    @Ignore("CommonWebViewActivity (job 10) does not start yet: contentContainer is never assigned (NPE in onResume)")
    @Test
    public void claimingAnOfferOnceShowsTheServersMessageThenTheRefusal() throws Exception {
        HomeActivity home = registeredMember();
        CommonWebViewActivity page = openOffer(home, 34, 0, "Two-for-one Tuesday Dinner");
        tap(page, "buttontap://actionButton/RSVP?TXID=P1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView message = CustomDialog.performActionDialog.findViewById(R.id.tvPaThankYouMsg);
        assertEquals("Thank you! Two-for-one Tuesday Dinner has been added to My Offers.", message.getText().toString());

        CustomDialog.performActionDialog.findViewById(R.id.rootPaPopup).performClick();
        tap(page, "buttontap://actionButton/RSVP?TXID=P1");
        assertEquals("You have already claimed this offer.", shadowOf(CommApp.mesgDialog).getMessage().toString());
    }
}
