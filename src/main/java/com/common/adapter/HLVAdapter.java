/*
 * Binds a list of PatronItems into RecyclerView cells and maps each tap to an app action.
 * onBindViewHolder chooses between an image-only cell for items whose AD is "GSL" and an
 * image-plus-title cell for all others. ViewHolder reads the adapter's color strings when it is
 * created, so those colors must be valid before the first cell is built. handleClickAction
 * upper-cases AD and dispatches to web views, dialogs, store links or screens through the static
 * BaseActivity and MembershipDetails activity references. GetPointsAsyncTask runs a points command
 * off the main thread, then shows the GSL view or an error message and refreshes the profile
 * screen state.
 */
package com.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.common.activities.BaseActivity;
import com.common.activities.CommonWebViewActivity;
import com.common.activities.MembershipDetails;
import com.game.classes.PatronItems;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.PatronAdditionData;
import com.velverio.api.RxGslAttributes;
import com.velverio.api.SALModule_InputData;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;

import java.util.ArrayList;

import velverio.patron.common.R;

public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {
    private Context context;
    /**
     * Replaced by the list passed to the constructor; the adapter reads that list directly, so
     * changes made to it by the caller show up on the next bind.
     */
    private ArrayList<PatronItems> tLsit = new ArrayList<>();
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private DisplayImageOptions optionsGsl;
    private CommApp AppObj;
    /**
     * Raw color strings handed to Color.parseColor in every ViewHolder; extraColor is stored but
     * not read by the code here.
     */
    String textColor = "",extraColor = "",tintColor = "";

    public HLVAdapter(Context context, ArrayList<PatronItems> list, ImageLoader imageLoader, DisplayImageOptions options, DisplayImageOptions optionsGsl, String text_color, String extra_color, String tint_color) {
        this.context = context;
        AppObj = (CommApp) context.getApplicationContext();
        tLsit = list;
        this.imageLoader = imageLoader;
        this.options = options;
        this.optionsGsl = optionsGsl;
        textColor = text_color;
        extraColor = extra_color;
        tintColor = tint_color;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same grid_item layout; viewType is only passed along to the
        // holder.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item, parent, false);
        return new ViewHolder(v, context, viewType);
    }

    @Override
    public int getItemCount() {
        return tLsit.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PatronItems item = tLsit.get(position);
        // Image URL is built from PIU through frameURLWithStorageRoot and used by both cell
        // styles.
        String imgURL = BaseActivity.getActivityContext.frameURLWithStorageRoot(item.PIU);
        holder.root.setGravity(Gravity.CENTER_VERTICAL);
        // Both branches set the visibility of every switched view, so a recycled holder never
        // keeps the other style's layout.
        if("GSL".equals(item.AD)) {
            holder.imgParent.setVisibility(View.GONE);
            holder.tv1.setVisibility(View.GONE);
            holder.img1.setVisibility(View.GONE);
            holder.img2.setVisibility(View.VISIBLE);
            imageLoader.displayImage(imgURL, holder.img2, optionsGsl);
        } else {
            holder.imgParent.setVisibility(View.VISIBLE);
            holder.tv1.setVisibility(View.VISIBLE);
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.GONE);
            imageLoader.displayImage(imgURL, holder.img1, options);
            holder.tv1.setText(item.T);
            holder.tintLayout.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind, so it always handles the item currently shown in
        // this holder.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickAction(item);
            }
        });
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        return null;
    }

    /**
     * Inner, not static, so the constructor can read the adapter's textColor and tintColor fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root, tintLayout;
        public TextView tv1;
        public View divider1, divider2;
        public ImageView img1, img2;
        public FrameLayout imgParent;

        public ViewHolder(View itemView, Context context, int viewType) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            divider1 = itemView.findViewById(R.id.v1);
            tintLayout = itemView.findViewById(R.id.ll1);
            img1 = itemView.findViewById(R.id.img1);
            tv1 = itemView.findViewById(R.id.tv1);
            divider2 = itemView.findViewById(R.id.v2);
            img2 = itemView.findViewById(R.id.img2);
            imgParent = itemView.findViewById(R.id.imgParent);
            // Color.parseColor throws IllegalArgumentException if textColor or tintColor is empty
            // or not a color string, which would fail holder creation.
            tv1.setTextColor(Color.parseColor(textColor));
            // mutate keeps the tint on this cell's background from spreading to other views built
            // from the same drawable resource.
            Drawable drawable = tintLayout.getBackground();
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(tintColor));
        }

    }

    private void handleClickAction(PatronItems item) {
        String action_type = CommApp.ReplaceNullsWithEmpty(item.AD);
        // Upper-casing first means the equalsIgnoreCase checks below match their upper-case forms,
        // e.g. "PINChange" matches an AD of "pinchange". An AD that matches no branch does
        // nothing.
        action_type = action_type.toUpperCase();
        String venueId = AppObj.getAppSystemId();

        if (action_type.equals("GSL")) {
            // Empty points and balance are passed here; GetPointsAsyncTask supplies real values
            // when it builds the view.
            RxGslAttributes gslAttributes = BaseActivity.getActivityContext.getGslAttributes( "", "");
            gslAttributes.ApplyGslAttributesNullCheck();

            String GslType = gslAttributes._GslType;
            // An empty GSL type defaults to API, so only an explicit URL-REDIRECT takes the
            // redirect branch and every other type calls callPointBalanceTaskForGSL.
            if(GslType.toUpperCase().equals("")){
                GslType = "API";
            }
            GslType = GslType.toUpperCase();
            if (GslType.equals("URL-REDIRECT")) {
                // Flag set before the command is triggered so the profile values are refreshed
                // afterwards.
                BaseActivity.getActivityContext.istoRefreshProfileQVs = true;
                String b64Data = BaseActivity.getActivityContext.frame407InputDataJsonB64 ("","GSL");
                BaseActivity.getActivityContext.trigger407Command (b64Data, "GSL", gslAttributes);
            } else {
                BaseActivity.getActivityContext.callPointBalanceTaskForGSL(item);
            }
        }  else if (action_type.equals("EXTERNALURLS")) {
            Intent intent = new Intent(BaseActivity.getActivityContext, CommonWebViewActivity.class);
            // When the app has no footer My Profile entry, the home footer button is recorded as
            // the enabled one before leaving.
            if (!Constant.isAppSupportFooterMyProfile(venueId)) {
                CommApp.saveUtilEnableButton(R.id.btn_footer_home);
            }
            intent.putExtra("item_type", 0);
            intent.putExtra("title-via-intent", item.T);

            intent.putExtra("typetitle-via-intent", "Back");
            intent.putExtra("ad_id", "");
            intent.putExtra("Url", item.PIU);
            intent.putExtra("external_url", true);
            intent.putExtra("site_url", item.U);
            intent.putExtra("dafname", item.DAF);
            intent.putExtra("venueid", venueId);
            // item.DAF must not be null here because toUpperCase is called on it; a DAF equal to
            // the MR feature name marks the web view as a renewal opened from a DAF.
            if(item.DAF.toUpperCase().equals(CommApp.dvcAppFeatures.MR.Name)){
                intent.putExtra("isRenew", true);
                intent.putExtra("isFromDAF", true);
            }
            BaseActivity.getActivityContext.startActivity(intent);
            BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }  else if (action_type.toUpperCase().equals("EXTERNAL")) {
            // Sends PIU, not U, to OpenInPlayStore; the slide transition is applied to the current
            // activity.
            CommApp.OpenInPlayStore(item.PIU, BaseActivity.getActivityContext);
            BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (action_type.equals("JOIN")) {
            // Sets both flags before opening the page; unlike EXTERNALURLS, this intent sends
            // itemDesc JOIN and no DAF or venue id extras.
            CommApp.isNmcHtmlPage = true;
            BaseActivity.getActivityContext.istoRefreshProfileQVs = true;

            Intent intent = new Intent(BaseActivity.getActivityContext, CommonWebViewActivity.class);

            if (!Constant.isAppSupportFooterMyProfile(venueId)) {
                CommApp.saveUtilEnableButton(R.id.btn_footer_home);
            }
            intent.putExtra("item_type", 0);
            intent.putExtra("title-via-intent", item.T);

            intent.putExtra("typetitle-via-intent", "Back");
            intent.putExtra("ad_id", "");
            intent.putExtra("Url", item.PIU);
            intent.putExtra("external_url", true);
            intent.putExtra("site_url", item.U);
            intent.putExtra("itemDesc", "JOIN");

            BaseActivity.getActivityContext.startActivity(intent);
            BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if(action_type.equals("SUBCLUBS")){
            // SUBCLUBS, TIERINFO, PINChange and the inbox action call
            // MembershipDetails.getActivityContext, so they need that static reference to be set,
            // unlike the other branches.
            MembershipDetails.getActivityContext.showMemberSubClubsView(item.T);
        } else if (action_type.equals("MEMBERSHIPEXPIRY")) {
            BaseActivity.getActivityContext.loadRenewPage(item.T);
        }else if (action_type.equals("CONTENTREDIRECT")) {
            // Builds the command by putting the item's U value after "ContentRedirect?".
            String command = "ContentRedirect?" + item.U;
            BaseActivity.getActivityContext.Perform_Comp_ContentRedirect(BaseActivity.getActivityContext, command, false, item.DAF, venueId);
        } else if (action_type.equalsIgnoreCase("SENDAPPLINK")) {
            // Only the footer icon refresh is guarded against a null activity; the trigger call
            // below still uses it directly.
            if (BaseActivity.getActivityContext != null)
                Util.sharedInstance(BaseActivity.getActivityContext).enableFooterIcon(BaseActivity.getActivityContext);
            // Fixed input for the send-app-link flow: blank mobile number, non-member, and the
            // current system id as venue.
            SALModule_InputData mData = new SALModule_InputData();
            mData.SalTitleText = "Send App Link";
            mData.SalInputMobileNum = "";
            mData.SalPurpose = "RXMEMBERADL";
            mData.SalIsMember = false;
            mData.SalStausMsg = "Mobile Phone Number";
            mData.systemID = venueId;
            BaseActivity.getActivityContext.HandleSendAppLinkTrigger(mData);
        } else if(action_type.equals("TIERINFO")){
            MembershipDetails.getActivityContext.showTierInfoViewNew(item.T);
        } else if (action_type.equalsIgnoreCase("PINChange")) {
            MembershipDetails.getActivityContext.displayPinChangePopup();
        } else if (action_type.equalsIgnoreCase(Constant.ACTDES_RXINBOX)) {

            if (!Constant.isAppSupportFooterMyProfile(venueId)) {
                CommApp.saveUtilEnableButton(R.id.btn_footer_home);
            }
            MembershipDetails.getActivityContext.navigateToNotificationInboxActivity();
        }
    }

    /**
     * Loads points and card balance and then shows the GSL view. onPreExecute and onPostExecute
     * run on the main thread around doInBackground, which runs off it.
     */
    class GetPointsAsyncTask extends AsyncTask<Void, Void, Void> {
        RXProgressDialog progressDialog;
        String[] result;
        String cardBalance;
        PatronAdditionData additionData = null;
        @Override
        protected Void doInBackground(Void... voids) {
            // m_Data and m_Data1 are set on the shared application object before Perform_Command,
            // which follows its own argument format.
            AppObj.m_Data = "P2C";
            AppObj.m_Data1 = "";
            result = AppObj.Perform_Command(38, "");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            MembershipDetails.getActivityContext.dismissProgressDialog(BaseActivity.getActivityContext, progressDialog);
            // result[0] equal to "0" is success; any other code shows result[1] in a
            // MessageDialog, so the result array needs at least two entries.
            if (result[0].equals("0")) {
                MembershipDetails.getActivityContext.refreshProfileData();
                // Points are read from index 2 through getValidatedData.
                String points = CommApp.getValidatedData(result, 2);
                if (result[3] != null && result[3].length() > 0) {
                    additionData = BaseActivity.getActivityContext.decodeGameDataUponRegistrationJsonB64(result[3]);
                    if(additionData!=null) {
                        // cardBalance stays null unless the balance is non-empty and not "--"; for
                        // example "12.50" becomes "$12.50".
                        if (additionData.UltimateCardBal != null && additionData.UltimateCardBal.length() > 0 && !additionData.UltimateCardBal.equals("--")) {
                            cardBalance = "$" + additionData.UltimateCardBal;
                        }
                    }
                }
                RxGslAttributes gslAttributes = BaseActivity.getActivityContext.getGslAttributes(points, cardBalance);
                gslAttributes.ApplyGslAttributesNullCheck();
                BaseActivity.getActivityContext.ShowGslView(gslAttributes);
            } else {
                CommApp.mesgDialog = new MessageDialog(MembershipDetails.getActivityContext, result[1]);
                CommApp.mesgDialog.show();
            }
            // Flags are cleared and the profile controls refreshed on both outcomes.
            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            MembershipDetails.getActivityContext.enableOrDisableUpdateProfileBtn();
            MembershipDetails.getActivityContext.showOrHideLoginLayout();
            String venueId = AppObj.getAppSystemId();
            if (!Constant.isAppSupportPointsAndPatronWalletInProfilePage(venueId)) {
                // Inside the outer check the last clause is always false, so the refresh icon
                // shows only when neither the new points layout nor the widgets UI is supported;
                // otherwise showOrHidePointsLayout decides.
                if (!Constant.isAppSupportNewPointsLayoutInNewProfile(venueId) && (!Constant.isAppSupportWidgetsUIinHomeAndProfile(venueId) || Constant.isAppSupportPointsAndPatronWalletInProfilePage(venueId))) {
                    MembershipDetails.getActivityContext.imgRefreshPoints.setVisibility(View.VISIBLE);
                } else {
                    MembershipDetails.getActivityContext.showOrHidePointsLayout();
                }
            }
            AppObj.HandleAppSystemUpdates(MembershipDetails.getActivityContext, true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Marks processing and shows a non-cancelable progress dialog, which onPostExecute
            // dismisses.
            CommApp.isProcessing = true;
            progressDialog = new RXProgressDialog(BaseActivity.getActivityContext);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            CommApp.isProgressDlgShowing = true;
        }
    }
}
