/*
 * Shows a list of tag strings as chip-like text views, applying an optional text color and
 * background color given as color strings to every chip on bind.
 */
package com.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.model.TagModel;

import java.util.ArrayList;

import velverio.patron.common.R;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {

    Context context;
    ArrayList<TagModel> tagModels = new ArrayList<>();
    ArrayList<String> tags = new ArrayList<>();
    String textColor;
    String backgroundColor;

    public TagAdapter(Context context, ArrayList<TagModel> items,ArrayList<String> tags, String textColor,String backgroundColor) {
        this.context = context;
        this.tagModels = items;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        // Rows come from tags, so tagModels has no effect on how many chips appear.
        return tags.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleView.setText(tags.get(position));
        // A null or empty textColor leaves the layout's default text color; any other value must
        // be a string Color.parseColor accepts, or it throws.
        if (textColor != null && textColor.length() > 0) {
            holder.titleView.setTextColor(Color.parseColor(String.valueOf(textColor)));
        }
        // The background is reset to tag_list_bg on every bind before coloring; the cast below
        // needs that resource to inflate to a GradientDrawable, or a ClassCastException follows.
        holder.titleView.setBackgroundResource(R.drawable.tag_list_bg);
        GradientDrawable drawable = (GradientDrawable) holder.titleView.getBackground();
        if (backgroundColor != null && backgroundColor.length() > 0) {
            drawable.setColor(Color.parseColor(String.valueOf(backgroundColor)));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_layout, parent, false);

        return new ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout layout;

        ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvTitle);
            layout= itemView.findViewById(R.id.lyt_tag);
        }
    }
}
