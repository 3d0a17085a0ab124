/*
 * Binds a list of string maps to contact cards. Each card shows the map's "title" entry as text
 * and tints its background with the theme colour. It loads "image_url" through Picasso, with a
 * placeholder picked from the lowercased "venueid". Each view holder sets its card's minimum width
 * when it is created. A tap passes the tapped map, and its "file_pos" entry parsed as an integer,
 * to the ContactListInterface. The map list is kept by reference, so after the caller changes it
 * the adapter must be notified.
 */
package com.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.common.interfaces.ContactListInterface;
import com.common.support.RoundedCornersTransform;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velverio.patron.CommApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velverio.patron.common.R;

public class ContactUsWidgetAdapter extends RecyclerView.Adapter<ContactUsWidgetAdapter.ViewHolder>  {
    /**
     * Minimum card width in pixels, applied once per holder when the holder is built; 0 leaves the
     * layout's own width in force.
     */
    int itemWidth = 0;
    /**
     * Colour strings handed to Color.parseColor during bind, so each must be a form it accepts,
     * such as "#RRGGBB", or binding throws IllegalArgumentException; of these four, bind reads
     * only appTheme and searchTextColr.
     */
    String appTheme, searchTextColr, searchhinttextcolr, walkHintTextcolr;
    private List<String> mData;
    private LayoutInflater mInflater;
    private HomeMyRewardsAdapter.ItemClickListener mClickListener;
    Context context;
    CommApp appObj;
    ArrayList<HashMap<String, String>> items;
    ImageLoader imageLoader;
    ContactListInterface listInterface;
    DisplayImageOptions displayImageOptions;

    // data is passed into the constructor
    public ContactUsWidgetAdapter(Context context, ContactListInterface listInterface, ArrayList<HashMap<String, String>> items, ImageLoader imageLoader, DisplayImageOptions options, int mCurrentItemWidth, String appTheme, String searchTextColr, String searchhinttextcolr, String walkHintTextcolr) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        // The cast needs the application object to be a CommApp, otherwise construction fails with
        // ClassCastException.
        appObj = ((CommApp) context.getApplicationContext());
        this.items = items;
        this.imageLoader = imageLoader;
        this.listInterface = listInterface;
        this.displayImageOptions = options;
        this.itemWidth = mCurrentItemWidth;
        this.appTheme = appTheme;
        this.searchTextColr = searchTextColr;
        this.searchhinttextcolr = searchhinttextcolr;
        this.walkHintTextcolr = walkHintTextcolr;

    }

    @Override
    public int getItemCount() {
        // The item count is the live size of the shared list, so items must be non-null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(ContactUsWidgetAdapter.ViewHolder holder, int position) {
        HashMap<String, String> map = items.get(position);
        String name = map.get("title");
        String imgUrl = map.get("image_url");
        holder.titleView.setText(name);

        String venueid = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
        String image_url = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));

        holder.titleView.setTextColor(Color.parseColor(searchTextColr));

        // The container's background must be a GradientDrawable or this cast throws; fill and
        // 3-pixel stroke get the same theme colour, so the border blends into the fill.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.containerLayout.getBackground();
        gradientDrawable.setColor(Color.parseColor(appTheme));
        gradientDrawable.setStroke(3, Color.parseColor(appTheme));

        CommApp.RxCommLog(" imgurl " + image_url);
        // The placeholder is chosen by the lowercased venue id, e.g. "ABC" becomes "abc"; it reads
        // the static activity reference on BaseActivity, which must be set before any card is
        // bound.
        Drawable placeholder = BaseActivity.getActivityContext.getListPreviewImage(venueid.toLowerCase());
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(25));
        if(image_url != null && URLUtil.isValidUrl(image_url)) {
            Picasso.get().load(image_url).placeholder(placeholder).
                    transform(new RoundedCornersTransform())
                    .into(holder.imageView);
        } else {
            // Otherwise the same placeholder and rounded-corner transform are used, with the
            // target resized to 200 by 200.
            Picasso.get().load("http").placeholder(placeholder).
                    transform(new RoundedCornersTransform()).resize(200,200)
                    .into(holder.imageView);
        }
    }

    @Override
    public ContactUsWidgetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
         view = mInflater.inflate(R.layout.home_contactus_item_layout, parent, false);
        return new ContactUsWidgetAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        LinearLayout containerLayout;
        ImageView imageView;
        ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvTitle);
            containerLayout = view.findViewById(R.id.llContact);
            imageView =view.findViewById(R.id.imgPreview);
            // Because the width is read here and not in bind, a later change to itemWidth only
            // reaches holders created after it.
            containerLayout.setMinimumWidth(itemWidth);
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // NO_POSITION comes back when the holder's item has been removed or the adapter is
            // mid-update; returning early keeps items.get from being called with -1.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            HashMap<String, String> map = items.get(adapterPosition);
            // The "file_pos" string is turned into the int type that the callback receives
            // together with the whole map.
            int type = CommApp.parseStringToInteger(map.get("file_pos"));
            listInterface.onContactUsItemClick(map,type);
        }
    }
}
