/*
 * Shows patron items as a grid of cells, each with an uppercased title and an image loaded through
 * the given ImageLoader; for app system ids that support tier-level status, png image URLs are
 * rewritten to a tier-prefixed file name. Each ViewHolder, built as an inner class, colors its
 * cell from the TierTheme or from color resources, depending on a per-system-id feature check. A
 * click passes the tapped item to handleClickAction, which switches on the item's uppercased AD
 * value and calls into the static BaseActivity or MembershipDetails contexts. systemId is read in
 * the constructor before any holder exists, and holders write the shared gradient color fields.
 */
package com.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.activities.BaseActivity;
import com.common.activities.CommonWebViewActivity;
import com.common.activities.MembershipDetails;
import com.game.classes.PatronItems;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.RxGslAttributes;
import com.velverio.api.SALModule_InputData;
import com.velverio.api.TierTheme;
import com.velverio.patron.CommApp;

import java.util.ArrayList;
import java.util.List;

import velverio.patron.common.R;

public class ProfileQuickViews_GridViewAdapter extends RecyclerView.Adapter<ProfileQuickViews_GridViewAdapter.ViewHolder> {
    ArrayList<PatronItems> items;

    private List<String> mData;
    private final LayoutInflater mInflater;
    private HomeMyRewardsAdapter.ItemClickListener mClickListener;

    private final ImageLoader imageLoader;
    private final DisplayImageOptions options;
    private final DisplayImageOptions optionsGsl;
    private final CommApp AppObj;
    /**
     * systemId is filled by the constructor and read by every ViewHolder; the two gradient fields
     * are overwritten by each holder built in the theme-gradient branch.
     */
    String systemId = "",gradientStartColor="",gradientEndColor="";
    Context context;
    TierTheme theme;

    public ProfileQuickViews_GridViewAdapter(Context context, ArrayList<PatronItems> items, ImageLoader imageLoader, DisplayImageOptions options, DisplayImageOptions optionsGsl, TierTheme theme) {

        this.mInflater = LayoutInflater.from(context);
        this.AppObj = (CommApp) context.getApplicationContext();
        this.context=context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.options = options;
        this.optionsGsl=optionsGsl;
        this.theme=theme;

        systemId = AppObj.getAppSystemId();
    }

