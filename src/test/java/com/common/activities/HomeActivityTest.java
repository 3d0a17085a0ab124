/*
 * Tests Home for a patron. One test reads the member name, the points and every widget strip into
 * one string before and after a member registers. The other taps footer buttons and reads the list
 * intents they start. strips joins name and points, then one line per strip marked Q, R, G, W or
 * I. texts binds each adapter item into a fresh view holder, and collect walks that holder's views
 * for visible, non-empty text.
 */
package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velverio.patron.common.R;

/**
 * Home for a registered patron: the member's figures and the widget strips from the venue, and
 * the footer's lists.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Home as the start opens it, once its gift shop strip has loaded. */
    static HomeActivity startHome() {
        HomeActivity home = PatronFlow.home();
        // Home counts as ready once its gift shop strip has an adapter.
        PatronFlow.waitFor(() -> home.giftShopList.getAdapter() != null);
        return home;
    }

    @Test
    public void aRegisteredPatronSeesHisPointsRewardsWalletQuickViewsAndInbox() throws Exception {
        HomeActivity home = startHome();
        // Before registration the name and points are empty, leaving " / ", and only the gift shop
        // strip has items; every other line shows just its letter.
        assertEquals(" / \n Q \n R \n G Movie Ticket ; Dinner Voucher $50 ; \n W \n I ", strips(home));

        // member 1001 registers through the app's screens and comes back to Home
        PatronFlow.registerMember(home, "1001", "1985-04-12", "2000");
        // Registration counts as done once the rewards strip becomes visible.
        PatronFlow.waitFor(() -> home.rewardsList.getVisibility() == View.VISIBLE);

        String shown = strips(home);
        // Only the start is compared exactly because the inbox text runs on past its first words;
        // the event title is then looked for anywhere.
        assertTrue(shown, shown.startsWith("Alex Carter / 2500 Points\n Q My Points ; ; Send App Link ; Change PIN ; \n R Welcome Drink ; \n"
                + " G Movie Ticket ; Dinner Voucher $50 ; \n W Bonus Cash 12 ; Free Coffees 3 ; \n I Your Gold membership "));
        assertTrue(shown, shown.contains("; Trivia Night "));
    }

    @Test
    public void theFooterOpensEachListWithItsActivityAndItemIds() throws Exception {
        HomeActivity home = startHome();
        int[] buttons = {R.id.btn_footer_offers, R.id.btn_footer_promotions, R.id.btn_footer_favorites, R.id.btn_footer_events,
                R.id.btn_footer_activities, R.id.btn_footer_iconnect, R.id.btn_footer_more, R.id.btn_footer_products, R.id.btn_footer_info,
                R.id.btn_footer_bottleshop, R.id.btn_footer_facility6, R.id.btn_footer_facility3, R.id.btn_footer_facility4};
        // offers opens My Offers: this venue's footer scrolls in
        String expected = "8,88 1,34 1,34,fav 2,51 3,85 6,86 7,87 11,89 10,96 13,99 21,112,Facility 6 18,103,Facility 3 19,104,Facility 4 ";
        StringBuilder opened = new StringBuilder();
        for (int id : buttons) {
            PatronFlow.tap(home.findViewById(id));
            Intent list = shadowOf(home).getNextStartedActivity();
            assertEquals(CommonListActivity.class.getName(), list.getComponent().getClassName());
            // A missing extra reads as -1, and a missing is_fav as false.
            opened.append(list.getIntExtra("activity-id", -1)).append(',').append(list.getIntExtra("item-id", -1))
                    .append(list.getIntExtra("activity-id", -1) >= 18 ? "," + list.getStringExtra("title-string") : "")
                    .append(list.getBooleanExtra("is_fav", false) ? ",fav " : " ");
            home.isSingleTouchHome = true; // back on Home, it takes the next tap
        }
        assertEquals(expected, opened.toString());

        PatronFlow.tap(home.findViewById(R.id.btn_footer_home));
        // The home button starts no activity, since Home is already showing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    static String strips(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.tvHomeMemberName)).getText() + " / " + ((TextView) home.findViewById(R.id.tvHomePoints)).getText()
                + "\n Q " + texts(home.quickViewsList) + "\n R " + texts(home.rewardsList) + "\n G " + texts(home.giftShopList)
                + "\n W " + texts(home.walletList) + "\n I " + texts(home.inboxList);
    }

    /** The texts each item of a strip shows, items separated by "; ". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String texts(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A strip with no adapter or not visible counts as empty, so its line in strips shows only
        // its letter.
        if (adapter == null || list.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound for each position without any layout, so items that
            // would be offscreen are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            collect(holder.itemView, sb);
            sb.append("; ");
        }
        return sb.toString();
    }

    static void collect(View v, StringBuilder sb) {
        // Only visible TextViews with text are kept, each followed by a space, which gives entries
        // like "Welcome Drink ; ".
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append(' ');
        // Children are visited depth first in index order, so the text follows the order of the
        // view tree.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
