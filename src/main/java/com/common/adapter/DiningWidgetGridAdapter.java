/*
 * Feeds a grid of BookingModel entries. Each cell shows the entry's PIMG, framed through FrameUrl
 * and loaded with Picasso as a rounded 300 by 300 image. When there is no URL, or loading throws,
 * it shows a default background drawable named after the entry's id instead. Tapping a cell's list
 * layout passes its BookingModel to DiningItemClickFromGrid. The two ImageView fields are
 * reassigned on every getView call and setImage writes to them, so setImage acts on whichever cell
 * was built last.
 */
package com.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.activities.BaseActivity;
import com.common.interfaces.ListInterface;
import com.common.model.BookingModel;
import com.common.support.RoundedCornersTransform;
import com.product.util.Constant;
import com.velverio.patron.CommApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import velverio.patron.common.R;

public class DiningWidgetGridAdapter extends BaseAdapter {
    /**
     * The empty list here is replaced by the constructor argument and then kept by reference.
     */
    ArrayList<BookingModel> bookingItems= new ArrayList<BookingModel>();
    /**
     * Shared by getView and setImage; they hold the views of the cell most recently passed through
     * getView.
     */
    ImageView imageView,defaultImageView;
    Context context;
    ListInterface listInterface;
    private final CommApp AppObj;

    public DiningWidgetGridAdapter(Activity context, ArrayList<BookingModel> arrBooking, ListInterface listInterface) {
        this.context = context;
        bookingItems = arrBooking;
        this.listInterface = listInterface;
        AppObj = (CommApp) context.getApplicationContext();
    }
    @Override
    public int getCount() {
        return bookingItems.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position and the id below is 0 for all; the click callback hands
        // over the BookingModel itself.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled cell is reused as is; a new one is inflated with a null root, so the layout_
        // attributes on the XML root are not applied.
        if (view == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dining_list, null);
        }

        LinearLayout lyt_list = view.findViewById(R.id.lyt_list);
        imageView = view.findViewById(R.id.img_url);
        defaultImageView = view.findViewById(R.id.img_url_def);

        String venue_image_url = CommApp.ReplaceNullsWithEmpty(bookingItems.get(position).PIMG);
        String image_url = AppObj.FrameUrl(venue_image_url);
        CommApp.RxCommLog(image_url + " venuid " + bookingItems.get(position).getsId());

        try {
                if (image_url != null && !image_url.equals( "")) {
                    imageView.setVisibility(View.VISIBLE);
                    defaultImageView.setVisibility(View.GONE);

                    // The placeholder name is built from the lowercased id, e.g. id "XY1" gives
                    // "img_bg_default_xy1".
                    Picasso.get().load(image_url).placeholder(BaseActivity.getActivityContext.setImage("img_bg_default_" + bookingItems.get(position).getsId().toLowerCase(), Constant.default_imgbg))
                            .transform(new RoundedCornersTransform()).resize(300, 300).into(imageView);
                } else {

                    setImage(bookingItems.get(position).getsId());
                }
            } catch (Exception e){
                // Exceptions here, e.g. a null id making toLowerCase throw, route to the
                // default-image path.
                setImage(bookingItems.get(position).getsId());
           }

        lyt_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listInterface.DiningItemClickFromGrid(bookingItems.get(position));
            }
        });



        return view;
    }

    /**
     * Must run right after getView has set imageView and defaultImageView for the same cell; it
     * hides the network image and shows the default one.
     */
    public void setImage(String Id) {
        imageView.setVisibility(View.GONE);
        defaultImageView.setVisibility(View.VISIBLE);

        try {
            defaultImageView.setImageDrawable(BaseActivity.getActivityContext.setImage("img_bg_default_" + Id.toLowerCase(), Constant.default_imgbg));
        } catch (Exception qw) {
            // If the id-based lookup throws, such as for a null Id, the plain "img_bg_default"
            // name is used instead.
            defaultImageView.setImageDrawable(BaseActivity.getActivityContext.setImage("img_bg_default", Constant.default_imgbg));
        }
    }
}
