/*
 * Renders rows from a shared list of string maps, where each row is either a section header or a
 * tappable offer item. getView picks the layout for each position. A non-empty "group" value gives
 * a header whose image is loaded through Universal Image Loader. Any other row is an item whose
 * title, venue tag tint and rounded Picasso image are filled from the map. Venue colors,
 * placeholder images and header options all come from the static BaseActivity.getActivityContext,
 * which must be set before the list renders. Tapping an item reads its map again and either opens
 * a full-screen game or shows a CustomDialog.
 */
package com.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.common.activities.BaseActivity;
import com.common.support.RoundedCornersTransform;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.velverio.dialogs.CustomDialog;
import com.velverio.patron.CommApp;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velverio.patron.common.R;

public class GamelistAdapter extends BaseAdapter {

    /**
     * Backing rows; getCount and getView index this list directly, so it must cover every position
     * the list view asks for while the adapter is attached.
     */
    ArrayList<HashMap<String, String>> data;
    ImageLoader imageLoader;
    DisplayImageOptions listOptions, groupOptions;
    private LayoutInflater mInflater;
    private HomeMyRewardsAdapter.ItemClickListener mClickListener;
    private List<String> mData;
    /**
     * These strings and the view fields below are overwritten on every getView call, so they hold
     * only the last bound row; the click listener reads the map again instead of relying on them.
     */
    String title = "", imageUrl = "",  venueId = "", emptyText = "";
    TextView titleText;
    LinearLayout rootLayout;
    TextView sectionText,venueTagText;
    ImageView imageView;
    ImageView groupImageView;
    ImageLoader defaultImageLoader;
    private CommApp AppObj;

