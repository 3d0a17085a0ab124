/*
 * Shows wallet balance buckets in a RecyclerView, one per PatronWalletTypes entry. The constructor
 * stores the list, the image loader and four colour strings. Each new ViewHolder reads those
 * colours once to colour its caption, points text and bucket background, and it records the
 * caption's layout params, padding and gravity as inflated. onBindViewHolder then colours the
 * dividers by position and formats the balance. It also picks a sized no-image layout or an image
 * layout from the item's URL, and the image case restores the recorded caption settings so a
 * recycled holder does not keep the no-image sizing.
 */
package com.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.common.activities.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.product.util.Constant;
import com.velverio.api.PatronWalletTypes;
import com.velverio.patron.CommApp;

import java.util.ArrayList;
import java.util.List;

import velverio.patron.common.R;

public class PatronWallet_HLVAdapter extends RecyclerView.Adapter<PatronWallet_HLVAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list by reference, without copying it, so
     * the item count and binding follow that list.
     */
    private List<PatronWalletTypes> tList = new ArrayList<>();
    private CommApp AppObj;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private boolean fromList;
    private int count = 0;
    /**
     * Color.parseColor reads these colour strings in the ViewHolder constructor, so they apply
     * once per holder at creation, not on every bind. The adapter constructor overwrites the empty
     * defaults, and each value must be a form parseColor accepts, since it throws
     * IllegalArgumentException otherwise.
     */
    String captionColor = "";
    String bucketColor = "";
    String pointsColor = "";
    String gradientColor = "";
    /**
     * Each holder saves the caption's and points view's layout params, the caption padding (left,
     * top, right, bottom) and the caption gravity right after inflation, before any bind changes
     * them. The image branch of onBindViewHolder copies them back.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout pointsBucketRoot;
        public TextView tvPoints;
        FrameLayout imageParent;
        ImageView imageView;
        TextView captionView;
        LinearLayout bucketLayout;
        View view1;
        View view2;
        ViewGroup.LayoutParams captionParams;
        ViewGroup.LayoutParams pointsParams;
        int[] captionPadding;
        int captionGravity;
        public ViewHolder(View view, Context ctx, int height) {
            super(view);
            pointsBucketRoot = view.findViewById(R.id.rootPointsBucket);
            imageView = view.findViewById(R.id.imageView);
            captionView = view.findViewById(R.id.tvCaption);
            tvPoints  = view.findViewById(R.id.tvPoints);
            imageParent = view.findViewById(R.id.imgParent);
            view1 = view.findViewById(R.id.patronWalletView1);
            view2 = view.findViewById(R.id.patronWalletView2);
            bucketLayout = view.findViewById(R.id.llBucket);
            captionParams = captionView.getLayoutParams();
            pointsParams = tvPoints.getLayoutParams();
            captionPadding = new int[]{captionView.getPaddingLeft(), captionView.getPaddingTop(),
                    captionView.getPaddingRight(), captionView.getPaddingBottom()};
            captionGravity = captionView.getGravity();

            // This non-static inner class reads the adapter's colour fields and AppObj, so holders
            // work only when created after the adapter constructor has set them, as
            // onCreateViewHolder does.
            captionView.setTextColor(Color.parseColor(captionColor));
            tvPoints.setTextColor(Color.parseColor(pointsColor));
            // Apps that support gradients get a bucketColor-to-gradientColor fill through the
            // activity helper. Other apps get a flat tint of bucketColor, and gradientColor is not
            // used.
            if(Constant.isAppSupportGradientInButton(AppObj.getAppSystemId())) {
                BaseActivity.getActivityContext.setGradientinLayout(pointsBucketRoot, bucketColor, gradientColor);
            }
            else {
                // mutate() gives this view its own drawable state before tinting, so the tint does
                // not spread to other views sharing the same background resource.
                DrawableCompat.setTint(DrawableCompat.wrap(pointsBucketRoot.getBackground().mutate()),
                        Color.parseColor(bucketColor));
            }
        }
    }
    public PatronWallet_HLVAdapter(Activity ctx, List<PatronWalletTypes> walletItems, ImageLoader imgLdr,
                                   DisplayImageOptions options,boolean fromList,String captionColor,String bucketColor ,String gradientColor,String pointColor) {
        context = ctx;

        AppObj = (CommApp) ctx.getApplicationContext();
        tList = walletItems;

        imageLoader = imgLdr;
        this.options = options;
        this.fromList=fromList;

        this.captionColor = captionColor;
        this.bucketColor = bucketColor;
        this.gradientColor=gradientColor;
        this.pointsColor=pointColor;

    }

    @Override
    public PatronWallet_HLVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout is chosen from the list size when the holder is created: two or more items
        // use grid_item_pw, and zero or one use grid_item_pw_single.
        if(tList.size()>1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_pw, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_pw_single, parent, false);
        }
        return new ViewHolder(view ,context,viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        PatronWalletTypes patronWalletIteam = tList.get(position);
        int size=tList.size();

        count++;
        // The full image address is built from the item's URL, and its length later decides
        // between the no-image and image layouts.
        String imgurl = BaseActivity.getActivityContext.frameURLWithStorageRoot(patronWalletIteam.URL);
        TextView captionTextView=viewHolder.captionView;

        TextView tvPoints=viewHolder.tvPoints;
        ImageView imgView = viewHolder.imageView;
        LinearLayout pointsBucketRoot=viewHolder.pointsBucketRoot;
        FrameLayout imgParent= viewHolder.imageParent;

        float captionChildWeight=7.2F;
        float pointsChildWeight=2.8F;

        // Divider views: a lone item shows none. The first of several items shows only view2, and
        // the last shows only view1. Middle positions show neither.
        if(position==0&&tList.size()==1) {
            viewHolder.view1.setBackgroundColor(BaseActivity.getActivityContext.getResources().getColor(R.color.transparent, BaseActivity.getActivityContext.getTheme()));
            viewHolder.view2.setBackgroundColor(BaseActivity.getActivityContext.getResources().getColor(R.color.transparent, BaseActivity.getActivityContext.getTheme()));
        }
        else if(position==0 && size>1)
        {
            viewHolder.view1.setBackgroundColor(BaseActivity.getActivityContext.getResources().getColor(R.color.transparent, BaseActivity.getActivityContext.getTheme()));
            viewHolder.view2.setBackgroundColor(BaseActivity.getActivityContext.getResources().getColor(R.color.pointbucket_divider_color, BaseActivity.getActivityContext.getTheme()));
        }
        else if((position==size-1) && size>1)
        {
            viewHolder.view1.setBackgroundColor(BaseActivity.getActivityContext.getResources().getColor(R.color.pointbucket_divider_color, BaseActivity.getActivityContext.getTheme()));
            viewHolder.view2.setBackgroundColor(BaseActivity.getActivityContext.getResources().getColor(R.color.transparent, BaseActivity.getActivityContext.getTheme()));
        }
        else
        {
            viewHolder.view1.setBackgroundColor(BaseActivity.getActivityContext.getResources().getColor(R.color.transparent, BaseActivity.getActivityContext.getTheme()));
            viewHolder.view2.setBackgroundColor(BaseActivity.getActivityContext.getResources().getColor(R.color.transparent, BaseActivity.getActivityContext.getTheme()));
        }

        String points=patronWalletIteam.Bal;
        // A balance that is null, empty or contains "null" or "NULL" shows "--", and one that
        // already contains "--" is shown unchanged.
        if(points!=null && points.length() > 0 && (!points.contains("null") && !points.contains("NULL"))) {
            if (points.contains("--")) {
                tvPoints.setText(patronWalletIteam.Bal);
            }
            else {
                // The int cast truncates the parsed value, and anything not above zero shows "--".
                // For example "12.9" shows "12", "0.4" becomes 0 and shows "--", and "-5" shows
                // "--".
                int displayValue = (int) CommApp.parseStringToDouble(patronWalletIteam.Bal);
                tvPoints.setVisibility(View.VISIBLE);
                if (displayValue > 0)
                    tvPoints.setText("" + displayValue);
                else
                    tvPoints.setText("--");
            }
        }
        else
            tvPoints.setText("--");
        captionTextView.setText(patronWalletIteam.Cap);

        // These gravities are reset on every bind. The no-image branch below sets the points
        // gravity again, and the image branch keeps these values.
        tvPoints.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        pointsBucketRoot.setGravity(Gravity.CENTER);
        // Weights and padding change only when there is no image. The image branch puts back the
        // caption and points layout params as they were inflated.
        if(imgurl.length() == 0) {
            imgParent.setVisibility(View.GONE);

            // Weights start at 7.2 and 2.8, the case of list mode with several items. Outside list
            // mode they become 7.0 and 3.0, and because the single-item check runs second, one
            // item forces 6.0 and 4.0 whatever fromList is.
            if(!fromList){
                captionChildWeight = 7.0F;
                pointsChildWeight = 3.0F;
            }
            if(tList.size()==1)
            {
                captionChildWeight = 6.0F;
                pointsChildWeight = 4.0F;
            }

            int caption_Padding_Left = BaseActivity.convertDpToPixels(3.0F,BaseActivity.getActivityContext);
            int caption_Padding_Right = BaseActivity.convertDpToPixels(3.0F, BaseActivity.getActivityContext);
            int caption_Padding_Top = BaseActivity.convertDpToPixels(15.0F,BaseActivity.getActivityContext);

            // A height of 0 with a weight makes the caption and points split the parent's height
            // by weight. With 7.2 and 2.8, the caption gets 72 percent and the points 28 percent.
            LinearLayout.LayoutParams captionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    0,captionChildWeight);
            captionTextView.setLayoutParams(captionLayoutParams);
            captionTextView.setGravity(Gravity.CENTER);
            // The 15 dp top padding is applied only when there are several items. A single item
            // keeps whatever padding the holder already has.
            if(tList.size() > 1)
                captionTextView.setPadding(caption_Padding_Left,caption_Padding_Top,caption_Padding_Right,0);

            LinearLayout.LayoutParams pointsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                   0,pointsChildWeight);

            tvPoints.setLayoutParams(pointsLayoutParams);
            // With several items, the points sit at the top of their share under the caption. A
            // single item centres them.
            if(tList.size() > 1)
                tvPoints.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            else
                tvPoints.setGravity(Gravity.CENTER);
        } else {
                imgParent.setVisibility(View.VISIBLE);
                // Copying back the saved params, gravity and padding removes any no-image sizing
                // left on a recycled holder before the image is loaded into it.
                captionTextView.setLayoutParams(viewHolder.captionParams);
                tvPoints.setLayoutParams(viewHolder.pointsParams);
                captionTextView.setGravity(viewHolder.captionGravity);
                captionTextView.setPadding(viewHolder.captionPadding[0], viewHolder.captionPadding[1],
                        viewHolder.captionPadding[2], viewHolder.captionPadding[3]);
                imageLoader.displayImage(imgurl, imgView, options);
        }
    }

    @Override
    public int getItemCount() {
        return tList.size();
    }
}
