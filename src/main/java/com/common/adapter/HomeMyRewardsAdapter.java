/*
 * Shows up to three reward entries as home tiles, and on a tap sends the reward to one outcome:
 * the renewal page, an enhanced HTML preview, a barcode scan through ScannerActivity, or a
 * CustomDialog. Each entry is a string map; binding uses title, image_url and venueid, while
 * onClick reads many more keys and turns null values into empty strings before comparing them. The
 * choice in onClick combines the entry's compType, enhancedPrevURL, isPrintable and rxSmartCode
 * with app-wide flags from CommApp. It also writes CommApp static fields that stay set after the
 * tap. Binding and clicks both use the static BaseActivity.getActivityContext.
 */
package com.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.common.activities.BaseActivity;
import com.common.activities.ScannerActivity;
import com.common.support.RoundedCornersTransform;
import com.google.zxing.integration.android.IntentIntegrator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velverio.dialogs.CustomDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.DAF;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velverio.patron.common.R;

public class HomeMyRewardsAdapter extends RecyclerView.Adapter<HomeMyRewardsAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    ArrayList<HashMap<String, String>> rewardItems;
    ImageLoader imageLoader; DisplayImageOptions displayOptions;
    private List<String> mData;
    /**
     * Colour strings parsed on every bind; a malformed value makes Color.parseColor throw there.
     */
    String titleColor, borderColor;
    private CommApp AppObj;

    // data is passed into the constructor
    public HomeMyRewardsAdapter(Context context, String selectedDesign, ArrayList<HashMap<String, String>> rewardItems, ImageLoader imageloader, DisplayImageOptions options,String _borderColor , String _titleColor) {
        this.mInflater = LayoutInflater.from(context);
        this.rewardItems = rewardItems;
        this.imageLoader = imageloader;
        this.displayOptions = options;
        this.titleColor=_titleColor;
        this.borderColor=_borderColor;
        // Throws ClassCastException if the application object is not a CommApp.
        AppObj = (CommApp)context.getApplicationContext();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Same cap as Math.min(size, 3): five rewards show rows 0 to 2, and an empty list shows
        // none.
        return rewardItems.size() <=3 ? rewardItems.size() : 3;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_myreward_item_layout, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, String> selectedData = rewardItems.get(position);
        String item_title = selectedData.get("title");
        String item_imgURL = selectedData.get("image_url");
        holder.titleView.setText(item_title);
        String item_sysID = CommApp.ReplaceNullsWithEmpty(selectedData.get("venueid"));
        // A missing image_url becomes an empty string, which fails URLUtil.isValidUrl and sends
        // the tile to the else branch below.
        String imgURL = CommApp.ReplaceNullsWithEmpty(selectedData.get("image_url"));
        holder.titleView.setTextColor(Color.parseColor(titleColor));

        // The cast needs the border view's background to be an InsetDrawable; MULTIPLY tints it by
        // the border colour.
        InsetDrawable inset = (InsetDrawable) holder.previewBorder.getBackground();
        inset.setColorFilter(Color.parseColor(borderColor), PorterDuff.Mode.MULTIPLY);
        CommApp.RxCommLog(" imgurl "+imgURL);
        // The venue placeholder is looked up by the lower-cased venueid, so the id's case does not
        // change which drawable shows.
        Drawable drawable = BaseActivity.getActivityContext.getListPreviewImage(item_sysID.toLowerCase());

        RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(25));

        if (imgURL != null && URLUtil.isValidUrl(imgURL)) {
            Picasso.get().load(imgURL).placeholder(drawable).transform(new RoundedCornersTransform()).into(holder.previewImage);
        } else {
            Picasso.get().load("http").placeholder(drawable).transform(new RoundedCornersTransform()).resize(200, 200).into(holder.previewImage);
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Inner class, so onClick reads the adapter's rewardItems and AppObj directly.
         */
        TextView titleView;
        ImageView previewImage, previewBorder;
        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvMyOffersTitle);
            previewImage = itemView.findViewById(R.id.imgMyOffersPreview);
            previewBorder = itemView.findViewById(R.id.imgMyOffersPreviewborder);
            itemView.setOnClickListener(this);
        }

        @Override
          public void onClick(View view) {

            int p = getAdapterPosition();
            // Skips taps on a row with no adapter position, which would otherwise index the list
            // at -1.
            if (p == RecyclerView.NO_POSITION) return;
            HashMap<String, String> SelectedMyOfferItem = rewardItems.get(p);
             // Takes the raw ticket value, or "" when it is null or empty, so the
             // parseStringToInteger call further down always gets a non-null string.
             String offersTicket = SelectedMyOfferItem.get("ticket")!=null && SelectedMyOfferItem.get("ticket").length()>0? SelectedMyOfferItem.get("ticket") : "";
            String offersTitle = SelectedMyOfferItem.get("title");
            String offersDescription = SelectedMyOfferItem.get("description");
            String offersActionType = SelectedMyOfferItem.get("action_type");
            String offersCompType = SelectedMyOfferItem.get("compType");
            String offersRxSmartCode = SelectedMyOfferItem.get("rxSmartCode");
            String myOffersvoucherSIDColor = SelectedMyOfferItem.get("venueid");
            String isPrintable = SelectedMyOfferItem.get("isPrintable");
            String epicPreviewURL = SelectedMyOfferItem.get("enhancedPrevURL");
            String epicPreviewCSS = SelectedMyOfferItem.get("enhancedPrevCSS");
            String offerImgURL = SelectedMyOfferItem.get("image_url");
            String tpr_ref_id = CommApp.ReplaceNullsWithEmpty(SelectedMyOfferItem.get("tprrefid"));
            String voucherData = CommApp.ReplaceNullsWithEmpty(SelectedMyOfferItem.get("voucherData"));

            // Null values are turned into "" before the equals, trim and length calls below, which
            // would otherwise throw NullPointerException on a missing key.
            offersActionType = CommApp.ReplaceNullsWithEmpty(offersActionType);
            offersCompType = CommApp.ReplaceNullsWithEmpty(offersCompType);
            offersRxSmartCode = CommApp.ReplaceNullsWithEmpty(offersRxSmartCode);
            myOffersvoucherSIDColor = CommApp.ReplaceNullsWithEmpty(myOffersvoucherSIDColor);
            isPrintable = CommApp.ReplaceNullsWithEmpty(isPrintable);
            epicPreviewURL = CommApp.ReplaceNullsWithEmpty(epicPreviewURL);
            epicPreviewCSS = CommApp.ReplaceNullsWithEmpty(epicPreviewCSS);
            // The voucher label defaults to the ticket_popup text. Only an isPrintable of exactly
            // "0" switches it to eticket_popup, and any other value, including "", keeps the
            // default.
            String pkgVoucherTxt = AppObj.getString(R.string.ticket_popup) + " ";
            if (isPrintable.equals("0")) {
                pkgVoucherTxt = AppObj.getString(R.string.eticket_popup) + " ";
            }
            String TicketTypeStr="";
            TicketTypeStr = CommApp.ReplaceNullsWithEmpty(offersActionType);
            // The action type is upper-cased so that "points" and "Points" both match the POINTS
            // check later; an empty type falls back to the ticket_popup label.
            TicketTypeStr = TicketTypeStr.toUpperCase();
            if(TicketTypeStr.length()==0) TicketTypeStr = AppObj.getString(R.string.ticket_popup) + " ";

            String ticketStr="";
            boolean isValidTicket=true;
            // MEMBERSHIPEXPIRY is checked first and is case-sensitive. This branch and the preview
            // branch both clear isValidTicket, so neither reaches the scan or dialog block.
            if(offersCompType.equals("MEMBERSHIPEXPIRY")){
                isValidTicket = false;
                BaseActivity.getActivityContext.loadRenewPage("");
            }
            else if( epicPreviewURL.trim().length()>0){
                isValidTicket = false;
                // While a preview is already showing, the tap does nothing more; the early return
                // also skips the log lines below.
                if(CommApp.isPreviewHTMLShowing) {
                    CommApp.RxCommLog("EHP CLosed OpenFAIL EHP CLosed OpenFAIL");
                    return;
                } else {

                    if(!CommApp.isPreviewHTMLShowing) {
                        BaseActivity.getActivityContext.loadMyOffersPreview(offersTitle, "", epicPreviewURL, epicPreviewCSS, myOffersvoucherSIDColor);
                    }
                }
            }
            CommApp.RxCommLog(offersCompType + " compType MEMBERSHIPEXPIRY");
            CommApp.RxCommLog(CommApp.isPreviewHTMLShowing + " compType " + epicPreviewURL.trim());

            if(isValidTicket) {
                // Ticket text is built only when the action type is not POINTS and the ticket
                // parses to more than 0. For example, ticket "2" with isPrintable "1" gives the
                // ticket_popup text followed by " 2"; ticket "0" leaves it "".
                if (!TicketTypeStr.equals("POINTS") && CommApp.parseStringToInteger(offersTicket) > 0) {
                    ticketStr = pkgVoucherTxt + SelectedMyOfferItem.get("ticket");
                }
                // A GAME compType clears the ticket text whatever the count is; the match ignores
                // surrounding spaces and case.
                if (offersCompType.trim().toUpperCase().equals("GAME")) {
                    ticketStr = "";
                }

                // Only an isPrintable of exactly "1" counts as printable; "0", "" or any other
                // value does not.
                boolean isPrintAvailable = isPrintable.equals("1") ? true : false;
                boolean isRXSmartAvailable = offersRxSmartCode.length() > 0 ? true : false;

                boolean RXSmartCodeFlag = CommApp.isRXSmartCodeEnabled();
                boolean RXSmartRedemptionFlag = CommApp.isRXSmartRedemptionEnabled();
                boolean RXSmartPrintFlag = false;

                // The print flag stays false unless it is read from the application object.
                if (AppObj != null) RXSmartPrintFlag = (boolean) AppObj.RXSMARTPRINT;

                String vSID = myOffersvoucherSIDColor.toLowerCase();
                // The lower-cased venue id is stored in shared static state before any branch, so
                // it is set even when the dialog path is taken.
                CommApp.sidToSmartPrint = vSID;

                String[] Optional = {};
                String valuesOptional = "";

                DAF RxSmartCode = null;
                String tempErrorMsg = "";
                // The message is taken only when the RXSmartCode feature flag is on and its entry
                // exists; otherwise tempErrorMsg stays empty.
                if (RXSmartCodeFlag && CommApp.dvcAppFeatures.RXSmartCode != null) {
                    RxSmartCode = CommApp.dvcAppFeatures.RXSmartCode;
                    if(RxSmartCode.MESSAGE!=null) tempErrorMsg+=RxSmartCode.MESSAGE;
                }
                // Splits on '^' into at most three parts and keeps only part 0, so "A^B^C" leaves
                // valuesOptional from "A". An empty message splits into one empty element.
                Optional = tempErrorMsg.split("\\^", 3);
                if(Optional.length>0){
                    for(int k=0;k< Optional.length;k++){
                        if(k==0) valuesOptional = CommApp.ReplaceNullsWithEmpty(CommApp.getValidatedData(Optional,k));
                    }
                }

                // The two alternatives reduce to printable, redemption enabled and code present;
                // the first also needs the code flag, which the second does not. The print flag
                // must be true as well, or the scan path is skipped.
                if (((isPrintAvailable && RXSmartRedemptionFlag && RXSmartCodeFlag && isRXSmartAvailable) || (isPrintAvailable && RXSmartRedemptionFlag && isRXSmartAvailable)) && RXSmartPrintFlag) {
                    // The code and the scan-screen flags are written to CommApp statics before the
                    // scan starts, so they stay set after this handler returns.
                    CommApp.rxSmartCodeValue = offersRxSmartCode;
                    CommApp.isInScanScreen = true;
                    CommApp.isInScanScreenToSaveUpdate = true;
                    Intent intent = new Intent(BaseActivity.getActivityContext, ScannerActivity.class);
                    intent.putExtra("itemtitle",offersTitle);
                    // The scan runs through ZXing's IntentIntegrator with ScannerActivity as the
                    // capture activity; the extras carry the title, image, type 88, smart code and
                    // venue id.
                    IntentIntegrator integrator = new IntentIntegrator(BaseActivity.getActivityContext);
                    integrator.setPrompt("Scan");
                    integrator.setBeepEnabled(true);
                    integrator.addExtra("itemtitle",offersTitle);
                    integrator.addExtra("imageurl",offerImgURL);
                    integrator.addExtra("itemtype", 88);
                    integrator.addExtra("rxsmartcode",offersRxSmartCode);
                    integrator.addExtra("venueid",vSID);
                    integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                    integrator.setCaptureActivity(ScannerActivity.class);
                    integrator.setOrientationLocked(true);
                    integrator.setBarcodeImageEnabled(true);
                    integrator.initiateScan();
                } else if (isPrintAvailable && RXSmartCodeFlag && isRXSmartAvailable && valuesOptional.length()>0) {
                    new CustomDialog(BaseActivity.getActivityContext, BaseActivity.getActivityContext, offersTitle, offerImgURL, 88, "", ticketStr, "MYOFFERS", offersDescription, offersRxSmartCode, true, vSID, "", tpr_ref_id,false, voucherData);
                } else {
                    // Every other valid ticket opens the same dialog with that boolean set to
                    // false.
                    new CustomDialog(BaseActivity.getActivityContext, BaseActivity.getActivityContext, offersTitle, offerImgURL, 88, "", ticketStr, "MYOFFERS", offersDescription, offersRxSmartCode, false, vSID, "", tpr_ref_id,false, voucherData);
                }
            }

        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
