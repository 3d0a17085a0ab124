/*
 * Lists play-to-win offers in a RecyclerView, binding each row from a string map with keys such as
 * "title", "image_url" and "venueid". Binding sets the title, tints the row background with
 * filterColor, and loads the image through Picasso with a venue-based placeholder and rounded
 * corners. Tapping a row reads the map again at the holder's current position. If the row's
 * compType is GAME and it carries game data, a full-screen game opens; otherwise a CustomDialog
 * shows the offer details.
 */
package com.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.common.activities.BaseActivity;
import com.common.support.RoundedCornersTransform;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velverio.dialogs.CustomDialog;
import com.velverio.patron.CommApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velverio.patron.common.R;

public class PlayToWinAdapter
        extends RecyclerView.Adapter<PlayToWinAdapter.ViewHolder> {

    /**
     * These fields are shared by all rows and rewritten on each bind. They only carry values from
     * the map into the views within one onBindViewHolder call.
     */
    String title="",imageUrl="",venueId="";
    private List<String> mData;
    private LayoutInflater mInflater;
    private HomeMyRewardsAdapter.ItemClickListener mClickListener;
    ArrayList<HashMap<String,String>> itemData;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    private CommApp AppObj;
    int parentWidth=0;
    /**
     * Color.parseColor reads these strings on every bind, so each must be a form that method
     * accepts.
     */
    String filterColor,textColor;
    // data is passed into the constructor
    public PlayToWinAdapter(Context context, String subCatId,
                            ArrayList<HashMap<String,String>> offerArray,ImageLoader imageLoader,
                            DisplayImageOptions displayImageOptions,int parentWidth,String filterColor,String textColor) {
        this.mInflater = LayoutInflater.from(context);
        this.itemData = offerArray;
        this.imageLoader = imageLoader;
        displayOptions = displayImageOptions;
        AppObj = (CommApp) context.getApplicationContext();
        this.parentWidth=parentWidth;
        this.filterColor=filterColor;
        this.textColor=textColor;

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_playtowin_item_layout, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        HashMap<String,String> itemsArray = itemData.get(position);

        if(itemsArray != null)
        {
            this.title=CommApp.ReplaceNullsWithEmpty(itemsArray.get("title"));
            this.imageUrl=CommApp.ReplaceNullsWithEmpty(itemsArray.get("image_url"));
            this.venueId=CommApp.ReplaceNullsWithEmpty(itemsArray.get("venueid"));
        }
        holder.titleView.setText(this.title);
        // The next line casts the row background to InsetDrawable, so llPlayRoot's background must
        // be one, and MULTIPLY blends filterColor into it.
        holder.titleView.setTextColor(Color.parseColor(this.textColor));
        ((InsetDrawable)holder.rootLayout.getBackground()).setColorFilter(Color.parseColor(this.filterColor), PorterDuff.Mode.MULTIPLY);
        // The placeholder is looked up by the lower-cased venue id and shows while Picasso loads.
        Drawable drawable = BaseActivity.getActivityContext.getListPreviewImage(this.venueId.toLowerCase());
        RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(25));
        String url = "http";
        // Only a URL that URLUtil.isValidUrl accepts is loaded; otherwise the bare string "http"
        // is requested. Both branches use the same placeholder and RoundedCornersTransform, so
        // only the requested address differs.
        if (this.imageUrl != null && URLUtil.isValidUrl(this.imageUrl)) {

            Picasso.get()
                    .load(this.imageUrl)
                    .placeholder(drawable)
                    .transform(new RoundedCornersTransform())
                    .into(holder.imageView);
        }
        else
        {
            Picasso.get()
                    .load(url)
                    .placeholder(drawable)
                    .transform(new RoundedCornersTransform())
                    .into(holder.imageView);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return itemData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView ;
        ImageView imageView ;
        LinearLayout rootLayout;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvGameTitle);
            imageView = itemView.findViewById(R.id.imgPreviewGame);
            rootLayout=itemView.findViewById(R.id.llPlayRoot);
            // The title is capped at half of parentWidth, so 1080 px gives a 540 px limit.
            // parentWidth is read when each holder is created, after the constructor has set it.
            titleView.setMaxWidth(parentWidth/2);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return NO_POSITION, or an index past a list that has shrunk,
            // so such clicks are ignored rather than indexing out of range.
            int p = getAdapterPosition();
            if (p == RecyclerView.NO_POSITION || p >= itemData.size()) return;
            HashMap<String, String> map = itemData.get(p);
            if (map == null) return;
            String myofferTitle = "";
            // The click reads the map at the current position, not the shared title, imageUrl and
            // venueId fields, because those fields hold whichever row was bound last.
            String compType = CommApp.ReplaceNullsWithEmpty(map.get("compType"));
            String myofferGameData = CommApp.ReplaceNullsWithEmpty(map.get("myofferGameData"));
            String popupsource = CommApp.ReplaceNullsWithEmpty(map.get("popupsource"));
            String ticket = "";
            if (map.get("ticket") != null && map.get("ticket").length() > 0) {
                ticket = map.get("ticket");
            }
            myofferTitle = map.get("title");
            String myofferSubTitle = map.get("description");
            String act_type = map.get("action_type");
            String rxsmartcode = map.get("rxSmartCode");
            String venueidStr = map.get("venueid");
            String isPrintable = map.get("isPrintable");
            String enhancedPrevURL = map.get("enhancedPrevURL");
            String enhancedPrevCSS = map.get("enhancedPrevCSS");
            String imageurl = map.get("image_url");
            String tprrefid = CommApp.ReplaceNullsWithEmpty(map.get("tprrefid"));
            String voucherdata = CommApp.ReplaceNullsWithEmpty(map.get("voucherData"));

            act_type = CommApp.ReplaceNullsWithEmpty(act_type);
            compType = CommApp.ReplaceNullsWithEmpty(compType);
            rxsmartcode = CommApp.ReplaceNullsWithEmpty(rxsmartcode);
            venueidStr = CommApp.ReplaceNullsWithEmpty(venueidStr);
            isPrintable = CommApp.ReplaceNullsWithEmpty(isPrintable);
            enhancedPrevURL = CommApp.ReplaceNullsWithEmpty(enhancedPrevURL);
            enhancedPrevCSS = CommApp.ReplaceNullsWithEmpty(enhancedPrevCSS);

            isPrintable.equals("0");

            act_type = CommApp.ReplaceNullsWithEmpty(act_type);
            act_type.toUpperCase().length();

            // Non-blank game data gets the popup source appended after a tilde, so "g1" and "home"
            // give "g1~home". Blank data is left unchanged and therefore fails the game check
            // below.
            if (myofferGameData.trim().length() > 0)
                myofferGameData = myofferGameData + "~" + popupsource;

            // The game path needs compType equal to GAME after trimming and upper-casing, so "
            // game " qualifies, and it also needs non-blank game data. isGameView is set before
            // the full-screen view opens. Every other row opens a CustomDialog built from the
            // title, description and image_url as read, plus the null-replaced ids and voucher
            // data.
            if (compType.trim().toUpperCase().equals("GAME") && myofferGameData.trim().length() > 0) {
                AppObj.isGameView = true;
                BaseActivity.getActivityContext.displayGameInFullScreenView(myofferGameData, true, venueidStr);
            } else {
                new CustomDialog(BaseActivity.getActivityContext, BaseActivity.getActivityContext, myofferTitle, imageurl, 88,
                        myofferTitle, "", "MYOFFERS", myofferSubTitle,
                        rxsmartcode, false, venueidStr, "", tprrefid, true, voucherdata);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
