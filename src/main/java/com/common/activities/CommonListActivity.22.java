package com.common.activities;

import android.content.ComponentCallbacks2;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;

public class CommonListActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener, ComponentCallbacks2 {

    CommApp commApp;

    public int itemInt;

    /**
     * Static reference used as the context for the dialogs and system-update handling in both
     * tasks.
     */
    public static CommonListActivity getActivityContext;

    DatabaseHelper databaseHelper;

    public class SimpleListAdapter extends BaseAdapter {

        @Override
        public int getViewTypeCount() {
            // Each row gets its own view type, so a recycled row view is only handed back to the
            // same position.
            return getCount();
        }

        public class ViewHolder {
            RelativeLayout itemLayout;
            LinearLayout headerLayout;
            LinearLayout bodyLayout;
            LinearLayout dummyLayout1;
            LinearLayout dummyLayout2;
            LinearLayout rightLayout;
            LinearLayout textAndImageArrowLayout;
            LinearLayout bottomLayout;
            LinearLayout actionLayout;

            TextView primaryText;
            TextView descriptionText;
            TextView tertiaryText;
            TextView amountText;
            TextView balanceText;
            TextView dateText;
            TextView statusText;
            ImageView iconImage;
            ImageView logoImage;
            ImageView arrowImage;
            ImageView arrowImage2;
            ImageView groupImage;
            ImageView imageBorder;
            CardView firstCard,promoCardView,myOffersCardView;
            FrameLayout frameLayout;
            View divider;

            RecyclerView recyclerView;
        }

    }


    /**
     * Fetches the points balance with command 38 and refreshes the offer header when it returns.
     */
    class GetPointsAsyncTask extends AsyncTask<Void, Void, Void> {
        RXProgressDialog progressDialog;
        String[] results;

        public GetPointsAsyncTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.isProcessing=true;
            this.progressDialog = new RXProgressDialog(CommonListActivity.this);
            this.progressDialog.setTitle("Loading");
            this.progressDialog.setMessage("Please wait");
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            // The dialog is skipped while the activity is finishing, but the showing flag is still
            // set and is cleared in onPostExecute.
            if (!isFinishing())
                this.progressDialog.show();
            CommApp.isProgressDlgShowing = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (commApp != null) {
                commApp.m_Data = "BC";
                commApp.m_Data1 = "";
                results = commApp.Perform_Command(38, "");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            boolean b = commApp != null && commApp.IsTimeout() == 1;
            // A log entry is written when the result code is anything other than "100", or when a
            // timeout was flagged, even if the command otherwise succeeded.
            if (!results[0].equals("100") || b) {
                databaseHelper.logDetails("BALANCECHECK", "", "", false);
            }

            // The progress dialog is dismissed before any message dialog opens, so the two never
            // overlap.
            dismissProgressDialog(getActivityContext,progressDialog);


            // Only "0" counts as success; any other code shows results[1] as the message text.
            if (results[0].equals("0")) {
                String pointsBalance = "";
                String wallet = "";
                if (commApp != null && commApp.isUserRegistered()) {
                    MemberInfo memberInfo = commApp.getMemberInfo();
                    memberInfo.ApplyMemberInfoNullCheck();
                    wallet = CommApp.ReplaceNullsWithEmpty(memberInfo.szPatronWalletTypesB64);
                    pointsBalance = CommApp.ReplaceNullsWithEmpty(memberInfo.szPoints);
                }
                if(commApp!=null){
                    // These two flags are kept mutually exclusive: this task marks isUponBC720 and
                    // clears isUponBC725, and the wallet task does the reverse.
                    commApp.saveToPref("isUponBC720", "1");
                    commApp.saveToPref("isUponBC725", "");
                }

                String cardNo = CommApp.getValueFromPref("isForFirstMO");
                // The "1" in the second argument, rather than the seventh, tells
                // refreshOfferHeader that this refresh follows a points check.
                refreshOfferHeader(itemInt, "1", cardNo, pointsBalance, "", wallet, "");

            } else {
                CommApp.mesgDialog = new MessageDialog(getActivityContext, results[1]);
                CommApp.mesgDialog.show();
            }

            // Both flags are cleared on the success and failure paths alike, so later commands are
            // not blocked.
            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            if (commApp != null)
                commApp.HandleAppSystemUpdates(getActivityContext, true);
        }
    }

    /**
     * Fetches the patron wallet with command 49 and refreshes the offer header when it returns.
     */
    class GetPatronWalletAsyncTask extends AsyncTask<Void, Void, Void> {
        RXProgressDialog progressDialog;
        String[] results;

        public GetPatronWalletAsyncTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.isProcessing=true;
            this.progressDialog = new RXProgressDialog(CommonListActivity.this);
            this.progressDialog.setTitle("Loading");
            this.progressDialog.setMessage("Please wait");
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            if (!isFinishing())
                this.progressDialog.show();
            CommApp.isProgressDlgShowing = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (commApp != null) {
                results = commApp.Perform_Command(49, "");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            boolean b = commApp != null && commApp.IsTimeout() == 1;
            if (!results[0].equals("100") || b) {
                databaseHelper.logDetails("PATRONWALLET", "", "", false);
            }

            dismissProgressDialog(getActivityContext,progressDialog);

            if (results[0].equals("0")) {
                String pointsBalance = "";
                String wallet = "";
                if (commApp != null && commApp.isUserRegistered()) {
                    MemberInfo memberInfo = commApp.getMemberInfo();
                    memberInfo.ApplyMemberInfoNullCheck();
                    wallet = CommApp.ReplaceNullsWithEmpty(memberInfo.szPatronWalletTypesB64);
                    pointsBalance = CommApp.ReplaceNullsWithEmpty(memberInfo.szPoints);
                }
                if(commApp!=null){
                    // This is the mirror of the points task: isUponBC725 is set and isUponBC720 is
                    // cleared.
                    commApp.saveToPref("isUponBC725", "1");
                    commApp.saveToPref("isUponBC720", "");
                }
                String cardNo = CommApp.getValueFromPref("isForFirstMO");
                // The "1" in the last argument marks this refresh as following a wallet fetch.
                refreshOfferHeader(itemInt, "", cardNo, pointsBalance, "", wallet, "1");

            } else {
                CommApp.mesgDialog = new MessageDialog(getActivityContext, results[1]);
                CommApp.mesgDialog.show();
            }

            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            if (commApp != null)
                commApp.HandleAppSystemUpdates(getActivityContext, true);
        }
    }


}
