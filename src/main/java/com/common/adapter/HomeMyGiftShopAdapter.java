/*
 * Shows at most the first three gift entries as home-screen tiles and opens the tapped one full
 * screen in CommonWebViewActivity. Each entry is a string map read by key: title, image_url and
 * venueid drive binding, and file_pos picks the item id sent on a tap. The constructor keeps the
 * border and title colours as strings, and onBindViewHolder parses them on every bind. Binding and
 * clicks both go through the static BaseActivity.getActivityContext, so that field has to hold an
 * activity before any row binds or is tapped.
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
import com.common.activities.CommonWebViewActivity;
import com.common.support.RoundedCornersTransform;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velverio.patron.CommApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import velverio.patron.common.R;

public class HomeMyGiftShopAdapter extends RecyclerView.Adapter<HomeMyGiftShopAdapter.ViewHolder> {
    /**
     * Kept as unparsed colour strings; Color.parseColor throws IllegalArgumentException on a bad
     * value, and that shows up during binding, not in the constructor.
     */
    String borderColor, titleColor;
    private LayoutInflater mInflater;
    /**
     * Held by reference to the caller's list and read by position in both bind and click, so a
     * change to the list needs the usual RecyclerView notify call before the next layout.
     */
    ArrayList<HashMap<String, String>> giftItems;
    ImageLoader imageLoader; DisplayImageOptions displayOptions;
    private CommApp AppObj;

    public HomeMyGiftShopAdapter(Context context, ArrayList<HashMap<String, String>> giftItems,
                                 ImageLoader imageloader, DisplayImageOptions options,String _borderColor , String _titleColor) {
        this.mInflater = LayoutInflater.from(context);
        this.giftItems = giftItems;
        this.imageLoader = imageloader;
        this.displayOptions = options;
        // The cast throws ClassCastException if the application object is not a CommApp.
        AppObj = (CommApp) context.getApplicationContext();
        this.borderColor=_borderColor;
        this.titleColor=_titleColor;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three, the same as Math.min(size, 3): a list of 5 shows rows 0 to
        // 2, a list of 2 shows both, and an empty list shows nothing.
        return giftItems.size() <= 3 ? giftItems.size() : 3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_mygiftshop_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, String> datumItem = giftItems.get(position);
        // The title is not passed through ReplaceNullsWithEmpty, so a missing key gives setText a
        // null, which TextView shows as empty text.
        String item_title = datumItem.get("title") ;
        holder.titleView.setText(item_title);
        String systemid = AppObj.getAppSystemId();
        String item_imgURL = CommApp.ReplaceNullsWithEmpty(datumItem.get("image_url") );
        String venueid = CommApp.ReplaceNullsWithEmpty(datumItem.get("venueid"));

        CommApp.RxCommLog("sysid "+venueid);
        holder.titleView.setTextColor(Color .parseColor(titleColor));
        // Assumes the border view's background is an InsetDrawable, or the cast throws; MULTIPLY
        // mode tints that inset by the border colour.
        InsetDrawable inset = (InsetDrawable) holder.previewBorder.getBackground();
        inset.setColorFilter(Color.parseColor(borderColor), PorterDuff.Mode.MULTIPLY);
        // The placeholder is looked up by the lower-cased venue id, so "ABC" and "abc" get the
        // same drawable.
        Drawable drawable = BaseActivity.getActivityContext.getListPreviewImage(venueid.toLowerCase());

        RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(25));

        // An absent image_url becomes an empty string, and URLUtil.isValidUrl rejects it, so the
        // entry takes the else branch.
        if (item_imgURL != null && URLUtil.isValidUrl(item_imgURL)){
            Picasso.get().load(item_imgURL).placeholder(drawable).transform(new RoundedCornersTransform()).into(holder.previewImage);
        } else {
            // This branch still sets the venue placeholder and the rounded-corner transform, and
            // it also resizes to 200 by 200.
            Picasso.get().load("http").placeholder(drawable).transform(new RoundedCornersTransform()).resize(200, 200).into(holder.previewImage);
        }
    }


    /**
     * Inner, not static, so onClick can read the adapter's giftItems for the tapped row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView previewImage, previewBorder;
        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvMyGiftsTitle);
            previewImage = itemView.findViewById(R.id.imgMyGiftsPreview);
            previewBorder = itemView.findViewById(R.id.imgMyGiftsPreviewborder);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION appears while the row is being removed or the data has changed before
            // the next layout; returning here keeps giftItems.get from being called with -1.
            if (position == RecyclerView.NO_POSITION) return;
            HashMap<String, String> selectedItem = giftItems.get(position);
            String item_title = CommApp.ReplaceNullsWithEmpty(selectedItem.get("title") );
            String item_imageUrl = CommApp.ReplaceNullsWithEmpty(selectedItem.get("image_url") );
            String venueid = CommApp.ReplaceNullsWithEmpty(selectedItem.get("venueid"));
            Intent intent = new Intent(BaseActivity.getActivityContext,CommonWebViewActivity.class);
            // A non-empty file_pos replaces the row position as the item id. For example, tapping
            // row 1 with file_pos "7" sends "7", and tapping it with file_pos missing sends "1".
            String selectedIndex = selectedItem.get("file_pos");
            int temp = position;
            if(selectedIndex!=null && selectedIndex.length()>0)
                temp = CommApp.parseStringToInteger(selectedIndex);
            intent.putExtra("item_id", Integer.toString(temp));
            // item_type is an int extra and item_id is a String extra, so the receiving activity
            // has to read each one with the matching getter.
            intent.putExtra("item_type", 130);
            intent.putExtra("title-via-intent",item_title);
            intent.putExtra("typetitle-via-intent","Back");
            intent.putExtra("is_grid_book_now",false);
            intent.putExtra("external_url", false);
            // The Url extra carries the entry's image_url, or an empty string when the key is
            // missing.
            intent.putExtra("Url", item_imageUrl);
            intent.putExtra("venueid", venueid);
            intent.putExtra("webview_fullscreen",true);
            BaseActivity.getActivityContext.startActivity(intent);
            // Called after startActivity so that the slide-in and slide-out animations apply to
            // this transition.
            BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
    }

}
