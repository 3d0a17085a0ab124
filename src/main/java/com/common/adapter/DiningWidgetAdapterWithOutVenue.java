/*
 * Binds DiningModel entries to dining cards. Each card shows the model's title in searchTextColr
 * and gets a gradient background from the two hint colour strings through BaseActivity. Its image
 * is either loaded with Glide from the model's framed URL or taken from the model's bundled
 * drawable resource. Tapping the card container passes the model to DiningWidgetItemClick on the
 * ListInterface. The list passed to the constructor replaces the initial empty list and is kept by
 * reference.
 */
package com.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.activities.BaseActivity;
import com.common.interfaces.ListInterface;
import com.common.model.DiningModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velverio.patron.CommApp;

import java.util.ArrayList;

import velverio.patron.common.R;

public class DiningWidgetAdapterWithOutVenue extends RecyclerView.Adapter<DiningWidgetAdapterWithOutVenue.MyViewHolder> {
    CommApp appObj;
    /**
     * The empty list here is replaced by the constructor argument.
     */
    ArrayList<DiningModel> diningItems= new ArrayList<DiningModel>();
    Context context;
    ListInterface listInterface;
    int itemWidth;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    /**
     * Colour strings parsed with Color.parseColor while binding; a value it cannot parse makes
     * bind throw IllegalArgumentException.
     */
    String searchTextBackcolr,searchTextColr,searchhinttextcolr,walkHintTextcolr;

    public DiningWidgetAdapterWithOutVenue(Context context, ArrayList<DiningModel> arrDiningWidget, ListInterface listInterface, int mCurrentItemWidth, DisplayImageOptions options, ImageLoader imageLoader, String searchTextBackcolr, String searchTextColr, String searchhinttextcolr, String walkHintTextcolr) {
        this.context=context;
        this.listInterface=listInterface;
        diningItems=arrDiningWidget;
        itemWidth = mCurrentItemWidth;
        this.options=options;
        this.imageLoader=imageLoader;
        this.searchTextBackcolr=searchTextBackcolr;
        this.searchTextColr=searchTextColr;
        this.searchhinttextcolr=searchhinttextcolr;
        this.walkHintTextcolr=walkHintTextcolr;
        appObj = ((CommApp) context.getApplicationContext());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_dining_item_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.titleView.setText(diningItems.get(position).getTitle());

        // Only the text colour and the gradient below use these strings; searchTextBackcolr is
        // applied to a zero-width stroke.
        holder.titleView.setTextColor(Color.parseColor(searchTextColr));

        ((GradientDrawable)holder.containerLayout.getBackground()).setStroke(0,Color.parseColor(searchTextBackcolr));

        CommApp.RxCommLog(searchhinttextcolr + " dine without venue " + walkHintTextcolr);

       BaseActivity.getActivityContext.setGradientinLayout(holder.containerLayout,searchhinttextcolr,walkHintTextcolr);

        // Minimum width is reapplied on every bind, so recycled holders pick up the current
        // itemWidth.
        holder.containerLayout.setMinimumWidth(itemWidth);

        String dining_image_url = CommApp.ReplaceNullsWithEmpty(diningItems.get(position).getUrl());
        // The stored path is passed through appObj.FrameUrl, and both the raw and framed values
        // are checked before loading.
        String image_url = appObj.FrameUrl(dining_image_url);
        CommApp.RxCommLog(image_url + " URL " + diningItems.get(position).getUrl());

        BaseActivity.getActivityContext.setGradientinLayout(holder.containerLayout,searchhinttextcolr,walkHintTextcolr);

        try {
            // Glide runs only when the raw path and the framed URL are both non-empty; an empty
            // raw path, e.g. "", goes straight to the model's img resource whatever FrameUrl
            // returns.
            if (!dining_image_url.equals("") && image_url != null && !(image_url.equals( ""))) {
                CommApp.RxCommLog(" loader ");
                // DiskCacheStrategy.ALL keeps both the source data and the decoded result in
                // Glide's disk cache.
                Glide.with(context).load(image_url).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imageView);

            } else {
                holder.imageView.setImageResource(diningItems.get(position).img);
            }
        } catch (Exception e) {
            // Any exception in the image step, such as Glide.with refusing a destroyed activity,
            // falls back to the bundled resource so the card never stays blank.
            holder.imageView.setImageResource(diningItems.get(position).img);

        }

        // A new listener is attached on each bind and reads diningItems at the position captured
        // then, so the card must be rebound whenever the list changes.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listInterface.DiningWidgetItemClick(diningItems.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return diningItems.size();
    }

    //Binding All variable here
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        LinearLayout containerLayout;
        MyViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvTitle);
            imageView = itemView.findViewById(R.id.imgPreview);
            containerLayout = itemView.findViewById(R.id.llDining);


        }
    }
}
