package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.velverio.api.GSLView;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velverio.patron.common.R;

/**
 * Job 24, the GSL transfer: the profile's "Points to Card" quick view fetches the transferable
 * balance (command 38, "P2C"), GSLView takes an amount on its keypad and Send transfers it
 * (command 48); the result dialog shows the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GslTransferTest {

    /** The profile's GSL quick view (the second of the venue's patron items) opens the amount dialog. */
    static MembershipDetails openTransfer(String memberId, String dob, String postcode) {
        MembershipDetails profile = ProfileTest.openProfile(memberId, dob, postcode);
        View gsl = profile.quickViewsList.getLayoutManager().findViewByPosition(1);
        gsl.findViewById(R.id.root).performClick();
        PatronFlow.waitFor(() -> GSLView.dialog != null && GSLView.dialog.isShowing());
        return profile;
    }

    static void press(int... buttons) {
        for (int id : buttons)
            GSLView.dialog.findViewById(id).performClick();
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    @Test
    public void anAmountWithinTheBalanceIsTransferredAndTheServersAnswerShown() {
        // 2500 points at 100 points a dollar: $25 can go to the card
        MembershipDetails profile = openTransfer("1001", "1985-04-12", "2000");
        View amount = GSLView.dialog.getWindow().getDecorView();
        assertEquals("Bonus Point Balance: $25", text(amount, R.id.tvCurrentBalanceAmt));
        press(R.id.btnTwo, R.id.btnZero, R.id.btnSend);
        PatronFlow.waitFor(() -> GSLView.dialogResponse != null && GSLView.dialogResponse.isShowing());

        View result = GSLView.dialogResponse.getWindow().getDecorView();
        assertEquals("$20", text(result, R.id.tvTransferredAmount));
        assertEquals("Transfer completed successfully.", text(result, R.id.tvGslResponse_Text));
        assertEquals("Membership #1001", text(result, R.id.tvMemberID));
        assertEquals("500", AppHost.app().getMemberInfo().szPoints);
        assertEquals("500 Points", ((TextView) profile.findViewById(R.id.tvMemberPoints)).getText().toString());
    }

    @Test
    public void theKeypadKeepsTheAmountBetweenTheMinimumAndTheBalance() {
        openTransfer("1001", "1985-04-12", "2000");
        View amount = GSLView.dialog.getWindow().getDecorView();
        assertEquals("(minimum amount $10 / maximum amount $25)", text(amount, R.id.tvGslMinAmonutText));
        press(R.id.btnFive);
        assertEquals("$5", text(amount, R.id.tvGlAmountDialer));
        assertFalse("below the minimum", amount.findViewById(R.id.btnSend).isEnabled());
        press(R.id.btnZero);
        assertEquals("$50 is over the balance", "$5", text(amount, R.id.tvGlAmountDialer));
        press(R.id.btnClear, R.id.btnTwo, R.id.btnFive);
        assertEquals("$25", text(amount, R.id.tvGlAmountDialer));
        assertTrue(amount.findViewById(R.id.btnSend).isEnabled());
    }

    @Test
    public void aBalanceBelowTheMinimumLocksTheKeypad() {
        // 300 points: $3, under the $10 minimum
        openTransfer("1002", "1992-11-03", "3000");
        View amount = GSLView.dialog.getWindow().getDecorView();
        press(R.id.btnFive);
        assertEquals("", text(amount, R.id.tvGlAmountDialer));
        assertEquals(View.VISIBLE, amount.findViewById(R.id.tvErrMessageText).getVisibility());
        assertEquals("Insufficient balance to transfer amount", text(amount, R.id.tvErrMessageText));
    }

    @Test
    public void aTransferTheServerRefusesShowsItsMessageWithoutAnAmount() {
        MembershipDetails profile = openTransfer("1001", "1985-04-12", "2000");
        press(R.id.btnTwo, R.id.btnZero);
        View send = GSLView.dialog.findViewById(R.id.btnSend);
        // meanwhile $20 of the $25 goes to the card from another device (sent here through the
        // app's command, which closes the app's popups: the Send button is kept to press it)
        CommApp app = AppHost.app();
        app.m_Data = profile.frame407InputDataJsonB64("20", "GSLAPI");
        app.m_Data1 = "GSLAPI";
        assertEquals("0", app.Perform_Command(CommApp.TRANS_CMD_407, "")[0]);
        send.performClick();
        PatronFlow.waitFor(() -> GSLView.dialogResponse != null && GSLView.dialogResponse.isShowing());
        View result = GSLView.dialogResponse.getWindow().getDecorView();
        assertEquals("Insufficient balance to transfer", text(result, R.id.tvGslResponse_Text));
        assertEquals(View.GONE, result.findViewById(R.id.tvTransferredAmount).getVisibility());
    }
}
