/*
 * Shows a single favourite-venue card built from the first map in items. The map's "name" and
 * "address" entries fill the text views. The passed colour strings tint the card background, the
 * text, the "view map" label and the map icon, and a gradient is drawn on the view-map area. Only
 * the view-map area reacts to taps; a tap opens CommonWebViewActivity on the map's "locurl" entry,
 * titled with "name" and tagged with "venueid". Because the item count is fixed at 1, items must
 * hold at least one entry, though that entry may be null.
 */
package com.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.common.activities.BaseActivity;
import com.common.activities.CommonWebViewActivity;
import com.velverio.patron.CommApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velverio.patron.common.R;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.ViewHolder>  {
    /**
     * The empty strings are always overwritten by the constructor; each value must be a colour
     * string Color.parseColor accepts.
     */
    String  favVenueTxtBackcolr= "",favVenueTxtIconcolr="",favVenueTxtColr="",favVenueTxtViewMapColr="",gradientstart="",gradientend="";
    private List<String> mData;
    private LayoutInflater mInflater;
    private HomeMyRewardsAdapter.ItemClickListener mClickListener;
    CommApp appObj;
    ArrayList<HashMap<String, String>> items;

    public FavouritesAdapter(Context context, String appTheme, ArrayList<HashMap<String, String>> items, String favVenueTxtBackcolr, String favVenueTxtIconcolr, String favVenueTxtColr, String gradientstart, String gradientend, String favVenueTxtViewMapColr) {
        // The context is used here and for the app object but is not kept as a field.
        this.mInflater = LayoutInflater.from(context);
        appObj = ((CommApp) context.getApplicationContext());
        this.items = items;
        this.favVenueTxtBackcolr = favVenueTxtBackcolr;
        this.favVenueTxtIconcolr = favVenueTxtIconcolr;
        this.favVenueTxtColr = favVenueTxtColr;
        this.favVenueTxtViewMapColr = favVenueTxtViewMapColr;
        this.gradientstart = gradientstart;
        this.gradientend = gradientend;

    }

    @Override
    public int getItemCount() {
        // Exactly one card is shown no matter how many maps items holds.
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position is always 0 here, so only the first map is ever read.
        HashMap<String, String> map = items.get(position);
        String name = "";
        String address = "";
        // A null map still gets a card with blank text, and all colours below are applied either
        // way.
        if (map != null) {
            name = CommApp.ReplaceNullsWithEmpty(map.get("name"));
            address = CommApp.ReplaceNullsWithEmpty(map.get("address"));
        }
        holder.titleView.setText(name);
        holder.addressView.setText(address);

        BaseActivity.getActivityContext.setGradientinLayout(holder.viewMapLayout,gradientstart,gradientend);

        // setBackgroundColor puts a flat colour behind favouriteLayout in place of any drawable it
        // had.
        holder.favouriteLayout.setBackgroundColor(Color.parseColor(favVenueTxtBackcolr));

        holder.titleView.setTextColor(Color.parseColor(favVenueTxtColr));
        holder.viewMapText.setTextColor(Color.parseColor(favVenueTxtViewMapColr));
        holder.addressView.setTextColor(Color.parseColor(favVenueTxtColr));

        // The single-colour filter tints the icon's opaque pixels fully in favVenueTxtIconcolr.
        holder.mapIcon.setColorFilter(Color.parseColor(favVenueTxtIconcolr));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
         view = mInflater.inflate(R.layout.home_favourites_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        TextView titleView;
        TextView addressView;
        ImageView mapIcon;
        CardView cardView;
        LinearLayout favouriteLayout;
        LinearLayout viewMapLayout;
        TextView viewMapText;
        ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvTitle);
            addressView = view.findViewById(R.id.tvAddress);
            mapIcon = view.findViewById(R.id.imgViewMap);
            cardView = view.findViewById(R.id.lyt_favVenue);
            favouriteLayout = view.findViewById(R.id.favVenue_lyt);
            viewMapLayout = view.findViewById(R.id.llViewMap);
            viewMapText = view.findViewById(R.id.tvViewMap);
            // Only the view-map strip gets this listener; taps elsewhere on the card do nothing.
            viewMapLayout.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            HashMap<String, String> map = items.get(adapterPosition);
            String title = "";
            String url = "";
            String venueid = "";
            if (map != null) {
                title = CommApp.ReplaceNullsWithEmpty(map.get("name"));
                url = CommApp.ReplaceNullsWithEmpty(map.get("locurl"));
                venueid = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
            }
            // Returns when locurl is blank, e.g. "  " trims to length 0, so no screen opens
            // without a target URL.
            if (url == null || url.trim().length() <= 0) { return; }
            Intent intent = new Intent(BaseActivity.getActivityContext, CommonWebViewActivity.class);
            CommApp.saveUtilEnableButton(R.id.btn_footer_home);
            intent.putExtra("item_type", 0);
            intent.putExtra("title-via-intent", title);
            intent.putExtra("typetitle-via-intent", "Back");
            intent.putExtra("ad_id", "");
            // "Url" is left empty here, while "site_url" carries the map link.
            intent.putExtra("Url", "");
            intent.putExtra("external_url", true);
            intent.putExtra("site_url", url);
            intent.putExtra("dafname", "");
            intent.putExtra("venueid", venueid);
            BaseActivity.getActivityContext.startActivity(intent);
            // Must follow startActivity so the slide animation applies to this transition.
            BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);

        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
