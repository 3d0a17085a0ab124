/*
 * Drives the send-app-link path and reads back the confirmation or error that ends up in
 * CommApp.mesgDialog. Two tests send the broadcast built by link() straight from Home. The third
 * opens the entry form through HandleSendAppLinkTrigger, types into its fields and presses its
 * positive button. The @Before hook runs AsyncTask work inline and clears the shared dialog field,
 * so each test's shownMessage() sees only a dialog raised by its own steps.
 */
package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velverio.api.SALModule_InputData;
import com.velverio.api.SendAppLink;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Job 20: the send-app-link broadcast reaches SALReceiver, which sends command 41 with what it built. */
@RunWith(RobolectricTestRunner.class)
public class SendAppLinkTest {

    @Before
    public void runTasksInPlace() {
        // Paused AsyncTasks would otherwise wait on an executor the test never drains; running
        // each one on the calling thread lets AppHost.idle() complete the whole send.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // mesgDialog is static and outlives a test; without clearing it, an earlier test's dialog
        // could pass the assertNotNull in shownMessage().
        CommApp.mesgDialog = null;
    }

    /**
     * Only the purpose, first name and mobile vary between tests; the last name, title,
     * transaction id and item type 34 stay fixed, so each expected message depends on those three
     * alone.
     */
    static Intent link(String purpose, String firstName, String mobile) {
        Intent intent = new Intent("android.intent.action.SAL_SendBt_Notification");
        intent.putExtra("SALFirstName", firstName);
        intent.putExtra("SALLastName", "Reyes");
        intent.putExtra("SALMobileNum", mobile);
        intent.putExtra("SALPurpose", purpose);
        intent.putExtra("SALTitleText", "Share");
        intent.putExtra("SALTXID", "0");
        intent.putExtra("SALItemType", 34);
        return intent;
    }

    /**
     * Drains pending main-thread work first, so the dialog raised by the send exists before its
     * text is read.
     */
    static String shownMessage() {
        AppHost.idle();
        assertNotNull("no message shown", CommApp.mesgDialog);
        return shadowOf((AlertDialog) CommApp.mesgDialog).getMessage().toString();
    }

    @Test
    public void theBroadcastSendsTheLinkToTheFriendsNumber() {
        HomeActivity home = PatronFlow.home();
        home.sendBroadcast(link("SHARELINKS", "Ana", "0412 345 678"));
        // The spaces in the given number are gone from the message: "0412 345 678" comes back as
        // 0412345678.
        assertEquals("An app link has been sent to Ana on 0412345678.", shownMessage());
    }

    @Test
    public void aReferralWithABadNumberIsRefusedByTheVenue() {
        HomeActivity home = PatronFlow.home();
        home.sendBroadcast(link("REFERRAL", "Ben", "12"));
        // A two-digit number such as "12" is refused: the message asks for a valid number instead
        // of reporting a send.
        assertEquals("Please enter a valid mobile number.", shownMessage());

        // the referral frame tier|first|last|mobile|account goes the same way
        home.sendBroadcast(link("REFERRAL", "Ben", "0498 765 432"));
        assertEquals("An app link has been sent to Ben on 0498765432.", shownMessage());
    }

    @Test
    public void theFormKeepsABadNumberAndBroadcastsAGoodOne() {
        HomeActivity home = PatronFlow.home();
        SALModule_InputData data = new SALModule_InputData();
        data.SalPurpose = "SHARELINKS";
        data.SalTitleText = "Share";
        data.SalItemType = 34;
        // Opens the form directly with the input data a broadcast would carry, without going
        // through the receiver.
        home.HandleSendAppLinkTrigger(data);
        AppHost.idle();
        AlertDialog form = (AlertDialog) SendAppLink.dialog;
        assertTrue(form.isShowing());
        // The form's content view is a LinearLayout whose child 0 is the first-name field and
        // child 2 the mobile field, so these casts depend on that order.
        EditText first = (EditText) fieldsOf(form).getChildAt(0);
        EditText mobile = (EditText) fieldsOf(form).getChildAt(2);
        first.setText("Cleo");
        mobile.setText("12");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // With "12" the form stays open and puts an error on the mobile field instead of sending.
        assertTrue(form.isShowing());
        assertNotNull(mobile.getError());

        mobile.setText("0411222333");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the button with a valid number closes the form before the confirmation appears.
        assertFalse(form.isShowing());
        assertEquals("An app link has been sent to Cleo on 0411222333.", shownMessage());
    }

    /**
     * Reads back, through the dialog's shadow, the custom view the form was given.
     */
    static LinearLayout fieldsOf(AlertDialog form) {
        return (LinearLayout) shadowOf(form).getView();
    }
}
