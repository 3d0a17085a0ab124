/*
 * Binds Dining records to dining cards. The title comes from T and the image from IMG, framed by
 * appObj.FrameUrl and loaded with Glide; the card colours come from the passed colour strings. A
 * tap on a record whose T is "ORDER NOW" or "ORDERNOW" goes to the ListInterface. Any other tap
 * opens CommonWebViewActivity from the static BaseActivity activity on the record's URL, with a
 * slide-in animation. A null record binds as a blank card and ignores taps.
 */
package com.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.activities.BaseActivity;
import com.common.activities.CommonWebViewActivity;
import com.common.interfaces.ListInterface;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velverio.api.Dining;
import com.velverio.patron.CommApp;

import java.util.ArrayList;
import java.util.List;

import velverio.patron.common.R;

public class DiningWidgetAdapterWithVenue extends RecyclerView.Adapter<DiningWidgetAdapterWithVenue.ViewHolder>  {
    int itemWidth = 0;
    /**
     * Colour strings given to Color.parseColor during bind; searchTextColr colours the title and
     * the other three style the container.
     */
    String searchTextBackcolr, searchTextColr, searchhinttextcolr, walkHintTextcolr;
    private List<String> mData;
    private LayoutInflater mInflater;
    private HomeMyRewardsAdapter.ItemClickListener mClickListener;
    Context context;
    CommApp appObj;
    ArrayList<Dining> items;
    ImageLoader imageLoader;
    ListInterface listInterface;
    DisplayImageOptions options;

    // data is passed into the constructor
    public DiningWidgetAdapterWithVenue(Context context,  ListInterface listInterface, ArrayList<Dining> items,ImageLoader imageLoader,DisplayImageOptions options,int mCurrentItemWidth,String searchTextBackcolr, String searchTextColr,String searchhinttextcolr, String walkHintTextcolr) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        appObj = ((CommApp) context.getApplicationContext());
        this.items = items;
        this.imageLoader = imageLoader;
        this.listInterface = listInterface;
        this.options = options;
        this.itemWidth = mCurrentItemWidth;
        this.searchTextBackcolr = searchTextBackcolr;
        this.searchTextColr = searchTextColr;
        this.searchhinttextcolr = searchhinttextcolr;
        this.walkHintTextcolr = walkHintTextcolr;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Dining dining = items.get(position);
        // Both defaults stay "" for a null record, giving an empty title and no image request.
        String name = "";

        String image_url = "";

        if (dining != null) {
            name = CommApp.ReplaceNullsWithEmpty(dining.T);
            String dining_image_url = CommApp.ReplaceNullsWithEmpty(dining.IMG);
            // An empty IMG skips FrameUrl, leaving image_url as "" so no load starts and the
            // ImageView keeps whatever a recycled holder last showed.
            if (!dining_image_url.equals("")) {
                image_url = appObj.FrameUrl(dining_image_url);
            }
        }
        holder.titleView.setText(name);

        holder.titleView.setTextColor(Color.parseColor(searchTextColr));

        ((GradientDrawable)holder.containerLayout.getBackground()).setStroke(0,Color.parseColor(searchTextBackcolr));


        CommApp.RxCommLog(searchhinttextcolr + " dine with venue " + walkHintTextcolr);
        // The gradient from the two hint colours is drawn onto the container after its stroke is
        // set.
        BaseActivity.getActivityContext.setGradientinLayout(holder.containerLayout,searchhinttextcolr,walkHintTextcolr);

        // Any exception from Glide is swallowed here, leaving the image view as it was.
        try {
            if (image_url != null && !(image_url.equals( ""))) {
                Glide.with(context).load(image_url).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imageView);

            }
        } catch (Exception e) {

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
         view = mInflater.inflate(R.layout.home_dining_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        TextView titleView;
        LinearLayout containerLayout;
        ImageView imageView;
        ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvTitle);
            containerLayout = view.findViewById(R.id.llDining);
            imageView =view.findViewById(R.id.imgPreview);
            // Minimum width is set once when the holder is created, not on each bind.
            containerLayout.setMinimumWidth(itemWidth);
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // A click on a null Dining does nothing; a null T is treated as a plain title.
            Dining dining = items.get(adapterPosition);
            if (dining == null) {
                return;
            }
            // Matching is exact and case-sensitive on two spellings; "Order Now" falls through to
            // the web view branch.
            if ("ORDER NOW".equals(dining.T) || "ORDERNOW".equals(dining.T)) {
                listInterface.DiningWidgetOrderNowClickForItsVenue(dining);
                return;
            }

            // Extras for the web view screen: "Url" carries the record's image path IMG, while
            // "site_url" carries its page URL.
            Intent intent = new Intent(BaseActivity.getActivityContext, CommonWebViewActivity.class);
            CommApp.saveUtilEnableButton(R.id.btn_footer_home);
            intent.putExtra("item_type", 0);
            intent.putExtra("title-via-intent", dining.T);
            intent.putExtra("typetitle-via-intent", "Back");
            intent.putExtra("ad_id", "");
            intent.putExtra("Url", dining.IMG);
            intent.putExtra("external_url", true);
            intent.putExtra("site_url", dining.URL);
            intent.putExtra("dafname", "");
            intent.putExtra("webview_fullscreen", true);
            intent.putExtra("is_grid_book_now", true);
            // The venue id comes from the app object, not from the tapped record.
            intent.putExtra("venueid", appObj.getVenueSystemID());
            BaseActivity.getActivityContext.startActivity(intent);
            // This call must come right after startActivity for the slide animation to apply to
            // that transition.
            BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