    /**
     * This constructor method set initialization for list items
     *
     * @param context
     * @param application
     * @param arr
     */
    public GamelistAdapter(Context context, String application,
                           ArrayList<HashMap<String, String>> arr, ImageLoader ImgLoader, DisplayImageOptions options) {
        mInflater = LayoutInflater.from(context);
        data = arr;
        imageLoader = ImgLoader;
        listOptions = options;
        AppObj = (CommApp) context.getApplicationContext();
        defaultImageLoader = ImageLoader.getInstance();
        // Replaces the options argument stored above: loading, empty-URI and failure all show
        // img_bg_default, and images are decoded downsampled by powers of two.
        listOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_bg_default)
                .showImageForEmptyUri(R.drawable.img_bg_default).showImageOnFail(R.drawable.img_bg_default)
                .cacheInMemory(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .displayer(new SimpleBitmapDisplayer()).build();
        // Header images get no loading, empty-URI or failure drawable, and setGroupHeader derives
        // the final options from these before each display.
        groupOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(null)
                .showImageForEmptyUri(null).showImageOnFail(null).cacheInMemory(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .displayer(new SimpleBitmapDisplayer()).build();
        CommApp.RxCommLog("trList " + data.size());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row map, matching getItemId.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        // convertView is ignored, so a new row view is inflated on every call; a header layout is
        // chosen only when "group" is present and non-empty.
        if(data.get(position).get("group")!=null&&data.get(position).get("group").length()>0){
            view = mInflater.inflate(R.layout.list_item_section, null);
            sectionText = (TextView)view.findViewById(R.id.list_item_section_text);
            groupImageView = (ImageView) view.findViewById(R.id.group_image);
            // Header rows have no click target, so rootLayout is cleared instead of keeping the
            // previous item row's layout.
            rootLayout = null;
        } else {
            view = mInflater.inflate(R.layout.game_list_item, parent,
                    false);

            imageView = (ImageView) view.findViewById(R.id.images);
            titleText = (TextView) view.findViewById(R.id.txt_title);
            rootLayout = (LinearLayout) view.findViewById(R.id.root_TxtDesImg);

            venueTagText = view.findViewById(R.id.tvVenueTag);
        }
        HashMap<String, String> resultp = new HashMap<String, String>();
        resultp = data.get(position);
        String group = CommApp.ReplaceNullsWithEmpty(resultp.get("group"));
        String group_image_url = CommApp.ReplaceNullsWithEmpty(resultp.get("group_image_url"));
        title = CommApp.ReplaceNullsWithEmpty(resultp.get("title"));
        imageUrl = CommApp.ReplaceNullsWithEmpty(resultp.get("image_url"));
        venueId = CommApp.ReplaceNullsWithEmpty(resultp.get("venueid"));
        // After ReplaceNullsWithEmpty a missing "group" is an empty string, so this test matches
        // the layout choice made above and the view fields used below belong to the inflated
        // layout.
        if(group!=null&&group.length()>0) {
            DisplayImageOptions headerOptions = BaseActivity.getActivityContext.setGroupHeader(group, groupOptions, 9);
            defaultImageLoader.displayImage(group_image_url, groupImageView, headerOptions);
        } else {
            titleText.setText(title);
            String color = BaseActivity.getActivityContext.getVenueThemeColor(venueId);
            // Only a non-empty theme color tints the venue tag; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            if(color!=null&&color.length()>0) {
                // mutate gives this background its own state, so the tint does not spread to other
                // views built from the same drawable resource.
                Drawable wrappedDrawable = DrawableCompat.wrap(venueTagText.getBackground().mutate());
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(color));
            }
            // venueId is at least an empty string after ReplaceNullsWithEmpty, so toLowerCase
            // cannot hit null.
            Drawable placeholderImage = BaseActivity.getActivityContext.getListPreviewImage(venueId.toLowerCase());

            RequestCreator creator;
            // An empty or malformed image_url fails URLUtil.isValidUrl and takes the else branch,
            // which still builds a request with the venue placeholder, so every item row gets the
            // same transform and target.
            if (imageUrl != null && URLUtil.isValidUrl(imageUrl)) {
                creator = Picasso.get().load(imageUrl).placeholder(placeholderImage);
            } else {
                creator = Picasso.get().load("http").placeholder(placeholderImage);
            }
            creator.transform(new RoundedCornersTransform()).into(imageView);

            // The listener captures the final position and fetches the row map again when tapped,
            // instead of using the shared fields overwritten by later getView calls.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> resultp = data.get(position);
                    String compType = CommApp.ReplaceNullsWithEmpty(resultp.get("compType"));
                    String myofferGameData = CommApp.ReplaceNullsWithEmpty(resultp.get("myofferGameData"));
                    String popupsource = CommApp.ReplaceNullsWithEmpty(resultp.get("popupsource"));
                    String couponId = "";
                    if (resultp.get("ticket") != null && resultp.get("ticket").length() > 0)
                        couponId = resultp.get("ticket");
                    String itemTitle = resultp.get("title");
                    String itemDesc = resultp.get("description");
                    String action_type = resultp.get("action_type");
                    String rxSmartCode = resultp.get("rxSmartCode");
                    String venueid = resultp.get("venueid");
                    String isPrintable = resultp.get("isPrintable");
                    String enhancedPrevURL = resultp.get("enhancedPrevURL");
                    String enhancedPrevCSS = resultp.get("enhancedPrevCSS");
                    String item_Image = resultp.get("image_url");
                    String tprRefId = CommApp.ReplaceNullsWithEmpty(resultp.get("tprrefid"));
                    String voucherData = CommApp.ReplaceNullsWithEmpty(resultp.get("voucherData"));

                    action_type = CommApp.ReplaceNullsWithEmpty(action_type);
                    compType = CommApp.ReplaceNullsWithEmpty(compType);
                    rxSmartCode = CommApp.ReplaceNullsWithEmpty(rxSmartCode);
                    venueid = CommApp.ReplaceNullsWithEmpty(venueid);
                    isPrintable = CommApp.ReplaceNullsWithEmpty(isPrintable);
                    enhancedPrevURL = CommApp.ReplaceNullsWithEmpty(enhancedPrevURL);
                    enhancedPrevCSS = CommApp.ReplaceNullsWithEmpty(enhancedPrevCSS);
                    boolean allowPrint = true;
                    // Only the exact string "0" turns printing off; an empty or any other value
                    // leaves it on.
                    if (isPrintable.equals("0")) {
                        allowPrint = false;
                    }

                    action_type = CommApp.ReplaceNullsWithEmpty(action_type);
                    // An empty action type defaults to VIEW.
                    if (action_type.toUpperCase().length() == 0) {
                        action_type = "VIEW";
                    }

                    // Needs compType equal to GAME after trimming, in any letter case, and
                    // non-empty game data; for example compType " game ", myofferGameData "abc"
                    // and popupsource "home" give gameData "abc~home".
                    if (compType.trim().toUpperCase().equals("GAME") && myofferGameData.trim().length() > 0) {
                        if (myofferGameData.trim().length() > 0) {
                            String gameData = myofferGameData + "~" + popupsource;
                            CommApp.isGameView = true;
                            BaseActivity.getActivityContext.displayGameInFullScreenView(gameData, true, venueid);

                        }
                    } else {
                        // Every other tap, including GAME rows without game data, opens a
                        // CustomDialog under the MYOFFERS type with the row's title, image,
                        // description, smart code, venue, reference id and voucher data.
                        new CustomDialog(BaseActivity.getActivityContext, BaseActivity.getActivityContext, itemTitle, item_Image, 88,
                                itemTitle, "", "MYOFFERS", itemDesc, rxSmartCode, false, venueid, "" , tprRefId, true, voucherData);
                    }

                }
            });
        }
        return view;
    }
}
