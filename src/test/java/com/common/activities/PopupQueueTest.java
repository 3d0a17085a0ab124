package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.BackgroundTask;
import com.product.util.BackgroundTaskTest;
import com.product.util.Constant;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.CustomDialog;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velverio.patron.common.R;

/**
 * The popup queue (UIMsgStack) shows each kind its job queues, one at a time, and drops its row
 * when it closes: the day's attendance points, the registration's game (played later from the
 * game list) and the played game's result.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupQueueTest {

    @Before
    public void forgetThePreviousTestsScreen() {
        BackgroundTask.backgroundActivity = null; // static: the timer's task would run on a previous test's app
    }

    static boolean popupUp() {
        return CustomDialog.performActionDialog != null && CustomDialog.performActionDialog.isShowing();
    }

    static String popupText(int id) {
        return ((TextView) CustomDialog.performActionDialog.findViewById(id)).getText().toString();
    }

    /** The game page, opened full screen, loaded from the game's URL. */
    static CommonWebViewActivity gamePage(BaseActivity from) {
        return gamePage(from, "WelcomeSpin.html");
    }

    static CommonWebViewActivity gamePage(BaseActivity from, String game) {
        CommonWebViewActivity page = AppHost.next(from, CommonWebViewActivity.class);
        PatronFlow.waitFor(() -> shadowOf(page.webView).getLastLoadedUrl() != null);
        assertEquals(from.getString(R.string.mob_service_url) + "/games/" + game, shadowOf(page.webView).getLastLoadedUrl());
        return page;
    }

    @Test
    public void theDaysVisitBringsItsGameAndItsPoints() throws Exception {
        HomeActivity home = PatronFlow.home();
        PatronFlow.signInMember("1004", "1988-02-14", "5000");
        // queued in the order the attendance's reply is read: its game, then its points
        BackgroundTaskTest.tickUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        gamePage(home, "VisitSpin.html").findViewById(R.id.imgClose).performClick();
        PatronFlow.backTo(home);
        BackgroundTaskTest.tickUntil(PopupQueueTest::popupUp);
        assertEquals("Thanks for visiting Venue Metro Club today! You earned 10 points.", popupText(R.id.tvPaThankYouMsg));
    }

    @Test
    public void aVisitsPointsThenTheWelcomeGameComeUpInTurnAndThePlayedGamesResultFollows() throws Exception {
        Constant.finalGameFiltered = null; // a previous test's app may have built it
        HomeActivity home = PatronFlow.registerMember(PatronFlow.home(), "1003", "1990-07-21", "4000");
        BackgroundTaskTest.tickUntil(() -> CommApp.mesgDialogSelfStart != null);
        CommApp.mesgDialogSelfStart.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the welcome
        BackgroundTaskTest.tickUntil(PopupQueueTest::popupUp); // after the day's attendance
        assertEquals("Thanks for visiting Venue Metro Club today! You earned 10 points.", popupText(R.id.tvPaThankYouMsg));
        assertEquals("Go to My Profile", popupText(R.id.tvGoMyWallet));
        CustomDialog.performActionDialog.findViewById(R.id.llGoMyWallet).performClick();
        MembershipDetails profile = AppHost.next(home, MembershipDetails.class);

        // the registration's game comes next; closed unplayed, it waits in the game list
        BackgroundTaskTest.tickUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
        gamePage(profile).findViewById(R.id.imgClose).performClick();
        PatronFlow.backTo(profile).findViewById(R.id.imgGameIcon).performClick();
        GamelistActivity games = AppHost.next(profile, GamelistActivity.class);
        ListView list = ((PullToRefreshListView) games.findViewById(R.id.gameRecyclerView)).getRefreshableView();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Welcome Spin", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());

        // played: the page answers with its result (WelcomeSpin.html's spin), shown once the game closes
        row.findViewById(R.id.root_TxtDesImg).performClick();
        CommonWebViewActivity page = gamePage(games);
        String result = Base64.encodeToString("{\"title\":\"Welcome Spin\",\"message\":\"You spun a free coffee!\"}".getBytes(), Base64.NO_WRAP);
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "buttontap://HTMLGAME?popupdata=" + Uri.encode(result));
        PatronFlow.waitFor(() -> UIMsgStack.GetNextUIMsgStack() != null);
        page.findViewById(R.id.imgClose).performClick();
        PatronFlow.backTo(games);
        BackgroundTaskTest.tickUntil(PopupQueueTest::popupUp);
        assertEquals("You spun a free coffee!", popupText(R.id.tvPaThankYouMsg));
        CustomDialog.performActionDialog.findViewById(R.id.rootPaPopup).performClick();
        assertNull(UIMsgStack.GetNextUIMsgStack());
    }
}