    @Override
    public ProfileQuickViews_GridViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gridview_item_layout, parent, false);

        Log.e("PointsAdapter ", "INSIDE ADAPTER " );
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).T.toUpperCase());
        PatronItems patronItem = items.get(position);
        // PIU is turned into a full URL by the base activity; the result is what the tier rewrite
        // below works on.
        String imgUrl=BaseActivity.getActivityContext.frameURLWithStorageRoot(patronItem.PIU);
        // The member's tier level is lowercased so it can be used as a file-name prefix.
        String tierStatus=AppObj.getMemberInfo().szTierLevel.toLowerCase();

        // Tier-specific images are named "<tier>_<file>.png"
        if(Constant.isAppSupportTierLevelStatus(systemId)){
            // Empty URLs skip the rewrite and go straight to the image loader.
            if(imgUrl.length()>0){
                String fileName_withExtn = Uri.parse(imgUrl).getLastPathSegment();
                // Removes the last path segment from the URL, leaving the folder part, so the tier
                // prefix can be put in front of the file name.
                String urlWithoutFileName = imgUrl.replace(fileName_withExtn,"");

                // Example: for ".../img/badge.png" and tier "GOLD", the segment is "badge.png",
                // the folder is ".../img/", and the result is ".../img/gold_badge.png"; a segment
                // not ending in "png" keeps the URL unchanged.
                if(fileName_withExtn.length() > 0 && fileName_withExtn.endsWith("png")){
                    imgUrl=urlWithoutFileName+tierStatus+"_"+fileName_withExtn;
                }
            }
        }
        imageLoader.displayImage(imgUrl, holder.imageView, options);

    }

    @Override
    public int getItemCount() {
        // The item count comes from items, the same list that onBindViewHolder and onClick index
        // into.
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView titleView;
        LinearLayout gridLayout;

        @SuppressLint({"Range", "ResourceType"})
        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvGridTitle);
            imageView = itemView.findViewById(R.id.imgGirdItem);
            gridLayout=itemView.findViewById(R.id.llGridLayout);
            String ticColor = "", twcColor = "";
            // Here the cell background gets a gradient built from the theme's WCHBC or from color
            // resources; otherwise it gets the fixed profile_grid_list_bg drawable.
            if(Constant.isAppSupportProfileWidgetQuickviewItemImageWithTheme(systemId)){
                if(theme != null){
                    String WCHBC = theme.WCHBC;
                    twcColor = theme.WCTC;
                    // WCHBC may hold two colors split by "|": "#112233|#445566" gives start
                    // "#112233" and end "#445566", while a single color fills both ends, giving a
                    // solid fill.
                    if (WCHBC.contains("|")) {
                        String[] gradientColor = WCHBC.split("\\|");
                        gradientStartColor = gradientColor[0];
                        gradientEndColor = gradientColor[1];
                    } else {
                        gradientStartColor = WCHBC;
                        gradientEndColor = WCHBC;
                    }
                }else{
                    // With no theme, the gradient and text colors come from color resources read
                    // as strings through the static activity context.
                    gradientStartColor =BaseActivity.getActivityContext.getResources().getString(R.color.WCHBCSC);
                    gradientEndColor =BaseActivity.getActivityContext.getResources().getString(R.color.WCHBCEC);
                    twcColor =BaseActivity.getActivityContext.getResources().getString(R.color.WCTC);
                }
                BaseActivity.getActivityContext.setGradientinLayout(gridLayout,gradientStartColor,gradientEndColor);
            }else{
                if(theme!= null){
                    twcColor = theme.WCTC;
                    ticColor = theme.TIC;
                }else{
                    twcColor =context.getResources().getString(R.color.WCTC);
                    ticColor =context.getResources().getString(R.color.TIC);
                }
                gridLayout.setBackgroundResource(R.drawable.profile_grid_list_bg);
            }


            // twcColor must be a string Color.parseColor accepts, such as "#RRGGBB"; an empty or
            // malformed value throws IllegalArgumentException while the holder is built.
            titleView.setTextColor(Color.parseColor(twcColor));

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder can be tapped while its item is being removed or before layout assigns it a
            // position; returning here avoids items.get(-1).
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            handleClickAction(items.get(getAdapterPosition()));
        }
    }


    private void handleClickAction(PatronItems bannerItem) {

        // Stays 0 and is sent as the web view's item_type extra.
        int itemTypeInt = 0;
        // AD is null-replaced and uppercased, so the equals check for "MEMBERSHIPEXPIRY" and the
        // mixed-case "PINChange" check below still match; a value matching no branch does nothing.
        String actionDesc = CommApp.ReplaceNullsWithEmpty(bannerItem.AD).toUpperCase();

        CommApp.RxCommLog(actionDesc + " ActionDesc " + CommApp.dvcAppFeatures.MR.Name);

        String venueId = AppObj.getAppSystemId();

        // An empty GSL type defaults to "API"; only "URL-REDIRECT" goes through the 407 command
        // path, and every other type runs the point-balance task for this item.
        if (actionDesc.equalsIgnoreCase("GSL")) {
            RxGslAttributes cGslAttributes = BaseActivity.getActivityContext.getGslAttributes("", "");
            cGslAttributes.ApplyGslAttributesNullCheck();
            String gslType = cGslAttributes._GslType.toUpperCase();
            gslType = gslType.equals("") ? "API" :  gslType;
            if(gslType.equalsIgnoreCase("URL-REDIRECT")) {
                // Set before the redirect starts, so the profile quick views are marked for
                // refresh.
                BaseActivity.getActivityContext.istoRefreshProfileQVs =true;

                String sampleInputB64Data = BaseActivity.getActivityContext.frame407InputDataJsonB64("", "GSL");
                BaseActivity.getActivityContext.trigger407Command(sampleInputB64Data, "GSL", cGslAttributes);

            }else {
                BaseActivity.getActivityContext.callPointBalanceTaskForGSL(bannerItem);
            }
        } else if (actionDesc.equalsIgnoreCase("EXTERNALURLS")) {
            Intent intent = new Intent(BaseActivity.getActivityContext, CommonWebViewActivity.class);

            // When the system id has no profile footer, the home footer button is saved as the
            // enabled one before leaving the screen.
            if(!Constant.isAppSupportFooterMyProfile(venueId))
            CommApp.saveUtilEnableButton(R.id.btn_footer_home);

            intent.putExtra("item_type", itemTypeInt);
            intent.putExtra("title-via-intent", bannerItem.T);
            intent.putExtra("typetitle-via-intent", "Back");
            intent.putExtra("ad_id", "");
            intent.putExtra("Url", bannerItem.PIU);
            intent.putExtra("external_url", true);
            intent.putExtra("site_url", bannerItem.U);
            intent.putExtra("dafname", bannerItem.DAF);

            intent.putExtra("venueid", venueId);
            // DAF is not null-replaced like AD, so it must be non-null here; only a DAF equal to
            // the MR feature name opens the page in renew mode.
            if (bannerItem.DAF.toUpperCase().equals(CommApp.dvcAppFeatures.MR.Name)) {
                intent.putExtra("isRenew", true);
                intent.putExtra("isFromDAF", true);

            }
            BaseActivity.getActivityContext.startActivity(intent);
            BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (actionDesc.equalsIgnoreCase("EXTERNAL")) {

            //Open App in Play Store
            CommApp.OpenInPlayStore(bannerItem.PIU, BaseActivity.getActivityContext);

            BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (actionDesc.equalsIgnoreCase("JOIN")) {

            // Both static flags are set before the activity starts, so the page is treated as a
            // JOIN page and profile quick views refresh on return.
            CommApp.isNmcHtmlPage = true;
            BaseActivity.getActivityContext.istoRefreshProfileQVs =true;

            Intent openURL = new Intent(BaseActivity.getActivityContext, CommonWebViewActivity.class);
            if(!Constant.isAppSupportFooterMyProfile(venueId))
            CommApp.saveUtilEnableButton(R.id.btn_footer_home);
            // Same extras as the EXTERNALURLS path, except for the added itemDesc "JOIN" and no
            // dafname or renew flags.
            openURL.putExtra("item_type", 0);
            openURL.putExtra("title-via-intent", bannerItem.T);
            openURL.putExtra("typetitle-via-intent", "Back");
            openURL.putExtra("ad_id", "");
            openURL.putExtra("Url", bannerItem.PIU);
            openURL.putExtra("external_url", true);
            openURL.putExtra("site_url", bannerItem.U);
            openURL.putExtra("itemDesc",  "JOIN");
            openURL.putExtra("venueid", venueId);
            BaseActivity.getActivityContext.startActivity(openURL);
            BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (actionDesc.equalsIgnoreCase("SUBCLUBS")) {

            // Needs the static MembershipDetails context to be set; this branch and TIERINFO,
            // PINChange and the inbox branch all call through it.
            MembershipDetails.getActivityContext.showMemberSubClubsView(bannerItem.T);
        } else if (actionDesc.equals("MEMBERSHIPEXPIRY")) {

            BaseActivity.getActivityContext.loadRenewPage(bannerItem.T);
        } else if (actionDesc.equalsIgnoreCase("CONTENTREDIRECT")) {
            // The item's U value is put after "ContentRedirect?" to form the redirect request.
            BaseActivity.getActivityContext.Perform_Comp_ContentRedirect(BaseActivity.getActivityContext, "ContentRedirect?" + bannerItem.U, false,  bannerItem.DAF, venueId);
        } else if (actionDesc.equalsIgnoreCase("SENDAPPLINK")) {
            // The null check covers only the footer call; the send-app-link trigger below still
            // uses the static context directly.
            if (BaseActivity.getActivityContext != null)
                Util.sharedInstance(BaseActivity.getActivityContext).enableFooterIcon(BaseActivity.getActivityContext);

            // Builds the input for the send-app-link screen with an empty mobile number and a
            // non-member purpose for this system id.
            SALModule_InputData cSALModule_InputData = new SALModule_InputData();
            cSALModule_InputData.SalTitleText = "Send App Link";
            cSALModule_InputData.SalInputMobileNum = "";
            cSALModule_InputData.SalPurpose = "RXMEMBERADL";
            cSALModule_InputData.SalIsMember = false ;
            cSALModule_InputData.SalStausMsg = "Mobile Phone Number";
            cSALModule_InputData.systemID = venueId ;

            BaseActivity.getActivityContext.HandleSendAppLinkTrigger(cSALModule_InputData);
        }else if (actionDesc.equalsIgnoreCase("TIERINFO")) {
            MembershipDetails.getActivityContext.showTierInfoViewNew(bannerItem.T);
        }else if (actionDesc.equalsIgnoreCase("PINChange")) {
            MembershipDetails.getActivityContext.displayPinChangePopup();
        }else if (actionDesc.equalsIgnoreCase(Constant.ACTDES_RXINBOX)) {
            if(!Constant.isAppSupportFooterMyProfile(venueId))
            CommApp.saveUtilEnableButton(R.id.btn_footer_home);
            MembershipDetails.getActivityContext.navigateToNotificationInboxActivity();
        }

    }
}
