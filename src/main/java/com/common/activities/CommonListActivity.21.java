package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.common.adapter.TagAdapter;
import com.common.model.TagModel;
import com.google.zxing.integration.android.IntentIntegrator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.SALModule_InputData;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.CustomDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.DAF;
import com.velverio.patron.MemberInfo;
import com.velverio.views.TextView_Regular;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list screen whose row layouts, row binding and tap actions are all chosen by activityInt.
 * Inflation, binding and the click handler each switch on that code separately, so a new code has
 * to be added in all three places.
 */
public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        ComponentCallbacks2 {
    /**
     * A static handle to an instance of this activity. It is read here as the Context for new tag
     * views, the database helper, the Play Store call and the scanner.
     */
    public static CommonListActivity getActivityContext;
    CommApp commApp;
    DisplayImageOptions displayOptions;
    DisplayImageOptions headerDisplayOptions;
    DatabaseHelper databaseHelper;
    /**
     * The list code. Rows are laid out and bound for 1, 2, 3, 5, 6, 7, 8, 32, 10–13 and 18–27. Any
     * other value gets no row view, and taps do nothing.
     */
    public int activityInt;
    Button actionButton;
    /**
     * Passed unchanged to HandleItemClick and, for GAME actions, to GetItemText when the game
     * source string is built.
     */
    public int itemInt;
    String[] listTexts;
    ImageView headerImage;
    Button secondButton;
    View headerView;
    /**
     * Scratch state for fitting patron tags into one row. It is shared by every row and reset at
     * the start of each row's fitting.
     */
    int availableTagWidth = 0;
    int lastTagWidth = 0;
    int tagRowUsedWidth = 0;
    int currentIndex = 0;
    String listTitle = "";
    /**
     * Guards the item dispatch in onClick. It is cleared before dispatching and set back to true
     * when onClick finishes.
     */
    public boolean isSingleTouch = true;
    /**
     * One map per navigation level. On each tap, the top entry receives the tapped position under
     * "l<size>last_selected_pos", where size is the stack size at that moment.
     */
    ArrayList<HashMap<String, Object>> arrNavigationStack = new ArrayList<>();
    /**
     * Set to the navigation stack size on each tap in the shared path. It stays -1 until the first
     * such tap.
     */
    public int pageLevel = -1;
    int lastSelectedPos = 0;
    /**
     * Used as the venue id for tapped items unless the app supports multiple command calls. Taps
     * on code 7 rows can replace it with a sub-system id.
     */
    public String currentListSystemID = "";
    private String mainSID = "";
    private String subSID1 = "";
    private String subSID2 = "";
    private String subSID3 = "";
    private String subSID4 = "";
    private String subSID5 = "";
    /**
     * Ticket badge colors for code 8 rows. An empty value leaves the layout's own color. A
     * non-empty value must be a string Color.parseColor accepts.
     */
    String ticketBackgroundColor = "";
    String ticketTextColor = "";
    /**
     * Tag chip colors. They follow the same empty-or-parseable rule as the ticket colors and are
     * handed to TagAdapter as they stand.
     */
    String tagBackgroundColor = "";
    String tagTextColor = "";
    boolean autoSelectEnabled = true;
    /**
     * Passed to showResultDialogue when a scan deep link lands on a one-item code 8 list.
     */
    String scanResult = "";
    Uri imageUri = null;

    /**
     * The adapter for every list code. Row maps are read by key, such as group, title,
     * description, image_url, venueid and action_description, and most reads go through
     * CommApp.ReplaceNullsWithEmpty.
     */
    public class SimpleListAdapter extends BaseAdapter {
        int initialWidth;
        boolean isHeaderMode;
        ArrayList<Boolean> checkedItems;
        /**
         * One map per row. A non-empty "group" marks a section header when the app supports list
         * headers. Without header support, such a row gets no view.
         */
        ArrayList<HashMap<String, String>> items;
        LayoutInflater inflater;

        /**
         * Only the fields found in the layout a row was inflated from are filled, and the rest
         * stay null. That is why most binding steps test for null first.
         */
        public class ViewHolder {
            RecyclerView tag_listView;
            FrameLayout imgPreview;
            TextView txt1;
            TextView txt2;
            TextView txtTickets;
            TextView headerText;
            TextView tv_startEndDate;
            TextView txtTop_loc;
            TextView venueTag;
            LinearLayout headerLayout;
            LinearLayout printLocArrowLayout;
            LinearLayout llDummy1;
            LinearLayout llDummy2;
            LinearLayout tagContainer;
            LinearLayout llTextAndImgaeArrow;
            LinearLayout bottomLayout;
            LinearLayout ticketLayout;
            ImageView previewImage;
            ImageView statusImage;
            ImageView ribbonImage;
            ImageView imgv_arraow;
            ImageView groupImage;
            ImageView imgBorder;
            CardView cardview_list;
            CardView cvPromo;
            CardView cvTicket;
            RelativeLayout lyt_root;
            View dummyView;
        }

        @Override
        @SuppressLint("ResourceType")
        public View getView(int position, View convertView, ViewGroup parent) {
            String systemId = "";
            ViewHolder holder;
            View rowView;
            // A view is built only on this path. The layout depends on activityInt, on the row's
            // "group" value and on per-app Constant switches. The holder is stored as the view's
            // tag so it can be reused.
            if (convertView == null) {
                holder = new ViewHolder();
                CommonListActivity activity = CommonListActivity.this;
                int activityInt = activity.activityInt;
                // The four labeled blocks steer inflation without flags. Break rowReady keeps the
                // row just inflated. Break noRow leaves no row. Break inflateHeader falls to the
                // shared section-header inflation. Break headerReady skips that inflation, because
                // the header has already been inflated. Codes that simply run to the end of an
                // inner block also land on the shared header inflation.
                rowReady: {
                    noRow: {
                        headerReady: {
                            inflateHeader: {
                                // Codes 1 and 2 take the else branch and use the promo/event
                                // layout. Every other code continues here.
                                if (activityInt != 1 && activityInt != 2) {
                                    // Codes 3, 5 and 6 skip the inner checks and go straight to
                                    // the shared list-row inflation after this if.
                                    if (activityInt != 3 && activityInt != 5 && activityInt != 6) {
                                        // Code 7 chooses between the more layout and the ll layout
                                        // using the ContentListDescriptionExceptMoreMenu switch.
                                        // Under that same switch it also tints the arrow.
                                        if (activityInt == 7) {
                                            CommApp app = activity.commApp;
                                            String appSystemId;
                                            if (app != null) {
                                                appSystemId = app.getAppSystemId();
                                            } else {
                                                appSystemId = "";
                                            }
                                            // A grouped row becomes a section header only when
                                            // headers are supported. Break inflateHeader reaches
                                            // the shared header inflation that follows the outer
                                            // ifs.
                                            if (this.items.get(position).get("group") != null
                                                    && this.items.get(position).get("group").length() > 0) {
                                                if (Constant.isAppSupportListHeader(appSystemId)) {
                                                    break inflateHeader;
                                                }
                                                // Without header support, a grouped row gets no
                                                // view.
                                                break noRow;
                                            }
                                            LayoutInflater rowInflater;
                                            int layoutId;
                                            if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)) {
                                                rowInflater = this.inflater;
                                                layoutId = velverio.patron.common.R.layout.rowview_commonlist_more;
                                            } else {
                                                rowInflater = this.inflater;
                                                layoutId = velverio.patron.common.R.layout.rowview_commonlist_ll;
                                            }
                                            // The parent is passed with attachToRoot false. The
                                            // row gets the parent's layout params but is not added
                                            // to it here.
                                            rowView = rowInflater.inflate(layoutId, parent, false);
                                            holder.previewImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images);
                                            holder.cardview_list = (CardView) rowView.findViewById(velverio.patron.common.R.id.cardview_list);
                                            holder.llDummy1 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy1);
                                            holder.llDummy2 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy2);
                                            holder.dummyView = rowView.findViewById(velverio.patron.common.R.id.dummyView);
                                            holder.imgBorder = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imagesborder);
                                            holder.statusImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images1);
                                            holder.imgv_arraow = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imgv_arraow);
                                            holder.txt1 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_title);
                                            holder.txt2 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_description);
                                            holder.imgPreview = (FrameLayout) rowView.findViewById(velverio.patron.common.R.id.imgPreview);
                                            CommApp currentApp = CommonListActivity.this.commApp;
                                            if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(currentApp != null
                                                    ? currentApp.getAppSystemId() : "")) {
                                                // "#ffffff" is opaque white. The filter recolors the
                                                // arrow's drawn pixels white.
                                                holder.imgv_arraow.setColorFilter(Color.parseColor("#ffffff"));
                                            }
                                            holder.headerLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.root_TxtDesImg);
                                            break rowReady;
                                        }
                                        // Code 8 inflates its own section header and then jumps
                                        // past the shared one with break headerReady. Grouped rows
                                        // without header support get no view.
                                        if (activityInt == 8) {
                                            CommApp app = activity.commApp;
                                            String appSystemId;
                                            if (app != null) {
                                                appSystemId = app.getAppSystemId();
                                            } else {
                                                appSystemId = "";
                                            }
                                            HashMap<String, String> map = this.items.get(position);
                                            if (map.get("group") != null && map.get("group").length() > 0) {
                                                if (Constant.isAppSupportListHeader(appSystemId)) {
                                                    // The header is inflated with a null parent, so the
                                                    // root layout params from its XML are not applied.
                                                    // The shared header inflation below does the same.
                                                    rowView = this.inflater.inflate(velverio.patron.common.R.layout.list_item_section,
                                                            null);
                                                    holder.headerText = (TextView) rowView.findViewById(velverio.patron.common.R.id.list_item_section_text);
                                                    holder.groupImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.group_image);
                                                    holder.bottomLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.sectionHeader);
                                                    break headerReady;
                                                }
                                                break noRow;
                                            }
                                            String isPrintable = map.get("isPrintable");
                                            String compType = CommApp.ReplaceNullsWithEmpty(map.get("compType")).trim();
                                            String printLocation = CommApp.ReplaceNullsWithEmpty(map.get("printLocation"));
                                            String enhancedPrevURL = CommApp.ReplaceNullsWithEmpty(map.get("enhancedPrevURL"));
                                            String rxSmartCode = CommApp.ReplaceNullsWithEmpty(map.get("rxSmartCode"));
                                            // Only an exact "1" counts as printable. Null, "0" and
                                            // any other text do not.
                                            int printable = isPrintable != null && isPrintable.equals("1") ? 1 : 0;
                                            // compType is trimmed and upper-cased before the
                                            // compare, so " game " counts as a game here.
                                            boolean isGame = compType.toUpperCase().equals("GAME");
                                            int hasSmartCode = rxSmartCode.length() > 0 ? 1 : 0;
                                            enhancedPrevURL.length();
                                            int hasPrintLocation = printLocation.length() > 0 ? 1 : 0;
                                            LayoutInflater rowInflater;
                                            int layoutId;
                                            // The ticket layout is used only for printable,
                                            // non-game rows that have both a print location and a
                                            // smart code. Every other row uses the layout without
                                            // a ticket.
                                            if (printable != 0 && !isGame && hasPrintLocation != 0 && hasSmartCode != 0) {
                                                rowInflater = this.inflater;
                                                layoutId = velverio.patron.common.R.layout.rowview_commonlist_myoffers_ll;
                                            } else {
                                                rowInflater = this.inflater;
                                                layoutId = velverio.patron.common.R.layout.rowview_commonlist_myoffers_wo_tkt;
                                            }
                                            rowView = rowInflater.inflate(layoutId, parent, false);
                                            holder.previewImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images);
                                            holder.tv_startEndDate = (TextView) rowView.findViewById(velverio.patron.common.R.id.tvStartEndDate);
                                            holder.llDummy1 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy1);
                                            holder.llDummy2 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy2);
                                            holder.imgBorder = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imagesborder);
                                            holder.statusImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images1);
                                            holder.ribbonImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.new1);
                                            holder.imgv_arraow = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imgv_arraow);
                                            holder.txt1 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_title);
                                            holder.txt2 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_description);
                                            holder.txtTickets = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_ticket);
                                            holder.ticketLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.lyt_ticket);
                                            holder.txtTop_loc = (TextView) rowView.findViewById(velverio.patron.common.R.id.tvPrintLocations);
                                            holder.printLocArrowLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llPrintLocArrow);
                                            holder.cvTicket = (CardView) rowView.findViewById(velverio.patron.common.R.id.cardview_myOffers);
                                            holder.headerLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.root_TxtDesImg);
                                            holder.imgPreview = (FrameLayout) rowView.findViewById(velverio.patron.common.R.id.imgPreview);
                                            holder.lyt_root = (RelativeLayout) rowView.findViewById(velverio.patron.common.R.id.lyt_root);
                                            holder.llTextAndImgaeArrow = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llTextAndImgaeArrow);
                                            // The tag views are looked up only with tag support.
                                            // Otherwise tagContainer and tag_listView stay null,
                                            // and the tag binding runs under the same switch.
                                            if (Constant.isAppSupportPatronTagsInListItems(appSystemId)) {
                                                holder.tagContainer = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.mView);
                                                holder.tag_listView = (RecyclerView) rowView.findViewById(velverio.patron.common.R.id.tag_listView);
                                            }
                                            break rowReady;
                                        }
                                        // Code 32 and codes 10–13 and 18–27 fall out of these ifs
                                        // to the shared list-row inflation. Any other code gets no
                                        // view.
                                        if (activityInt != 32) {
                                            switch (activityInt) {
                                                case 10:
                                                case 11:
                                                case 12:
                                                case 13:
                                                case 18:
                                                case 19:
                                                case 20:
                                                case 21:
                                                case 22:
                                                case 23:
                                                case 24:
                                                case 25:
                                                case 26:
                                                case 27:
                                                    // This break leaves only the switch, not the
                                                    // surrounding if, so these codes go on to the shared
                                                    // inflation below.
                                                    break;
                                                default:
                                                    break noRow;
                                            }
                                        }
                                    }
                                    // Shared list-row inflation for codes 3, 5, 6, 32, 10–13 and
                                    // 18–27.
                                    CommApp app = activity.commApp;
                                    String appSystemId;
                                    if (app != null) {
                                        appSystemId = app.getAppSystemId();
                                    } else {
                                        appSystemId = "";
                                    }
                                    // Ungrouped rows use the ll layout. Grouped rows fall through
                                    // to the header inflation only when headers are supported.
                                    if (this.items.get(position).get("group") == null
                                            || this.items.get(position).get("group").length() <= 0) {
                                        rowView = this.inflater.inflate(velverio.patron.common.R.layout.rowview_commonlist_ll,
                                                parent, false);
                                        holder.previewImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images);
                                        holder.cardview_list = (CardView) rowView.findViewById(velverio.patron.common.R.id.cardview_list);
                                        holder.llDummy1 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy1);
                                        holder.llDummy2 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy2);
                                        holder.imgBorder = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imagesborder);
                                        holder.statusImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images1);
                                        holder.imgv_arraow = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imgv_arraow);
                                        holder.txt1 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_title);
                                        holder.txt2 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_description);
                                        holder.headerLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.root_TxtDesImg);
                                        holder.lyt_root = (RelativeLayout) rowView.findViewById(velverio.patron.common.R.id.lyt_root);
                                        holder.llTextAndImgaeArrow = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llTextAndImgaeArrow);
                                        holder.imgPreview = (FrameLayout) rowView.findViewById(velverio.patron.common.R.id.imgPreview);
                                        // venueTag is looked up only with tag support. Otherwise
                                        // setVenueTag receives null for these rows.
                                        if (Constant.isAppSupportPatronTagsInListItems(appSystemId)) {
                                            holder.venueTag = (TextView) rowView.findViewById(velverio.patron.common.R.id.tvVenueTag);
                                        }
                                        break rowReady;
                                    }
                                    if (!Constant.isAppSupportListHeader(appSystemId)) {
                                        break noRow;
                                    }
                                } else {
                                    // Codes 1 and 2: ungrouped rows use the promo/event layout,
                                    // which adds the date view and cvPromo. Grouped rows become
                                    // section headers when headers are supported.
                                    CommApp app = activity.commApp;
                                    String appSystemId;
                                    if (app != null) {
                                        appSystemId = app.getAppSystemId();
                                    } else {
                                        appSystemId = "";
                                    }
                                    if (this.items.get(position).get("group") == null
                                            || this.items.get(position).get("group").length() <= 0) {
                                        rowView = this.inflater.inflate(velverio.patron.common.R.layout.rowview_commonlist_promoevents_ll,
                                                parent, false);
                                        holder.previewImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images);
                                        holder.tv_startEndDate = (TextView) rowView.findViewById(velverio.patron.common.R.id.tvStartEndDate);
                                        holder.llDummy1 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy1);
                                        holder.llDummy2 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy2);
                                        holder.imgBorder = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imagesborder);
                                        holder.statusImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images1);
                                        holder.imgv_arraow = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imgv_arraow);
                                        holder.txt1 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_title);
                                        holder.txt2 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_description);
                                        holder.cvPromo = (CardView) rowView.findViewById(velverio.patron.common.R.id.cardview_Promo);
                                        holder.lyt_root = (RelativeLayout) rowView.findViewById(velverio.patron.common.R.id.lyt_root);
                                        holder.llTextAndImgaeArrow = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llTextAndImgaeArrow);
                                        holder.headerLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.root_TxtDesImg);
                                        holder.imgPreview = (FrameLayout) rowView.findViewById(velverio.patron.common.R.id.imgPreview);
                                        // Codes 1 and 2 look up the venue tag and the tag list
                                        // together under the same switch.
                                        if (Constant.isAppSupportPatronTagsInListItems(appSystemId)) {
                                            holder.venueTag = (TextView) rowView.findViewById(velverio.patron.common.R.id.tvVenueTag);
                                            holder.tagContainer = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.mView);
                                            holder.tag_listView = (RecyclerView) rowView.findViewById(velverio.patron.common.R.id.tag_listView);
                                        }
                                        break rowReady;
                                    }
                                    if (!Constant.isAppSupportListHeader(appSystemId)) {
                                        break noRow;
                                    }
                                }
                            }
                            // Shared section-header inflation. Grouped rows with header support
                            // reach it by falling out of inflateHeader (codes 1, 2, 3, 5, 6, 32,
                            // 10–13, 18–27), and code 7 reaches it by break inflateHeader.
                            rowView = this.inflater.inflate(velverio.patron.common.R.layout.list_item_section, null);
                            holder.headerText = (TextView) rowView.findViewById(velverio.patron.common.R.id.list_item_section_text);
                            holder.groupImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.group_image);
                            holder.bottomLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.sectionHeader);
                        }
                        // section header rows are not clickable
                        holder.headerLayout = null;
                        break rowReady;
                    }
                    // Reached only by break noRow. convertView is null on this path, so no view is
                    // built and no holder is stored.
                    rowView = convertView;
                }
                if (rowView != null) {
                    rowView.setTag(holder);
                }
            } else {
                // The holder stored at inflation comes back with the recycled view. No layout
                // choice is made again here.
                holder = (ViewHolder) convertView.getTag();
                rowView = convertView;
            }
            int activityInt = CommonListActivity.this.activityInt;
            // The binding labels work as jumps. Break bound means the row is fully bound. Break
            // groupHeader binds it as a section header with setListGroupHeader at the end. Falling
            // out of applyTitle colors and fills txt1 and picks the title size. Falling out of
            // applyTextSize applies the size picked in sizedText and textSizeDimen.
            bound: {
                String groupId;
                String groupImageUrl;
                groupHeader: {
                    // Codes 1 and 2 skip this whole if and bind in the offer code that follows it.
                    if (activityInt != 1 && activityInt != 2) {
                        TextView sizedText;
                        Resources resources;
                        int textSizeDimen;
                        applyTextSize: {
                            String title;
                            TextView titleText;
                            applyTitle: {
                                // Code 3 binds in the else branch further down. All other codes
                                // continue here.
                                if (activityInt != 3) {
                                    commonList: {
                                        // Code 5 skips ahead to the shared binding after the
                                        // commonList block.
                                        if (activityInt != 5) {
                                            // Code 6: grouped rows with header support go to
                                            // setListGroupHeader at the end. The other rows choose
                                            // a plus or list arrow and hide statusImage.
                                            if (activityInt == 6) {
                                                HashMap<String, String> map = this.items.get(position);
                                                groupId = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                                                groupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                                                CommApp.RxCommLog(" external url ");
                                                CommApp app = CommonListActivity.this.commApp;
                                                if (app != null) {
                                                    systemId = app.getAppSystemId();
                                                }
                                                // A grouped row is treated as a header only with
                                                // header support. Without it, the row is bound as a
                                                // normal item.
                                                if (groupId != null && groupId.length() > 0 && Constant.isAppSupportListHeader(systemId)) {
                                                    break groupHeader;
                                                }
                                                String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                                                String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                                                title = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                                                String description = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                                                String actionDescription = CommApp.ReplaceNullsWithEmpty(map.get("action_description"));
                                                CommonListActivity.this.getVenueThemeforListItems(venueId);
                                                CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage,
                                                        holder.imgBorder, holder.imgPreview, CommonListActivity.this.displayOptions,
                                                        CommonListActivity.this.activityInt);
                                                // holder.venueTag is null unless tag support looked
                                                // it up at inflation, and setVenueTag receives it
                                                // either way.
                                                CommonListActivity.this.setVenueTag(holder.venueTag, venueId);
                                                if (Constant.isAppSupportPreviewImagesWithRoundCorner(systemId)) {
                                                    // "#00000000" has zero alpha. The card draws no
                                                    // background, and with elevation 0 it casts no
                                                    // shadow.
                                                    holder.cardview_list.setCardBackgroundColor(Color.parseColor("#00000000"));
                                                    holder.cardview_list.setCardElevation(0.0F);
                                                }
                                                if (Constant.isAppSupportPlusSymbolForListView(systemId)) {
                                                    // hasPlusAction decides between the plus and list
                                                    // arrows from the row's action_description.
                                                    if (CommonListActivity.this.hasPlusAction(actionDescription)) {
                                                        if (holder.imgv_arraow != null) {
                                                            holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.plus_arrow);
                                                        }
                                                    } else {
                                                        if (holder.imgv_arraow != null) {
                                                            holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.list_arrow);
                                                        }
                                                    }
                                                } else {
                                                    if (holder.imgv_arraow != null) {
                                                        holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.list_arrow);
                                                    }
                                                }
                                                if (holder.statusImage != null) {
                                                    // 4 is View.INVISIBLE. The status image keeps its
                                                    // space but is not drawn.
                                                    holder.statusImage.setVisibility(4);
                                                }
                                                // With ContentListDescription, the title and
                                                // description go into txt1 as one styled text.
                                                // NewListLayout also hides the two spacer layouts
                                                // and txt2.
                                                if (Constant.isAppSupportContentListDescription(systemId)) {
                                                    if (Constant.isAppSupportNewListLayout(systemId)) {
                                                        if (holder.llDummy1 != null) {
                                                            holder.llDummy1.setVisibility(8);
                                                        }
                                                        if (holder.llDummy2 != null) {
                                                            holder.llDummy2.setVisibility(8);
                                                        }
                                                        if (holder.txt2 != null) {
                                                            holder.txt2.setVisibility(8);
                                                        }
                                                        // -1 is MATCH_PARENT. A height of 0 with weight 10
                                                        // makes the title's height come from its weight
                                                        // share in the parent LinearLayout.
                                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                                                                0, (float) 10.0);
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setLayoutParams(params);
                                                        }
                                                        int titleSize = CommonListActivity.this.getResources()
                                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title);
                                                        int descriptionSize = CommonListActivity.this.getResources()
                                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                                                        if (Constant.isAppSupportListItemTitleAsCaps(systemId)) {
                                                            title = title.toUpperCase();
                                                        }
                                                        SpannableString titleSpan = new SpannableString(title);
                                                        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. The font span
                                                        // below uses flags 0.
                                                        titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 18);
                                                        titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                .getColor(velverio.patron.common.R.color.item_title,
                                                                CommonListActivity.this.getTheme())), 0, title.length(), 18);
                                                        titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(),
                                                                0, title.length(), 0);
                                                        SpannableString descriptionSpan = new SpannableString(description);
                                                        descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize), 0,
                                                                description.length(), 18);
                                                        descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                .getColor(velverio.patron.common.R.color.item_desc,
                                                                CommonListActivity.this.getTheme())), 0, description.length(), 18);
                                                        descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(),
                                                                0, description.length(), 0);
                                                        // The title and description are joined with a
                                                        // newline into one CharSequence. Each part keeps its
                                                        // own size, color and font span inside txt1.
                                                        CharSequence text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setText(text);
                                                            holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                                            // 16 is Gravity.CENTER_VERTICAL.
                                                            holder.txt1.setGravity(16);
                                                            // When both font switches are on, the second call
                                                            // runs last and the multiplier ends up as 1.2.
                                                            if (Constant.isAppSupportBasisGrotesqueTypeFont(systemId)) {
                                                                holder.txt1.setLineSpacing(0.0F, 1.3F);
                                                            }
                                                            if (Constant.isAppSupportCenturyGothicTypeFont(systemId)) {
                                                                holder.txt1.setLineSpacing(0.0F, 1.2F);
                                                            }
                                                        }
                                                        break bound;
                                                    }
                                                    if (holder.txt2 != null) {
                                                        holder.txt2.setText(description);
                                                    }
                                                    titleText = holder.txt1;
                                                    // A non-null txt1 goes to applyTitle, which sets the
                                                    // item_title color, the title text and the title
                                                    // size.
                                                    if (titleText != null) {
                                                        break applyTitle;
                                                    }
                                                    break bound;
                                                }
                                                // In the ExceptMoreMenu styling, colors come from
                                                // the listItem*Color strings. The row background is
                                                // cast to InsetDrawable, so the layout has to keep
                                                // an inset background.
                                                if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(systemId)) {
                                                    if (holder.txt2 != null) {
                                                        holder.txt2.setText(description);
                                                        holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                                                    }
                                                    if (holder.txt1 != null) {
                                                        holder.txt1.setText(title);
                                                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which
                                                        // matches the pixel value from
                                                        // getDimensionPixelSize.
                                                        holder.txt1.setTextSize(0,
                                                                CommonListActivity.this.getResources()
                                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                        holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                                                    }
                                                    ((InsetDrawable) holder.lyt_root.getBackground())
                                                            .setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                                            PorterDuff.Mode.MULTIPLY);
                                                    // MULTIPLY scales each background pixel by the item
                                                    // color. A white area takes the color exactly, and
                                                    // darker areas stay darker.
                                                    holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                                                    break bound;
                                                }
                                                if (holder.txt1 != null) {
                                                    holder.txt1.setText(title);
                                                    holder.txt1.setTextSize(0,
                                                            CommonListActivity.this.getResources()
                                                            .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                }
                                                if (holder.txt2 != null) {
                                                    holder.txt2.setText(description);
                                                    // The description is capped at three lines, with an
                                                    // ellipsis at the end.
                                                    holder.txt2.setMaxLines(3);
                                                    holder.txt2.setEllipsize(TextUtils.TruncateAt.END);
                                                    // Here txt2 is sized with the description dimension
                                                    // at applyTextSize. txt1 was sized just above.
                                                    sizedText = holder.txt2;
                                                    resources = CommonListActivity.this.getResources();
                                                    textSizeDimen = velverio.patron.common.R.dimen.list_text_description;
                                                    break applyTextSize;
                                                }
                                                break bound;
                                            }
                                            // Code 7 skips to the shared binding at the end of
                                            // commonList.
                                            if (activityInt != 7) {
                                                if (activityInt != 8) {
                                                    // Code 32 binds in the else branch, and code 8 binds
                                                    // after this if.
                                                    if (activityInt != 32) {
                                                        switch (activityInt) {
                                                            case 10:
                                                            case 11:
                                                            case 12:
                                                            case 13:
                                                            case 18:
                                                            case 19:
                                                            case 20:
                                                            case 21:
                                                            case 22:
                                                            case 23:
                                                            case 24:
                                                            case 25:
                                                            case 26:
                                                            case 27:
                                                                // These codes leave commonList and bind in the
                                                                // shared code. Any other code reaches break bound
                                                                // below with nothing bound.
                                                                break commonList;
                                                            default:
                                                                break;
                                                        }
                                                    } else {
                                                        HashMap<String, String> map = this.items.get(position);
                                                        CommApp.RxCommLog(" giftshop ");
                                                        CommApp app = CommonListActivity.this.commApp;
                                                        if (app != null) {
                                                            systemId = app.getAppSystemId().toLowerCase();
                                                        }
                                                        String giftGroup = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                                                        String giftGroupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                                                        String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                                                        String itemTitle = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                                                        String itemDescription = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                                                        String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                                                        CommonListActivity.this.getVenueThemeforListItems(venueId);
                                                        // Code 32 binds its group headers in place, without
                                                        // the jump to the end.
                                                        if (giftGroup.length() > 0 && Constant.isAppSupportListHeader(systemId)) {
                                                            CommonListActivity.this.setListGroupHeader(holder.headerText, giftGroup,
                                                                    giftGroupImageUrl, holder.groupImage,
                                                                    CommonListActivity.this.headerDisplayOptions);
                                                        } else {
                                                            if (Constant.isAppSupportPreviewImagesWithRoundCorner(systemId)) {
                                                                holder.cardview_list.setCardBackgroundColor(Color.parseColor("#00000000"));
                                                                holder.cardview_list.setCardElevation(0.0F);
                                                            }
                                                            CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage,
                                                                    holder.imgBorder, holder.imgPreview,
                                                                    CommonListActivity.this.displayOptions,
                                                                    CommonListActivity.this.activityInt);
                                                            CommonListActivity.this.setVenueTag(holder.venueTag, venueId);
                                                            if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(systemId)) {
                                                                if (holder.txt2 != null) {
                                                                    holder.txt2.setText(itemDescription);
                                                                    holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                                                                }
                                                                if (holder.lyt_root != null) {
                                                                    InsetDrawable background = (InsetDrawable) holder.lyt_root.getBackground();
                                                                    if (background != null) {
                                                                        background.setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                                                                PorterDuff.Mode.MULTIPLY);
                                                                    }
                                                                }
                                                                holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                                                                if (holder.txt1 != null) {
                                                                    holder.txt1.setText(itemTitle);
                                                                    holder.txt1.setTextSize(0,
                                                                            CommonListActivity.this.getResources()
                                                                            .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                                    holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                                                                }
                                                            } else {
                                                                if (holder.txt2 != null) {
                                                                    holder.txt2.setVisibility(8);
                                                                }
                                                                // The title fills the width with a weight-based
                                                                // height, and txt2 is gone, as in the other
                                                                // single-text layouts.
                                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                                                                        0, (float) 10.0);
                                                                if (holder.txt1 != null) {
                                                                    holder.txt1.setLayoutParams(params);
                                                                    holder.txt1.setTextColor(CommonListActivity.this.getResources()
                                                                            .getColor(velverio.patron.common.R.color.item_title,
                                                                            CommonListActivity.this.getTheme()));
                                                                    holder.txt1.setText(itemTitle);
                                                                    holder.txt1.setTextSize(0,
                                                                            CommonListActivity.this.getResources()
                                                                            .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                                    holder.txt1.setGravity(16);
                                                                }
                                                            }
                                                        }
                                                    }
                                                    break bound;
                                                }
                                                // Code 8 rows: the status image, ribbon, ticket
                                                // badge, tags and text all depend on printability,
                                                // game type, print location and status.
                                                HashMap<String, String> map = this.items.get(position);
                                                CommApp.RxCommLog(" my offers ");
                                                CommApp app = CommonListActivity.this.commApp;
                                                String appSystemId;
                                                if (app != null) {
                                                    appSystemId = app.getAppSystemId();
                                                } else {
                                                    appSystemId = "";
                                                }
                                                String offerGroup = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                                                String offerGroupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                                                String status = CommApp.ReplaceNullsWithEmpty(map.get("status"));
                                                String compType = CommApp.ReplaceNullsWithEmpty(map.get("compType"));
                                                String printLocation = CommApp.ReplaceNullsWithEmpty(map.get("printLocation"));
                                                String isPrintable = CommApp.ReplaceNullsWithEmpty(map.get("isPrintable"));
                                                String enhancedPrevURL = CommApp.ReplaceNullsWithEmpty(map.get("enhancedPrevURL"));
                                                String rxSmartCode = CommApp.ReplaceNullsWithEmpty(map.get("rxSmartCode"));
                                                String actionDescription = CommApp.ReplaceNullsWithEmpty(map.get("action_description"));
                                                String actionType = CommApp.ReplaceNullsWithEmpty(map.get("action_type"));
                                                String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                                                String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                                                String offerTitle = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                                                String offerDescription = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                                                String validTo = CommApp.ReplaceNullsWithEmpty(map.get("validto"));
                                                String compTags = CommApp.ReplaceNullsWithEmpty(map.get("comptags"));
                                                // Keep this ahead of the color reads in this branch;
                                                // they use the activity's color fields as they stand
                                                // after the call.
                                                CommonListActivity.this.getVenueThemeforListItems(venueId);
                                                if (offerGroup != null && offerGroup.length() > 0
                                                        && Constant.isAppSupportListHeader(appSystemId)) {
                                                    CommonListActivity.this.setListGroupHeader(holder.headerText, offerGroup,
                                                            offerGroupImageUrl, holder.groupImage,
                                                            CommonListActivity.this.headerDisplayOptions);
                                                } else {
                                                    if (Constant.isAppSupportPreviewImagesWithRoundCorner(appSystemId)) {
                                                        // The same transparent, flat card treatment as the
                                                        // other lists, applied to the ticket card.
                                                        holder.cvTicket.setCardBackgroundColor(Color.parseColor("#00000000"));
                                                        holder.cvTicket.setCardElevation(0.0F);
                                                    }
                                                    // The label defaults to ticket_list and switches to
                                                    // eticket_list below for rows that are not
                                                    // printable.
                                                    String ticketLabel = CommonListActivity.this.getResources()
                                                            .getString(velverio.patron.common.R.string.ticket_list);
                                                    // Only "1" is printable here. An empty or missing
                                                    // value makes this an e-ticket row below.
                                                    boolean printable = isPrintable.equals("1");
                                                    // compType is not trimmed in this branch before the
                                                    // GAME compare.
                                                    boolean isGame = compType.toUpperCase().equals("GAME");
                                                    rxSmartCode.length();
                                                    enhancedPrevURL.length();
                                                    int hasPrintLocation = printLocation.length() > 0 ? 1 : 0;
                                                    boolean notPrintable = !printable;
                                                    CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage,
                                                            holder.imgBorder, holder.imgPreview, CommonListActivity.this.displayOptions,
                                                            CommonListActivity.this.activityInt);
                                                    // Server theme colors apply only when the app
                                                    // supports them and the user is registered. The two
                                                    // ticket colors are read only after
                                                    // getVenueThemeDetails.
                                                    if (Constant.isAppSupportAppThemeFromServer(appSystemId)
                                                            && CommonListActivity.this.commApp.isUserRegistered()) {
                                                        CommonListActivity.this.getVenueThemeDetails(venueId);
                                                        String ticketBackground = CommonListActivity.this.ticketBackgroundColor;
                                                        if (ticketBackground != null && ticketBackground.length() > 0) {
                                                            if (holder.ticketLayout != null) {
                                                                // mutate() gives this view its own copy of the
                                                                // drawable state. Tinting it then does not tint
                                                                // other views that share the same background
                                                                // resource.
                                                                DrawableCompat.setTint(DrawableCompat.wrap(holder.ticketLayout.getBackground()
                                                                        .mutate()),
                                                                        Color.parseColor(CommonListActivity.this.ticketBackgroundColor));
                                                            }
                                                        }
                                                        String ticketText = CommonListActivity.this.ticketTextColor;
                                                        if (ticketText != null && ticketText.length() > 0) {
                                                            holder.txtTickets.setTextColor(Color.parseColor(CommonListActivity.this.ticketTextColor));
                                                        }
                                                    }
                                                    CommApp.RxCommLog("compTags " + compTags);
                                                    if (Constant.isAppSupportPatronTagsInListItems(appSystemId)) {
                                                        // Orientation 0 is HORIZONTAL, so the tags are laid
                                                        // out side by side in one line.
                                                        LinearLayoutManager manager = new LinearLayoutManager(CommonListActivity.this,
                                                                0, false);
                                                        holder.tag_listView.setLayoutManager(manager);
                                                        // compTags holds Base64 text of a JSON object whose
                                                        // "Interest" array lists the tags. An empty decode
                                                        // skips tag binding for this row.
                                                        String decodedTags = CommApp.decodeFromBase64(compTags);
                                                        if (!decodedTags.equals("")) {
                                                            try {
                                                                // A missing "Interest" key or malformed JSON throws
                                                                // JSONException. It is logged, and no adapter is set
                                                                // during this bind.
                                                                JSONArray jsonArray = new JSONObject(decodedTags)
                                                                        .getJSONArray("Interest");
                                                                ArrayList tags = new ArrayList<>();
                                                                if (jsonArray.length() > 0) {
                                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                                        // Each array element becomes a TagModel through its
                                                                        // toString(), so a non-string element is passed as
                                                                        // its JSON text.
                                                                        tags.add(new TagModel(jsonArray.get(i).toString()));
                                                                    }
                                                                }
                                                                // Tags are sorted by Name before fitting, so the
                                                                // tags that fit are the first ones in that order.
                                                                Collections.sort(tags, new Comparator<TagModel>() {
                                                                    @Override
                                                                    public int compare(TagModel first, TagModel second) {
                                                                        return first.Name.compareTo(second.Name);
                                                                    }
                                                                });
                                                                // An empty tag array sets no adapter.
                                                                if (tags.size() > 0) {
                                                                    ArrayList<String> visibleTags = new ArrayList<>();
                                                                    // These are activity fields shared by every row, so
                                                                    // they are reset for each row before measuring.
                                                                    CommonListActivity.this.availableTagWidth = 0;
                                                                    CommonListActivity.this.lastTagWidth = 0;
                                                                    // A start of -1 makes the first width check pass for
                                                                    // any available width of 0 or more. Together with
                                                                    // the two resets above, this keeps one row's result
                                                                    // from depending on the row bound before it.
                                                                    CommonListActivity.this.tagRowUsedWidth = -1;
                                                                    CommonListActivity.this.availableTagWidth = initialWidth;
                                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2,
                                                                            -2);
                                                                    Display defaultDisplay = CommonListActivity.this.getWindowManager()
                                                                            .getDefaultDisplay();
                                                                    Point point = new Point();
                                                                    defaultDisplay.getSize(point);
                                                                    if (Constant.isAppSupportGradientInButton(appSystemId)) {
                                                                        // The available width is the display width minus a
                                                                        // fixed reserve: 340 px with gradient buttons, 280
                                                                        // px otherwise. On a 1080 px wide display that
                                                                        // leaves 740 or 800 px. The value set just above
                                                                        // from initialWidth is replaced here.
                                                                        CommonListActivity.this.availableTagWidth = point.x - 340;
                                                                    } else {
                                                                        CommonListActivity.this.availableTagWidth = point.x - 280;
                                                                    }
                                                                    CommApp.RxCommLog(point.x + " totalwidth "
                                                                            + CommonListActivity.this.availableTagWidth);
                                                                    // keep only the tags that fit in one row
                                                                    for (int i = 0; i < tags.size(); i++) {
                                                                        // Once the lagging used width reaches the shrinking
                                                                        // available width, the remaining tags are skipped
                                                                        // without being measured. The loop still runs to the
                                                                        // end of the list, but it adds nothing more.
                                                                        if (CommonListActivity.this.tagRowUsedWidth < CommonListActivity.this.availableTagWidth) {
                                                                            // The same params object, with 5 px side margins, is
                                                                            // set on every tag view in the loop.
                                                                            params.setMargins(5, 0, 5, 0);
                                                                            TextView tagView = new TextView(CommonListActivity.this);
                                                                            // 48 is Gravity.TOP.
                                                                            tagView.setGravity(48);
                                                                            tagView.setText(((TagModel) tags.get(i)).Name.toString());
                                                                            tagView.getLetterSpacing();
                                                                            tagView.setSingleLine(true);
                                                                            tagView.setTypeface(new TextView_Regular(CommonListActivity.getActivityContext)
                                                                                    .getTypeface());
                                                                            String tagText = CommonListActivity.this.tagTextColor;
                                                                            if (tagText != null && tagText.length() > 0) {
                                                                                // Non-empty tag colors must be strings
                                                                                // Color.parseColor accepts; it throws
                                                                                // IllegalArgumentException otherwise. Empty values
                                                                                // keep the drawable's own colors.
                                                                                tagView.setTextColor(Color.parseColor(CommonListActivity.this.tagTextColor));
                                                                            }
                                                                            tagView.setBackgroundResource(velverio.patron.common.R.drawable.tag_list_bg);
                                                                            // The cast requires tag_list_bg to inflate to a
                                                                            // GradientDrawable, that is, a shape drawable.
                                                                            GradientDrawable background = (GradientDrawable) tagView.getBackground();
                                                                            String tagBackground = CommonListActivity.this.tagBackgroundColor;
                                                                            if (tagBackground != null && tagBackground.length() > 0) {
                                                                                background.setColor(Color.parseColor(CommonListActivity.this.tagBackgroundColor));
                                                                            }
                                                                            // The one-argument setTextSize takes scaled pixels,
                                                                            // so tags use 11 sp.
                                                                            tagView.setTextSize(11.0F);
                                                                            // measure(0, 0) passes UNSPECIFIED specs, so
                                                                            // getMeasuredWidth is the tag's natural single-line
                                                                            // width. The 5 px margins in params are not part of
                                                                            // it.
                                                                            tagView.measure(0, 0);
                                                                            tagView.setLayoutParams(params);
                                                                            int measuredWidth = tagView.getMeasuredWidth();
                                                                            int availableWidth = CommonListActivity.this.availableTagWidth;
                                                                            CommApp.RxCommLog(measuredWidth + " mTotalWidth " + availableWidth
                                                                                    + " twdith " + (measuredWidth < availableWidth));
                                                                            // A tag as wide as the space left, or wider, ends
                                                                            // the loop. Tags after it are not tried, even
                                                                            // narrower ones.
                                                                            if (measuredWidth >= availableWidth) {
                                                                                break;
                                                                            }
                                                                            visibleTags.add(((TagModel) tags.get(i)).Name.toString());
                                                                            // tagRowUsedWidth adds the width of the previous
                                                                            // tag, so it trails the row by one tag. Worked
                                                                            // example with 800 px available, a 20 px gap and
                                                                            // tags of 150, 200 and 300 px. After the first tag,
                                                                            // used is -1 and available is 630. After the second,
                                                                            // used is 149 and available is 410. After the third,
                                                                            // used is 349 and available is 90. A fourth tag is
                                                                            // then skipped, because 349 is not below 90.
                                                                            CommonListActivity.this.tagRowUsedWidth += CommonListActivity.this.lastTagWidth;
                                                                            CommonListActivity.this.lastTagWidth = tagView.getMeasuredWidth();
                                                                            // Each accepted tag also uses up a fixed gap beyond
                                                                            // its measured width: 40 px with gradient buttons,
                                                                            // 20 px otherwise.
                                                                            if (Constant.isAppSupportGradientInButton(appSystemId)) {
                                                                                CommonListActivity.this.availableTagWidth = CommonListActivity.this.availableTagWidth
                                                                                        - CommonListActivity.this.lastTagWidth - 40;
                                                                            } else {
                                                                                CommonListActivity.this.availableTagWidth = CommonListActivity.this.availableTagWidth
                                                                                        - CommonListActivity.this.lastTagWidth - 20;
                                                                            }
                                                                        }
                                                                    }
                                                                    // The adapter receives the full sorted tag list and,
                                                                    // separately, the names that fit in the row.
                                                                    TagAdapter adapter = new TagAdapter(CommonListActivity.this, tags,
                                                                            visibleTags, CommonListActivity.this.tagTextColor,
                                                                            CommonListActivity.this.tagBackgroundColor);
                                                                    holder.tag_listView.setAdapter(adapter);
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                CommApp.RxCommLog(" JSONException " + e.getMessage());
                                                            }
                                                        }
                                                    }
                                                    // E-ticket rows show the eticket ribbon and use the
                                                    // eticket label. The print location text and both
                                                    // print-location backgrounds are cleared to
                                                    // transparent.
                                                    if (notPrintable) {
                                                        if (holder.ribbonImage != null) {
                                                            holder.ribbonImage.setImageResource(velverio.patron.common.R.drawable.eticket);
                                                        }
                                                        ticketLabel = CommonListActivity.this.getResources()
                                                                .getString(velverio.patron.common.R.string.eticket_list);
                                                        if (holder.txtTop_loc != null) {
                                                            holder.txtTop_loc.setText("");
                                                            holder.txtTop_loc.setBackgroundColor(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.transparent,
                                                                    CommonListActivity.this.getTheme()));
                                                        }
                                                        if (holder.printLocArrowLayout != null) {
                                                            holder.printLocArrowLayout.setBackgroundColor(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.transparent,
                                                                    CommonListActivity.this.getTheme()));
                                                        }
                                                    } else {
                                                        if (holder.txtTop_loc != null) {
                                                            holder.txtTop_loc.setText(printLocation);
                                                            holder.txtTop_loc.setEllipsize(TextUtils.TruncateAt.END);
                                                            holder.txtTop_loc.setGravity(16);
                                                            holder.txtTop_loc.setMaxLines(2);
                                                        }
                                                        // Status images apply only to non-game rows that
                                                        // have a print location. The status compares are
                                                        // case-sensitive, and any other status sets no image
                                                        // here.
                                                        if (!isGame && hasPrintLocation != 0) {
                                                            if (status != null && status.equals("EXPIRED")) {
                                                                if (holder.statusImage != null) {
                                                                    holder.statusImage.setImageResource(velverio.patron.common.R.drawable.expired);
                                                                }
                                                            } else if (status != null && status.equals("REDEEMED")) {
                                                                if (holder.statusImage != null) {
                                                                    holder.statusImage.setImageResource(velverio.patron.common.R.drawable.redeemed);
                                                                }
                                                            } else if (status != null && status.equals("NEW")) {
                                                                // NEW is shown on the ribbon image, not on the
                                                                // status image.
                                                                if (holder.ribbonImage != null) {
                                                                    holder.ribbonImage.setImageResource(velverio.patron.common.R.drawable.new_ribbon);
                                                                }
                                                            }
                                                        } else {
                                                            // Game rows show the game ribbon. Game rows and rows
                                                            // without a print location both get an empty,
                                                            // transparent print-location area.
                                                            if (isGame) {
                                                                if (holder.ribbonImage != null) {
                                                                    holder.ribbonImage.setImageResource(velverio.patron.common.R.drawable.game_ribbon);
                                                                }
                                                            }
                                                            if (holder.txtTop_loc != null) {
                                                                holder.txtTop_loc.setText("");
                                                                holder.txtTop_loc.setBackgroundColor(CommonListActivity.this.getResources()
                                                                        .getColor(velverio.patron.common.R.color.transparent,
                                                                        CommonListActivity.this.getTheme()));
                                                            }
                                                            if (holder.printLocArrowLayout != null) {
                                                                holder.printLocArrowLayout.setBackgroundColor(CommonListActivity.this.getResources()
                                                                        .getColor(velverio.patron.common.R.color.transparent,
                                                                        CommonListActivity.this.getTheme()));
                                                            }
                                                        }
                                                    }
                                                    if (Constant.isAppSupportPlusSymbolForListView(appSystemId)) {
                                                        if (CommonListActivity.this.hasPlusAction(actionDescription)) {
                                                            if (holder.imgv_arraow != null) {
                                                                holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.plus_arrow);
                                                            }
                                                        } else {
                                                            if (holder.imgv_arraow != null) {
                                                                holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.list_arrow);
                                                            }
                                                        }
                                                    } else {
                                                        if (holder.ribbonImage != null) {
                                                            holder.ribbonImage.setVisibility(4);
                                                        }
                                                    }
                                                    // A missing or empty "ticket" is passed as an empty
                                                    // string. The count is then whatever
                                                    // parseStringToInteger returns for it.
                                                    int ticketCount = CommApp.parseStringToInteger(map.get("ticket")
                                                            != null && map.get("ticket").length() > 0
                                                            ? map.get("ticket") : "");
                                                    // The badge text is the label, a space and the
                                                    // count: with label L and ticket "3" it reads "L 3".
                                                    // The steps below can overwrite it, so they have to
                                                    // stay after this one.
                                                    if (holder.txtTickets != null) {
                                                        String ticketText = ticketLabel + " " + ticketCount;
                                                        holder.txtTickets.setVisibility(0);
                                                        holder.txtTickets.setText(ticketText);
                                                    }
                                                    // GAME rows replace the count in one of three ways,
                                                    // depending on the app switches: the text "GAME", an
                                                    // empty text, or an empty badge that is hidden.
                                                    if (compType.toUpperCase().equals("GAME") && holder.txtTickets != null) {
                                                        if (Constant.isAppSupportGameTextInMyOfferList(appSystemId)) {
                                                            holder.txtTickets.setText("GAME");
                                                        } else if (Constant.isAppSupportVenueItemTags(appSystemId)) {
                                                            holder.txtTickets.setText("");
                                                        } else {
                                                            holder.txtTickets.setText("");
                                                            // 8 is View.GONE.
                                                            BaseActivity.getActivityContext.handleNullViewAndSetVisibility(holder.txtTickets,
                                                                    8);
                                                        }
                                                    }
                                                    // Arrow visibility is decided per app here, after
                                                    // the arrow image was chosen above.
                                                    if (Constant.isAppSupportArrowInMyOffersList(appSystemId)) {
                                                        if (holder.imgv_arraow != null) {
                                                            holder.imgv_arraow.setVisibility(0);
                                                        }
                                                    } else {
                                                        if (holder.imgv_arraow != null) {
                                                            holder.imgv_arraow.setVisibility(4);
                                                        }
                                                    }
                                                    // Both images are made visible on every bind of this
                                                    // layout. Which drawable they show was decided
                                                    // above.
                                                    if (holder.statusImage != null) {
                                                        holder.statusImage.setVisibility(0);
                                                    }
                                                    if (holder.ribbonImage != null) {
                                                        holder.ribbonImage.setVisibility(0);
                                                    }
                                                    // The action type is upper-cased before the compare,
                                                    // so any case of "points" counts. POINTS actions and
                                                    // a zero count hide the badge, except in venue-tag
                                                    // apps, which keep an empty badge visible.
                                                    if ((actionType != null && actionType.toUpperCase().equals("POINTS")
                                                            || ticketCount == 0) && holder.txtTickets != null) {
                                                        if (Constant.isAppSupportVenueItemTags(appSystemId)) {
                                                            holder.txtTickets.setText("");
                                                            holder.txtTickets.setVisibility(0);
                                                        } else {
                                                            holder.txtTickets.setVisibility(8);
                                                        }
                                                    }
                                                    // ContentListDescription moves the title and
                                                    // description into txt1 as spans and hides the
                                                    // spacers and txt2.
                                                    if (Constant.isAppSupportContentListDescription(appSystemId)) {
                                                        if (holder.llDummy1 != null) {
                                                            holder.llDummy1.setVisibility(8);
                                                        }
                                                        if (holder.llDummy2 != null) {
                                                            holder.llDummy2.setVisibility(8);
                                                        }
                                                        if (holder.txt2 != null) {
                                                            holder.txt2.setVisibility(8);
                                                        }
                                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                                                                0, (float) 10.0);
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setLayoutParams(params);
                                                        }
                                                        int titleSize = CommonListActivity.this.getResources()
                                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title);
                                                        int descriptionSize = CommonListActivity.this.getResources()
                                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                                                        if (Constant.isAppSupportListItemTitleAsCaps(appSystemId)) {
                                                            offerTitle = offerTitle.toUpperCase();
                                                        }
                                                        CharSequence text;
                                                        // This switch only changes the two colors, myoffer_*
                                                        // versus item_*. Sizes, fonts and the newline join
                                                        // are the same in both branches.
                                                        if (Constant.isAppSupportTicketCountInMyOffersListTitleDescDiffColor(appSystemId)) {
                                                            SpannableString titleSpan = new SpannableString(offerTitle);
                                                            titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0,
                                                                    offerTitle.length(), 18);
                                                            titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.myoffer_titlec_text_color,
                                                                    CommonListActivity.this.getTheme())), 0,
                                                                    offerTitle.length(), 18);
                                                            titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(),
                                                                    0, offerTitle.length(), 0);
                                                            SpannableString descriptionSpan = new SpannableString(offerDescription);
                                                            descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize),
                                                                    0, offerDescription.length(), 18);
                                                            descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.myoffer_desc_text_color,
                                                                    CommonListActivity.this.getTheme())), 0,
                                                                    offerDescription.length(), 18);
                                                            descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(),
                                                                    0, offerDescription.length(), 0);
                                                            text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                                                        } else {
                                                            SpannableString titleSpan = new SpannableString(offerTitle);
                                                            titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0,
                                                                    offerTitle.length(), 18);
                                                            titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.item_title,
                                                                    CommonListActivity.this.getTheme())), 0,
                                                                    offerTitle.length(), 18);
                                                            titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(),
                                                                    0, offerTitle.length(), 0);
                                                            SpannableString descriptionSpan = new SpannableString(offerDescription);
                                                            descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize),
                                                                    0, offerDescription.length(), 18);
                                                            descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.item_desc,
                                                                    CommonListActivity.this.getTheme())), 0,
                                                                    offerDescription.length(), 18);
                                                            descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(),
                                                                    0, offerDescription.length(), 0);
                                                            text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                                                        }
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setText(text);
                                                            holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                                            holder.txt1.setGravity(16);
                                                            if (Constant.isAppSupportBasisGrotesqueTypeFont(appSystemId)) {
                                                                holder.txt1.setLineSpacing(0.0F, 1.3F);
                                                            }
                                                            if (Constant.isAppSupportCenturyGothicTypeFont(appSystemId)) {
                                                                holder.txt1.setLineSpacing(0.0F, 1.2F);
                                                            }
                                                        }
                                                    } else if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)) {
                                                        if (holder.txt2 != null) {
                                                            holder.txt2.setText(offerDescription);
                                                            holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                                                        }
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setText(offerTitle);
                                                            holder.txt1.setTextSize(0,
                                                                    CommonListActivity.this.getResources()
                                                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                            holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                                                        }
                                                        ((InsetDrawable) holder.lyt_root.getBackground())
                                                                .setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                                                PorterDuff.Mode.MULTIPLY);
                                                        holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                                                        if (holder.tv_startEndDate != null) {
                                                            // validto is parsed with the pattern
                                                            // yyyy-MM-dd'T'HH:mm:ss and reformatted with
                                                            // dateDisplayFormat. It is shown after the expires
                                                            // string and a space.
                                                            String validity = CommonListActivity.this.formatCompValidityDate(validTo,
                                                                    "yyyy-MM-dd'T'HH:mm:ss", CommonListActivity.this.dateDisplayFormat);
                                                            String expiresText = CommonListActivity.this.getString(velverio.patron.common.R.string.expires)
                                                                    + " " + validity;
                                                            holder.tv_startEndDate.setText(expiresText);
                                                            holder.tv_startEndDate.setTextColor(Color.parseColor(CommonListActivity.this.listItemDateColor));
                                                        }
                                                    } else {
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setText(offerTitle);
                                                            holder.txt1.setTextSize(0,
                                                                    CommonListActivity.this.getResources()
                                                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                        }
                                                        if (holder.txt2 != null) {
                                                            holder.txt2.setText(offerDescription);
                                                            // The description gets two lines unless the app
                                                            // allows three. When three are allowed, no limit is
                                                            // set here and the layout's own limit stays.
                                                            if (!Constant.isAppSupportPromotionEventDescriptionThreeLines(appSystemId)) {
                                                                holder.txt2.setMaxLines(2);
                                                            }
                                                            // With both spacing switches on, the DDin value of
                                                            // 1.2 is set last and wins.
                                                            if (Constant.isAppSupportListItemDescriptionTextWithLineSpace(appSystemId)) {
                                                                holder.txt2.setLineSpacing(0.0F, 1.1F);
                                                            }
                                                            if (Constant.isAppSupportDDinTrueTypeFont(appSystemId)) {
                                                                holder.txt2.setLineSpacing(0.0F, 1.2F);
                                                            }
                                                            holder.txt2.setTextSize(0,
                                                                    CommonListActivity.this.getResources()
                                                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description));
                                                        }
                                                    }
                                                }
                                                CommApp deepLinkApp = CommonListActivity.this.commApp;
                                                // a single offer opened from a scan deep link goes straight to the result dialog
                                                if (deepLinkApp != null && deepLinkApp.isFromDevScanDeepLink && this.items.size() == 1) {
                                                    CommApp smartPrintApp = CommonListActivity.this.commApp;
                                                    // Only RXSMARTPRINT apps take this route. It runs
                                                    // inside getView, so it fires whenever this single
                                                    // row is bound while isFromDevScanDeepLink is set.
                                                    if (smartPrintApp.RXSMARTPRINT) {
                                                        // The system id and the five sub-system ids are
                                                        // copied into the activity fields before the dialog
                                                        // opens, as the offer tap path does.
                                                        CommonListActivity.this.mainSID = smartPrintApp.getAppSystemId();
                                                        CommonListActivity.this.subSID1 = CommonListActivity.this.commApp.getAppSubSystemId1();
                                                        CommonListActivity.this.subSID2 = CommonListActivity.this.commApp.getAppSubSystemId2();
                                                        CommonListActivity.this.subSID3 = CommonListActivity.this.commApp.getAppSubSystemId3();
                                                        CommonListActivity.this.subSID4 = CommonListActivity.this.commApp.getAppSubSystemId4();
                                                        CommonListActivity.this.subSID5 = CommonListActivity.this.commApp.getAppSubSystemId5();
                                                        // The first row's venue id is lowercased for
                                                        // sidToSmartPrint, like the lowercased id the offer
                                                        // tap stores.
                                                        CommApp.sidToSmartPrint = this.items.get(0).get("venueid")
                                                                .toLowerCase();
                                                        CommonListActivity.this.compTitle = this.items.get(0).get("title");
                                                        CommApp.rxSmartCodeValue = this.items.get(0).get("rxSmartCode");
                                                        CommApp.isInScanScreen = true;
                                                        CommonListActivity.this.showResultDialogue(CommonListActivity.this.scanResult);
                                                    }
                                                }
                                                break bound;
                                            }
                                        }
                                    }
                                    // Shared binding for codes 5, 7, 10–13 and 18–27. Grouped rows
                                    // with header support become section headers right away.
                                    HashMap<String, String> map = this.items.get(position);
                                    CommApp app = CommonListActivity.this.commApp;
                                    if (app != null) {
                                        systemId = app.getAppSystemId();
                                    }
                                    groupId = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                                    groupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                                    String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                                    String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                                    title = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                                    String description = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                                    String actionDescription = CommApp.ReplaceNullsWithEmpty(map.get("action_description"));
                                    CommonListActivity.this.getVenueThemeforListItems(venueId);
                                    CommApp.RxCommLog(" groupID " + groupId);
                                    if (groupId != null && groupId.length() > 0 && Constant.isAppSupportListHeader(systemId)) {
                                        CommonListActivity.this.setListGroupHeader(holder.headerText, groupId, groupImageUrl,
                                                holder.groupImage, CommonListActivity.this.headerDisplayOptions);
                                        break bound;
                                    }
                                    if (Constant.isAppSupportPreviewImagesWithRoundCorner(systemId)) {
                                        holder.cardview_list.setCardBackgroundColor(Color.parseColor("#00000000"));
                                        holder.cardview_list.setCardElevation(0.0F);
                                    }
                                    CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage, holder.imgBorder,
                                            holder.imgPreview, CommonListActivity.this.displayOptions,
                                            CommonListActivity.this.activityInt);
                                    // Code 7 rows never get a venue tag. Their layouts have no
                                    // venue tag view looked up.
                                    if (CommonListActivity.this.activityInt != 7) {
                                        CommonListActivity.this.setVenueTag(holder.venueTag, venueId);
                                    }
                                    if (Constant.isAppSupportPlusSymbolForListView(systemId)) {
                                        if (CommonListActivity.this.hasPlusAction(actionDescription)) {
                                            if (holder.imgv_arraow != null) {
                                                holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.plus_arrow);
                                            }
                                        } else {
                                            if (holder.imgv_arraow != null) {
                                                holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.list_arrow);
                                            }
                                        }
                                    }
                                    if (holder.statusImage != null) {
                                        holder.statusImage.setVisibility(4);
                                    }
                                    if (!Constant.isAppSupportContentListDescription(systemId)) {
                                        // Code 7 never takes the ExceptMoreMenu styling. It uses
                                        // the More-menu colors in the else branch.
                                        if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(systemId)
                                                && CommonListActivity.this.activityInt != 7) {
                                            if (holder.txt2 != null) {
                                                holder.txt2.setText(description);
                                                holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                                            }
                                            if (holder.txt1 != null) {
                                                holder.txt1.setText(title);
                                                holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                                            }
                                            ((InsetDrawable) holder.lyt_root.getBackground())
                                                    .setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                                    PorterDuff.Mode.MULTIPLY);
                                            holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                                        } else {
                                            if (holder.txt2 != null) {
                                                holder.txt2.setVisibility(8);
                                            }
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0,
                                                    (float) 10.0);
                                            if (holder.txt1 != null) {
                                                // Called before the moreMenu*Color fields are read
                                                // just below.
                                                CommonListActivity.this.getVenueThemeforMoreMenu();
                                                holder.txt1.setLayoutParams(params);
                                                if (CommonListActivity.this.activityInt == 7) {
                                                    // Code 7 colors its title, divider and arrow from
                                                    // the moreMenu color strings. Other codes use the
                                                    // item_title color.
                                                    holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.moreMenuTextColor));
                                                    holder.dummyView.setBackgroundColor(Color.parseColor(CommonListActivity.this.moreMenuDividerColor));
                                                    holder.imgv_arraow.setColorFilter(Color.parseColor(CommonListActivity.this.moreMenuArrowColor));
                                                } else {
                                                    holder.txt1.setTextColor(CommonListActivity.this.getResources()
                                                            .getColor(velverio.patron.common.R.color.item_title,
                                                            CommonListActivity.this.getTheme()));
                                                }
                                                holder.txt1.setText(title);
                                                holder.txt1.setTextSize(0,
                                                        CommonListActivity.this.getResources()
                                                        .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                holder.txt1.setGravity(16);
                                            }
                                        }
                                        if (holder.txt2 != null && !Constant.isAppSupportListItemTitleBold(systemId)) {
                                            Constant.isAppSupportContentListDescription(systemId);
                                        }
                                        break bound;
                                    }
                                    // NewListLayout puts the title and description into txt1 as
                                    // spans and hides the spacers and txt2.
                                    if (Constant.isAppSupportNewListLayout(systemId)) {
                                        if (holder.llDummy1 != null) {
                                            holder.llDummy1.setVisibility(8);
                                        }
                                        if (holder.llDummy2 != null) {
                                            holder.llDummy2.setVisibility(8);
                                        }
                                        if (holder.txt2 != null) {
                                            holder.txt2.setVisibility(8);
                                        }
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0,
                                                (float) 10.0);
                                        if (holder.txt1 != null) {
                                            holder.txt1.setLayoutParams(params);
                                        }
                                        int titleSize = CommonListActivity.this.getResources()
                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title);
                                        int descriptionSize = CommonListActivity.this.getResources()
                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                                        if (Constant.isAppSupportListItemTitleAsCaps(systemId)) {
                                            title = title.toUpperCase();
                                        }
                                        SpannableString titleSpan = new SpannableString(title);
                                        titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 18);
                                        titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                .getColor(velverio.patron.common.R.color.item_title,
                                                CommonListActivity.this.getTheme())), 0, title.length(), 18);
                                        titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(), 0,
                                                title.length(), 0);
                                        SpannableString descriptionSpan = new SpannableString(description);
                                        descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize), 0, description.length(), 18);
                                        descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                .getColor(velverio.patron.common.R.color.item_desc,
                                                CommonListActivity.this.getTheme())), 0, description.length(), 18);
                                        descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(),
                                                0, description.length(), 0);
                                        CharSequence text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                                        if (holder.txt1 != null) {
                                            holder.txt1.setText(text);
                                            holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                            holder.txt1.setGravity(16);
                                            if (Constant.isAppSupportBasisGrotesqueTypeFont(systemId)) {
                                                holder.txt1.setLineSpacing(0.0F, 1.3F);
                                            }
                                            if (Constant.isAppSupportCenturyGothicTypeFont(systemId)) {
                                                holder.txt1.setLineSpacing(0.0F, 1.2F);
                                            }
                                        }
                                        break bound;
                                    }
                                    // Plain layout: txt2 gets the description and txt1 goes to
                                    // applyTitle. Binding ends here if txt1 is missing.
                                    if (holder.txt2 != null) {
                                        holder.txt2.setText(description);
                                    }
                                    titleText = holder.txt1;
                                    if (titleText == null) {
                                        break bound;
                                    }
                                } else {
                                    // Code 3 rows: grouped rows with header support jump to
                                    // setListGroupHeader at the end. Other rows bind like the
                                    // shared code, but without arrow handling.
                                    HashMap<String, String> map = this.items.get(position);
                                    CommApp.RxCommLog(" weekly activites ");
                                    CommApp app = CommonListActivity.this.commApp;
                                    if (app != null) {
                                        systemId = app.getAppSystemId();
                                    }
                                    groupId = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                                    groupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                                    String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                                    String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                                    title = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                                    String description = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                                    CommonListActivity.this.getVenueThemeforListItems(venueId);
                                    if (groupId != null && groupId.length() > 0 && Constant.isAppSupportListHeader(systemId)) {
                                        break groupHeader;
                                    }
                                    if (Constant.isAppSupportPreviewImagesWithRoundCorner(systemId)) {
                                        holder.cardview_list.setCardBackgroundColor(Color.parseColor("#00000000"));
                                        holder.cardview_list.setCardElevation(0.0F);
                                    }
                                    CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage, holder.imgBorder,
                                            holder.imgPreview, CommonListActivity.this.displayOptions,
                                            CommonListActivity.this.activityInt);
                                    CommonListActivity.this.setVenueTag(holder.venueTag, venueId);
                                    if (!Constant.isAppSupportContentListDescription(systemId)) {
                                        if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(systemId)) {
                                            if (holder.txt2 != null) {
                                                holder.txt2.setText(description);
                                                holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                                            }
                                            if (holder.txt1 != null) {
                                                holder.txt1.setText(title);
                                                holder.txt1.setTextSize(0,
                                                        CommonListActivity.this.getResources()
                                                        .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                                            }
                                            ((InsetDrawable) holder.lyt_root.getBackground())
                                                    .setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                                    PorterDuff.Mode.MULTIPLY);
                                            holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                                            // The prefix here is the literal "Offers expires ",
                                            // while codes 1 and 2 use the offer_expires string.
                                            // end_date is reformatted from yyyy-MM-dd'T'HH:mm:ss
                                            // with dateDisplayFormat.
                                            if (holder.tv_startEndDate != null) {
                                                String endDateText = CommonListActivity.this.formatCompValidityDate(map.get("end_date"),
                                                        "yyyy-MM-dd'T'HH:mm:ss", CommonListActivity.this.dateDisplayFormat);
                                                String expiresText = new StringBuilder().append("Offers expires ")
                                                        .append(endDateText).toString();
                                                holder.tv_startEndDate.setText(expiresText);
                                                holder.tv_startEndDate.setTextColor(Color.parseColor(CommonListActivity.this.listItemDateColor));
                                            }
                                            break bound;
                                        }
                                        if (holder.txt2 != null) {
                                            holder.txt2.setVisibility(8);
                                        }
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0,
                                                (float) 10.0);
                                        if (holder.txt1 != null) {
                                            holder.txt1.setLayoutParams(params);
                                            holder.txt1.setTextColor(CommonListActivity.this.getResources()
                                                    .getColor(velverio.patron.common.R.color.item_title,
                                                    CommonListActivity.this.getTheme()));
                                            holder.txt1.setText(title);
                                            holder.txt1.setTextSize(0,
                                                    CommonListActivity.this.getResources()
                                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                            holder.txt1.setGravity(16);
                                        }
                                        break bound;
                                    }
                                    if (Constant.isAppSupportNewListLayout(systemId)) {
                                        if (holder.llDummy1 != null) {
                                            holder.llDummy1.setVisibility(8);
                                        }
                                        if (holder.llDummy2 != null) {
                                            holder.llDummy2.setVisibility(8);
                                        }
                                        if (holder.txt2 != null) {
                                            holder.txt2.setVisibility(8);
                                        }
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0,
                                                (float) 10.0);
                                        if (holder.txt1 != null) {
                                            holder.txt1.setLayoutParams(params);
                                        }
                                        int titleSize = CommonListActivity.this.getResources()
                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title);
                                        int descriptionSize = CommonListActivity.this.getResources()
                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                                        if (Constant.isAppSupportListItemTitleAsCaps(systemId)) {
                                            title = title.toUpperCase();
                                        }
                                        SpannableString titleSpan = new SpannableString(title);
                                        titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 18);
                                        titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                .getColor(velverio.patron.common.R.color.item_title,
                                                CommonListActivity.this.getTheme())), 0, title.length(), 18);
                                        titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(), 0,
                                                title.length(), 0);
                                        SpannableString descriptionSpan = new SpannableString(description);
                                        descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize), 0, description.length(), 18);
                                        descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                .getColor(velverio.patron.common.R.color.item_desc,
                                                CommonListActivity.this.getTheme())), 0, description.length(), 18);
                                        descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(),
                                                0, description.length(), 0);
                                        CharSequence text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                                        if (holder.txt1 != null) {
                                            holder.txt1.setText(text);
                                            holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                            holder.txt1.setGravity(16);
                                            if (Constant.isAppSupportBasisGrotesqueTypeFont(systemId)) {
                                                holder.txt1.setLineSpacing(0.0F, 1.3F);
                                            }
                                            if (Constant.isAppSupportCenturyGothicTypeFont(systemId)) {
                                                holder.txt1.setLineSpacing(0.0F, 1.2F);
                                            }
                                        }
                                        break bound;
                                    }
                                    if (holder.txt2 != null) {
                                        holder.txt2.setText(description);
                                    }
                                    titleText = holder.txt1;
                                    if (titleText == null) {
                                        break bound;
                                    }
                                }
                            }
                            // applyTitle is reached only with ContentListDescription on and
                            // NewListLayout off, for codes 3, 5, 6, 7, 10–13 and 18–27. By then
                            // titleText is holder.txt1 and is not null.
                            titleText.setTextColor(CommonListActivity.this.getResources()
                                    .getColor(velverio.patron.common.R.color.item_title,
                                    CommonListActivity.this.getTheme()));
                            holder.txt1.setText(title);
                            sizedText = holder.txt1;
                            resources = CommonListActivity.this.getResources();
                            textSizeDimen = velverio.patron.common.R.dimen.list_text_title;
                        }
                        // applyTextSize sizes one view. It is txt1 with the title dimension, or,
                        // from code 6's plain layout, txt2 with the description dimension.
                        sizedText.setTextSize(0, resources.getDimensionPixelSize(textSizeDimen));
                        break bound;
                    }
                    // Codes 1 and 2 bind here. Grouped rows with header support skip the if below
                    // and reach setListGroupHeader.
                    HashMap<String, String> map = this.items.get(position);
                    CommApp.RxCommLog(" special offers ");
                    CommApp app = CommonListActivity.this.commApp;
                    String appSystemId;
                    if (app != null) {
                        appSystemId = app.getAppSystemId();
                    } else {
                        appSystemId = "";
                    }
                    groupId = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                    groupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                    String offerTitle = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                    String offerDescription = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                    String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                    String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                    CommApp.ReplaceNullsWithEmpty(map.get("ishowinapp"));
                    CommApp.ReplaceNullsWithEmpty(map.get("isfavourite"));
                    String compTags = CommApp.ReplaceNullsWithEmpty(map.get("comptags"));
                    CommonListActivity.this.getVenueThemeforListItems(venueId);
                    // Every path inside this if ends with break bound, so only header rows reach
                    // setListGroupHeader below.
                    if (groupId == null || groupId.length() <= 0 || !Constant.isAppSupportListHeader(appSystemId)) {
                        if (Constant.isAppSupportPreviewImagesWithRoundCorner(appSystemId)) {
                            holder.cvPromo.setCardBackgroundColor(Color.parseColor("#00000000"));
                            holder.cvPromo.setCardElevation(0.0F);
                        }
                        CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage, holder.imgBorder,
                                holder.imgPreview, CommonListActivity.this.displayOptions,
                                CommonListActivity.this.activityInt);
                        CommonListActivity.this.setVenueTag(holder.venueTag, venueId);
                        CommApp.RxCommLog("compTags " + compTags);
                        if (Constant.isAppSupportPatronTagsInListItems(appSystemId)) {
                            // Same tag fitting as the code 8 rows, with the same reserves, gaps
                            // and sort.
                            LinearLayoutManager manager = new LinearLayoutManager(CommonListActivity.this, 0, false);
                            holder.tag_listView.setLayoutManager(manager);
                            String decodedTags = CommApp.decodeFromBase64(compTags);
                            if (!decodedTags.equals("")) {
                                try {
                                    JSONArray jsonArray = new JSONObject(decodedTags).getJSONArray("Interest");
                                    ArrayList tags = new ArrayList<>();
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            tags.add(new TagModel(jsonArray.get(i).toString()));
                                        }
                                    }
                                    Collections.sort(tags, new Comparator<TagModel>() {
                                        @Override
                                        public int compare(TagModel first, TagModel second) {
                                            return first.Name.compareTo(second.Name);
                                        }
                                    });
                                    if (tags.size() > 0) {
                                        ArrayList<String> visibleTags = new ArrayList<>();
                                        CommonListActivity.this.availableTagWidth = 0;
                                        CommonListActivity.this.lastTagWidth = 0;
                                        CommonListActivity.this.tagRowUsedWidth = -1;
                                        CommonListActivity.this.availableTagWidth = initialWidth;
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                        Display defaultDisplay = CommonListActivity.this.getWindowManager()
                                                .getDefaultDisplay();
                                        Point point = new Point();
                                        defaultDisplay.getSize(point);
                                        if (Constant.isAppSupportGradientInButton(appSystemId)) {
                                            CommonListActivity.this.availableTagWidth = point.x - 340;
                                        } else {
                                            CommonListActivity.this.availableTagWidth = point.x - 280;
                                        }
                                        CommApp.RxCommLog(point.x + " totalwidth " + CommonListActivity.this.availableTagWidth);
                                        // keep only the tags that fit in one row
                                        for (int i = 0; i < tags.size(); i++) {
                                            if (CommonListActivity.this.tagRowUsedWidth < CommonListActivity.this.availableTagWidth) {
                                                params.setMargins(5, 0, 5, 0);
                                                TextView tagView = new TextView(CommonListActivity.this);
                                                tagView.setGravity(48);
                                                tagView.setText(((TagModel) tags.get(i)).Name.toString());
                                                tagView.getLetterSpacing();
                                                tagView.setSingleLine(true);
                                                tagView.setTypeface(new TextView_Regular(CommonListActivity.getActivityContext)
                                                        .getTypeface());
                                                String tagText = CommonListActivity.this.tagTextColor;
                                                if (tagText != null && tagText.length() > 0) {
                                                    tagView.setTextColor(Color.parseColor(CommonListActivity.this.tagTextColor));
                                                }
                                                tagView.setBackgroundResource(velverio.patron.common.R.drawable.tag_list_bg);
                                                GradientDrawable background = (GradientDrawable) tagView.getBackground();
                                                String tagBackground = CommonListActivity.this.tagBackgroundColor;
                                                if (tagBackground != null && tagBackground.length() > 0) {
                                                    background.setColor(Color.parseColor(CommonListActivity.this.tagBackgroundColor));
                                                }
                                                tagView.setTextSize(11.0F);
                                                tagView.measure(0, 0);
                                                tagView.setLayoutParams(params);
                                                int measuredWidth = tagView.getMeasuredWidth();
                                                int availableWidth = CommonListActivity.this.availableTagWidth;
                                                CommApp.RxCommLog(CommonListActivity.this.availableTagWidth + " twdith "
                                                        + (measuredWidth < availableWidth));
                                                if (measuredWidth >= availableWidth) {
                                                    break;
                                                }
                                                visibleTags.add(((TagModel) tags.get(i)).Name.toString());
                                                CommonListActivity.this.tagRowUsedWidth += CommonListActivity.this.lastTagWidth;
                                                CommonListActivity.this.lastTagWidth = tagView.getMeasuredWidth();
                                                if (Constant.isAppSupportGradientInButton(appSystemId)) {
                                                    CommonListActivity.this.availableTagWidth = CommonListActivity.this.availableTagWidth
                                                            - CommonListActivity.this.lastTagWidth - 40;
                                                } else {
                                                    CommonListActivity.this.availableTagWidth = CommonListActivity.this.availableTagWidth
                                                            - CommonListActivity.this.lastTagWidth - 20;
                                                }
                                                CommApp.RxCommLog("  tv " + CommonListActivity.this.tagRowUsedWidth
                                                        + " itemTitlePromoEvent total  " + CommonListActivity.this.availableTagWidth);
                                            }
                                        }
                                        TagAdapter adapter = new TagAdapter(CommonListActivity.this, tags, visibleTags,
                                                CommonListActivity.this.tagTextColor, CommonListActivity.this.tagBackgroundColor);
                                        holder.tag_listView.setAdapter(adapter);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CommApp.RxCommLog(" JSONException " + e.getMessage());
                                }
                            }
                        }
                        // NewListLayout with validity dates shows the title, the date range and
                        // the description in txt1. Without dates it shows the title and
                        // description only.
                        if (Constant.isAppSupportNewListLayout(appSystemId)) {
                            if (Constant.isAppSupportCompValidityDate(appSystemId)) {
                                // The range text is the start date, " - " and the end date. Both
                                // are reformatted from yyyy-MM-dd'T'HH:mm:ss with
                                // dateDisplayFormat.
                                String validity = CommonListActivity.this.formatCompValidityDate(map.get("start_date"),
                                        "yyyy-MM-dd'T'HH:mm:ss", CommonListActivity.this.dateDisplayFormat) + " - "
                                        + CommonListActivity.this.formatCompValidityDate(map.get("end_date"),
                                        "yyyy-MM-dd'T'HH:mm:ss", CommonListActivity.this.dateDisplayFormat);
                                if (holder.llDummy1 != null) {
                                    holder.llDummy1.setVisibility(8);
                                }
                                if (holder.llDummy2 != null) {
                                    holder.llDummy2.setVisibility(8);
                                }
                                if (holder.txt2 != null) {
                                    holder.txt2.setVisibility(8);
                                }
                                if (holder.tv_startEndDate != null) {
                                    holder.tv_startEndDate.setVisibility(8);
                                }
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, (float) 10.0);
                                if (holder.txt1 != null) {
                                    holder.txt1.setLayoutParams(params);
                                }
                                Resources resources = CommonListActivity.this.getResources();
                                int titleDimen = velverio.patron.common.R.dimen.list_text_title;
                                int titleSize = resources.getDimensionPixelSize(titleDimen);
                                int validitySize = CommonListActivity.this.getResources()
                                        .getDimensionPixelSize(titleDimen);
                                int descriptionSize = CommonListActivity.this.getResources()
                                        .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                                if (Constant.isAppSupportListItemTitleAsCaps(appSystemId)) {
                                    offerTitle = offerTitle.toUpperCase();
                                }
                                SpannableString titleSpan = new SpannableString(offerTitle);
                                titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, offerTitle.length(), 18);
                                titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                        .getColor(velverio.patron.common.R.color.item_title,
                                        CommonListActivity.this.getTheme())), 0, offerTitle.length(), 18);
                                titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(), 0,
                                        offerTitle.length(), 0);
                                SpannableString validitySpan = new SpannableString(validity);
                                validitySpan.setSpan(new AbsoluteSizeSpan(validitySize), 0, validity.length(), 18);
                                validitySpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                        .getColor(velverio.patron.common.R.color.comp_date_color,
                                        CommonListActivity.this.getTheme())), 0, validity.length(), 18);
                                validitySpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(), 0,
                                        validity.length(), 0);
                                SpannableString descriptionSpan = new SpannableString(offerDescription);
                                descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize), 0, offerDescription.length(), 18);
                                descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                        .getColor(velverio.patron.common.R.color.item_desc,
                                        CommonListActivity.this.getTheme())), 0, offerDescription.length(), 18);
                                descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(), 0,
                                        offerDescription.length(), 0);
                                // Three spans are joined by newlines. With a one-line title and
                                // date, the 5-line cap leaves 3 lines for the description, or 2
                                // lines under the Khant cap of 4.
                                CharSequence text = TextUtils.concat(titleSpan, "\n", validitySpan, "\n", descriptionSpan);
                                if (holder.txt1 != null) {
                                    holder.txt1.setText(text);
                                    if (Constant.isAppSupportKhantTypeFont(appSystemId)) {
                                        holder.txt1.setMaxLines(4);
                                    } else {
                                        holder.txt1.setMaxLines(5);
                                    }
                                    holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                    holder.txt1.setGravity(16);
                                    if (Constant.isAppSupportBasisGrotesqueTypeFont(appSystemId)) {
                                        holder.txt1.setLineSpacing(0.0F, 1.3F);
                                    }
                                    if (Constant.isAppSupportCenturyGothicTypeFont(appSystemId)) {
                                        holder.txt1.setLineSpacing(0.0F, 1.2F);
                                    }
                                }
                                break bound;
                            }
                            if (holder.llDummy1 != null) {
                                holder.llDummy1.setVisibility(8);
                            }
                            if (holder.llDummy2 != null) {
                                holder.llDummy2.setVisibility(8);
                            }
                            if (holder.txt2 != null) {
                                holder.txt2.setVisibility(8);
                            }
                            if (holder.tv_startEndDate != null) {
                                holder.tv_startEndDate.setVisibility(8);
                            }
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, (float) 10.0);
                            if (holder.txt1 != null) {
                                holder.txt1.setLayoutParams(params);
                            }
                            int titleSize = CommonListActivity.this.getResources()
                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title);
                            int descriptionSize = CommonListActivity.this.getResources()
                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                            if (Constant.isAppSupportListItemTitleAsCaps(appSystemId)) {
                                offerTitle = offerTitle.toUpperCase();
                            }
                            SpannableString titleSpan = new SpannableString(offerTitle);
                            titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, offerTitle.length(), 18);
                            titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                    .getColor(velverio.patron.common.R.color.item_title,
                                    CommonListActivity.this.getTheme())), 0, offerTitle.length(), 18);
                            titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(), 0,
                                    offerTitle.length(), 0);
                            SpannableString descriptionSpan = new SpannableString(offerDescription);
                            descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize), 0, offerDescription.length(), 18);
                            descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                    .getColor(velverio.patron.common.R.color.item_desc,
                                    CommonListActivity.this.getTheme())), 0, offerDescription.length(), 18);
                            descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(), 0,
                                    offerDescription.length(), 0);
                            CharSequence text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                            if (holder.txt1 != null) {
                                holder.txt1.setText(text);
                                holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                holder.txt1.setGravity(16);
                                if (Constant.isAppSupportBasisGrotesqueTypeFont(appSystemId)) {
                                    holder.txt1.setLineSpacing(0.0F, 1.3F);
                                }
                                if (Constant.isAppSupportCenturyGothicTypeFont(appSystemId)) {
                                    holder.txt1.setLineSpacing(0.0F, 1.2F);
                                }
                            }
                            break bound;
                        }
                        // The ExceptMoreMenu styling for codes 1 and 2 adds an expiry line built
                        // from the offer_expires string and end_date.
                        if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)) {
                            if (holder.txt2 != null) {
                                holder.txt2.setText(offerDescription);
                                holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                            }
                            if (holder.txt1 != null) {
                                holder.txt1.setText(offerTitle);
                                holder.txt1.setTextSize(0,
                                        CommonListActivity.this.getResources()
                                        .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                            }
                            ((InsetDrawable) holder.lyt_root.getBackground())
                                    .setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                    PorterDuff.Mode.MULTIPLY);
                            holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                            if (holder.tv_startEndDate != null) {
                                String endDateText = CommonListActivity.this.formatCompValidityDate(map.get("end_date"),
                                        "yyyy-MM-dd'T'HH:mm:ss", CommonListActivity.this.dateDisplayFormat);
                                StringBuilder builder = new StringBuilder();
                                builder.append(CommonListActivity.this.getString(velverio.patron.common.R.string.offer_expires));
                                String expiresText = builder.append(" ").append(endDateText).toString();
                                holder.tv_startEndDate.setText(expiresText);
                                holder.tv_startEndDate.setTextColor(Color.parseColor(CommonListActivity.this.listItemDateColor));
                            }
                            break bound;
                        }
                        if (holder.txt1 != null) {
                            holder.txt1.setText(offerTitle);
                            holder.txt1.setTextSize(0,
                                    CommonListActivity.this.getResources()
                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                        }
                        if (holder.txt2 != null) {
                            holder.txt2.setText(offerDescription);
                            // Two lines by default. Apps that allow three lines also get a
                            // trailing ellipsis.
                            if (!Constant.isAppSupportPromotionEventDescriptionThreeLines(appSystemId)) {
                                holder.txt2.setMaxLines(2);
                            } else {
                                holder.txt2.setMaxLines(3);
                                holder.txt2.setEllipsize(TextUtils.TruncateAt.END);
                            }
                            holder.txt2.setTextSize(0,
                                    CommonListActivity.this.getResources()
                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description));
                            // With both spacing switches on, the DDin value of 1.2 is set last and
                            // wins.
                            if (Constant.isAppSupportListItemDescriptionTextWithLineSpace(appSystemId)) {
                                holder.txt2.setLineSpacing(0.0F, 1.1F);
                            }
                            if (Constant.isAppSupportDDinTrueTypeFont(appSystemId)) {
                                holder.txt2.setLineSpacing(0.0F, 1.2F);
                            }
                        }
                        break bound;
                    }
                }
                // Reached only by break groupHeader (codes 3 and 6) or by falling out for grouped
                // code 1 and 2 rows. groupId and groupImageUrl are set on both paths.
                CommonListActivity.this.setListGroupHeader(holder.headerText, groupId, groupImageUrl, holder.groupImage,
                        CommonListActivity.this.headerDisplayOptions);
            }
            // A new listener replaces the previous one on each bind, so the captured position
            // always matches the row's current data.
            LinearLayout rootLayout = holder.headerLayout;
            if (rootLayout != null) {
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These click times are static fields on CommApp. The interval is
                        // therefore shared with every other place that reads or writes them, not
                        // kept per list.
                        CommApp.mCurrentClickTime = SystemClock.elapsedRealtime();
                        CommApp.timeDiff = CommApp.mCurrentClickTime - CommApp.mLastClickTime;
                        // ignore taps that come too quickly after the previous one
                        if (CommApp.timeDiff < 1100L) {
                            return;
                        }
                        // The last-click time moves only for accepted taps. With taps at 0, 800
                        // and 1500 ms, the one at 800 is dropped and the one at 1500 is accepted.
                        CommApp.mLastClickTime = SystemClock.elapsedRealtime();
                        CommonListActivity activity = CommonListActivity.this;
                        int clickedActivityInt = activity.activityInt;
                        String smartCodeMessage = "";
                        // Break handled jumps straight to the isSingleTouch reset at the end of
                        // onClick. Code 8 rows run their own offer popup flow here and never reach
                        // the shared navigation code below.
                        handled: {
                            // Codes 1, 2, 3, 5, 6 and 7 skip this if and use the shared navigation
                            // code. Code 8 takes the offer flow. Code 32 and codes 10–13 and 18–27
                            // pass the switch and also reach the shared code. Any other code does
                            // nothing when a row is tapped.
                            if (clickedActivityInt != 1 && clickedActivityInt != 2 && clickedActivityInt != 3
                                    && clickedActivityInt != 5 && clickedActivityInt != 6 && clickedActivityInt != 7) {
                                if (clickedActivityInt == 8) {
                                    CommApp app = activity.commApp;
                                    String appSystemId = app != null ? app.getAppSystemId() : "";
                                    HashMap<String, String> offer = SimpleListAdapter.this.items.get(position);
                                    // An empty "ticket" stays empty here. parseStringToInteger
                                    // decides below what it counts as.
                                    String ticket = offer.get("ticket") != null
                                            && offer.get("ticket").length() > 0 ? offer.get("ticket") : "";
                                    String offerTitle = CommApp.ReplaceNullsWithEmpty(offer.get("title"));
                                    String offerDescription = CommApp.ReplaceNullsWithEmpty(offer.get("description"));
                                    String actionType = CommApp.ReplaceNullsWithEmpty(offer.get("action_type"));
                                    String compType = CommApp.ReplaceNullsWithEmpty(offer.get("compType"));
                                    String gameData = CommApp.ReplaceNullsWithEmpty(offer.get("myofferGameData"));
                                    String rxSmartCode = CommApp.ReplaceNullsWithEmpty(offer.get("rxSmartCode"));
                                    String venueId = CommApp.ReplaceNullsWithEmpty(offer.get("venueid"));
                                    String isPrintable = CommApp.ReplaceNullsWithEmpty(offer.get("isPrintable"));
                                    String enhancedPrevURL = CommApp.ReplaceNullsWithEmpty(offer.get("enhancedPrevURL"));
                                    String enhancedPrevCSS = CommApp.ReplaceNullsWithEmpty(offer.get("enhancedPrevCSS"));
                                    String tprRefId = CommApp.ReplaceNullsWithEmpty(offer.get("tprrefid"));
                                    String voucherData = CommApp.ReplaceNullsWithEmpty(offer.get("voucherData"));
                                    // The game source is the game data with "~MO_GAME" appended,
                                    // so data "G" gives "G~MO_GAME".
                                    String gameSource = gameData.trim().length() > 0 ? gameData + "~MO_GAME" : "";
                                    String ticketLabel = CommonListActivity.this.getResources()
                                            .getString(velverio.patron.common.R.string.ticket_popup);
                                    // Only an exact "0" switches to the eticket popup label, and
                                    // only "1" counts as printable further down. Any other value
                                    // gets the ticket label and is treated as not printable.
                                    if (isPrintable.equals("0")) {
                                        ticketLabel = CommonListActivity.this.getResources()
                                                .getString(velverio.patron.common.R.string.eticket_popup);
                                    }
                                    // An empty action type is treated as TICKETS, so such offers
                                    // keep their ticket line in the popup.
                                    if (actionType.length() == 0) {
                                        actionType = "TICKETS";
                                    }
                                    int showPopup;
                                    // The checks run in a fixed order: membership expiry, then a
                                    // game with data, then the HTML preview. Only rows without a
                                    // preview URL reach the popup.
                                    if (compType.equals("MEMBERSHIPEXPIRY")) {
                                        // Called with an empty title here. The list-tap
                                        // MEMBERSHIPEXPIRY path passes the row's title instead.
                                        CommonListActivity.this.loadRenewPage("");
                                        showPopup = 0;
                                    } else if (compType.trim().toUpperCase().equals("GAME") && gameData.trim().length() > 0) {
                                        CommApp.isGameView = true;
                                        CommonListActivity.this.displayGameInFullScreenView(gameSource, true, venueId);
                                        showPopup = 0;
                                    } else if (enhancedPrevURL.trim().length() <= 0) {
                                        showPopup = 1;
                                    } else {
                                        boolean isPreviewHTMLShowing = CommApp.isPreviewHTMLShowing;
                                        // A tap while a preview is already showing is dropped.
                                        if (isPreviewHTMLShowing) {
                                            return;
                                        }
                                        if (!isPreviewHTMLShowing) {
                                            CommonListActivity.this.loadMyOffersPreview(offerTitle, "", enhancedPrevURL,
                                                    enhancedPrevCSS, venueId);
                                        }
                                        showPopup = 0;
                                    }
                                    if (showPopup != 0) {
                                        String ticketText;
                                        // The ticket line appears only for actions other than
                                        // POINTS (in any case) that have a positive count. It
                                        // reads label, space, then the raw ticket text.
                                        if (!actionType.equalsIgnoreCase("POINTS") && CommApp.parseStringToInteger(ticket) > 0) {
                                            ticketText = ticketLabel + " " + offer.get("ticket");
                                        } else {
                                            ticketText = "";
                                        }
                                        String points;
                                        if (CommonListActivity.this.commApp.isUserRegistered()) {
                                            CommApp registeredApp = CommonListActivity.this.commApp;
                                            MemberInfo memberInfo;
                                            if (registeredApp != null) {
                                                memberInfo = registeredApp.getMemberInfo();
                                            } else {
                                                memberInfo = null;
                                            }
                                            memberInfo.ApplyMemberInfoNullCheck();
                                            points = CommApp.ReplaceNullsWithEmpty(memberInfo.szPoints);
                                        } else {
                                            points = "";
                                        }
                                        // Empty points skip setPointValue.
                                        if (points.length() > 0) {
                                            CommonListActivity.this.setPointValue(points);
                                        }
                                        String continueText;
                                        // Apps with click-to-continue pass an empty prompt.
                                        if (!Constant.isAppSupportClickToContinueInPopup(appSystemId)) {
                                            continueText = "Touch to continue...";
                                        } else {
                                            continueText = "";
                                        }
                                        String imageUrl = offer.get("image_url");
                                        // GAME rows that reach the popup show no ticket line.
                                        if (compType.trim().toUpperCase().equals("GAME")) {
                                            ticketText = "";
                                        }
                                        boolean printable = isPrintable.equals("1");
                                        int hasSmartCode;
                                        if (rxSmartCode.length() > 0) {
                                            hasSmartCode = 1;
                                        } else {
                                            hasSmartCode = 0;
                                        }
                                        boolean rxSmartCodeEnabled = CommApp.isRXSmartCodeEnabled();
                                        boolean rxSmartRedemptionEnabled = CommApp.isRXSmartRedemptionEnabled();
                                        CommApp currentApp = CommonListActivity.this.commApp;
                                        boolean smartPrint;
                                        if (currentApp != null) {
                                            CommonListActivity.this.mainSID = currentApp.getAppSystemId();
                                            CommonListActivity.this.subSID1 = CommonListActivity.this.commApp.getAppSubSystemId1();
                                            CommonListActivity.this.subSID2 = CommonListActivity.this.commApp.getAppSubSystemId2();
                                            CommonListActivity.this.subSID3 = CommonListActivity.this.commApp.getAppSubSystemId3();
                                            CommonListActivity.this.subSID4 = CommonListActivity.this.commApp.getAppSubSystemId4();
                                            CommonListActivity.this.subSID5 = CommonListActivity.this.commApp.getAppSubSystemId5();
                                            // Without an app, smartPrint is false, so the scanner
                                            // branch below is never taken.
                                            smartPrint = CommonListActivity.this.commApp.RXSMARTPRINT;
                                        } else {
                                            smartPrint = false;
                                        }
                                        // The venue id is lowercased once. It is then used for
                                        // sidToSmartPrint, the scanner extras and both dialogs.
                                        String venueLower = venueId.toLowerCase();
                                        CommApp.sidToSmartPrint = venueLower;
                                        DAF smartCodeFeature;
                                        String smartCodeConfig;
                                        // The message comes from the RXSmartCode feature only when
                                        // smart codes are enabled. Otherwise the config is empty.
                                        if (rxSmartCodeEnabled && (smartCodeFeature = CommApp.dvcAppFeatures.RXSmartCode) != null
                                                && smartCodeFeature.MESSAGE != null) {
                                            smartCodeConfig = "" + smartCodeFeature.MESSAGE;
                                        } else {
                                            smartCodeConfig = "";
                                        }
                                        // The split on '^' yields at most three parts, and only
                                        // part 0 is kept as the message. "A^B^C^D" gives "A", "B"
                                        // and "C^D", so the message comes from "A". An empty
                                        // config gives a single empty part.
                                        String[] configParts = smartCodeConfig.split("\\^", 3);
                                        if (configParts.length > 0) {
                                            smartCodeMessage = "";
                                            for (int i = 0; i < configParts.length; i++) {
                                                if (i == 0) {
                                                    smartCodeMessage = CommApp.ReplaceNullsWithEmpty(CommApp.getValidatedData(configParts, i));
                                                }
                                            }
                                        }
                                        // Logically this reduces to: printable, smart redemption
                                        // enabled, the offer has a smart code, and RXSMARTPRINT is
                                        // set. rxSmartCodeEnabled does not change the result.
                                        if ((printable && rxSmartRedemptionEnabled && rxSmartCodeEnabled && hasSmartCode != 0
                                                || printable && rxSmartRedemptionEnabled && hasSmartCode != 0) && smartPrint) {
                                            // The title and image fields are set first because the
                                            // scanner extras below read them back from the
                                            // activity.
                                            CommonListActivity.this.compTitle = offerTitle;
                                            CommonListActivity.this.compPrevImageUrl = imageUrl;
                                            CommonListActivity.this.compItemType = 88;
                                            CommApp.rxSmartCodeValue = rxSmartCode;
                                            CommApp.isInScanScreen = true;
                                            CommApp.isInScanScreenToSaveUpdate = true;
                                            new Intent(CommonListActivity.getActivityContext, ScannerActivity.class)
                                                    .putExtra("itemtitle", CommonListActivity.this.compTitle);
                                            // The scan uses ScannerActivity as its capture
                                            // activity, with all barcode formats, a locked
                                            // orientation and the barcode image kept. The extras
                                            // carry the offer's title, image, item type 88, smart
                                            // code and venue id.
                                            IntentIntegrator integrator = new IntentIntegrator(CommonListActivity.getActivityContext);
                                            integrator.setPrompt("Scan");
                                            integrator.setBeepEnabled(true);
                                            integrator.addExtra("itemtitle", CommonListActivity.this.compTitle);
                                            integrator.addExtra("imageurl", CommonListActivity.this.compPrevImageUrl);
                                            integrator.addExtra("itemtype", 88);
                                            integrator.addExtra("rxsmartcode", rxSmartCode);
                                            integrator.addExtra("venueid", venueLower);
                                            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                                            integrator.setCaptureActivity(ScannerActivity.class);
                                            integrator.setOrientationLocked(true);
                                            integrator.setBarcodeImageEnabled(true);
                                            integrator.initiateScan();
                                        } else if (printable && rxSmartCodeEnabled && hasSmartCode != 0 && smartCodeMessage.length() > 0) {
                                            BaseActivity context = BaseActivity.getActivityContext;
                                            new CustomDialog(context, context, offerTitle, imageUrl, 88, continueText, ticketText,
                                                    "MYOFFERS", offerDescription, rxSmartCode, true, venueLower, "", tprRefId, false,
                                                    voucherData);
                                        } else {
                                            // Every other offer gets the same dialog with that
                                            // boolean false. This includes offers that are not
                                            // printable and offers without a smart code.
                                            BaseActivity context = BaseActivity.getActivityContext;
                                            new CustomDialog(context, context, offerTitle, imageUrl, 88, continueText, ticketText,
                                                    "MYOFFERS", offerDescription, rxSmartCode, false, venueLower, "", tprRefId, false,
                                                    voucherData);
                                        }
                                    }
                                    break handled;
                                }
                                if (clickedActivityInt != 32) {
                                    switch (clickedActivityInt) {
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 13:
                                        case 18:
                                        case 19:
                                        case 20:
                                        case 21:
                                        case 22:
                                        case 23:
                                        case 24:
                                        case 25:
                                        case 26:
                                        case 27:
                                            break;
                                        default:
                                            break handled;
                                    }
                                }
                            }
                            // Shared tap path: remember the position, record it on the top
                            // navigation entry, then dispatch on action_description.
                            activity.lastSelectedPos = position;
                            int size = activity.arrNavigationStack.size();
                            activity.pageLevel = size;
                            if (size >= 1) {
                                ArrayList<HashMap<String, Object>> navigationStack = CommonListActivity.this.arrNavigationStack;
                                int lastIndex = size - 1;
                                HashMap<String, Object> navEntry = navigationStack.get(lastIndex);
                                // The key embeds the stack size. With two entries, the entry at
                                // index 1 gets "l2last_selected_pos". An empty stack records
                                // nothing and leaves pageLevel at 0.
                                navEntry.put("l" + size + "last_selected_pos", CommonListActivity.this.lastSelectedPos);
                                CommonListActivity.this.arrNavigationStack.set(lastIndex, navEntry);
                            }
                            CommApp memberApp = CommonListActivity.this.commApp;
                            MemberInfo memberInfo;
                            // memberInfo is non-null only for registered users. The code below
                            // reads it only after isUserRegistered() returns true.
                            if (memberApp != null && memberApp.isUserRegistered()) {
                                memberInfo = CommonListActivity.this.commApp.getMemberInfo();
                                memberInfo.ApplyMemberInfoNullCheck();
                            } else {
                                memberInfo = null;
                            }
                            CommApp currentApp = CommonListActivity.this.commApp;
                            String appSystemId;
                            if (currentApp != null) {
                                appSystemId = currentApp.getAppSystemId();
                            } else {
                                appSystemId = "";
                            }
                            if (CommonListActivity.this.activityInt == 7) {
                                CommApp moreApp = CommonListActivity.this.commApp;
                                String mainSystemId;
                                String currAppSystemId;
                                if (moreApp != null) {
                                    mainSystemId = moreApp.getAppSystemId();
                                    currAppSystemId = CommonListActivity.this.commApp.getCurrAppSystemId();
                                    appSystemId = mainSystemId;
                                } else {
                                    mainSystemId = "";
                                    currAppSystemId = "";
                                }
                                // With sub-system lists on, positions 0, 1 and 2 switch the
                                // current system id to sub-system ids 1, 2 and 3. Later positions
                                // leave it unchanged. This runs before venueId is chosen below, so
                                // for apps without multiple command calls the new id is the venue
                                // id the tap passes on.
                                if (Constant.isAppSupport_MoreSubSystemList(mainSystemId)
                                        || Constant.isAppSupport_MoreSubSystemList(currAppSystemId)) {
                                    if (position == 0) {
                                        if (CommonListActivity.this.commApp != null) {
                                            CommonListActivity.this.currentListSystemID = CommonListActivity.this.commApp.getAppSubSystemId1();
                                            CommonListActivity.this.commApp.SetCurrAppSystemId(CommonListActivity.this.currentListSystemID);
                                        }
                                    }
                                    if (position == 1) {
                                        if (CommonListActivity.this.commApp != null) {
                                            CommonListActivity.this.currentListSystemID = CommonListActivity.this.commApp.getAppSubSystemId2();
                                            CommonListActivity.this.commApp.SetCurrAppSystemId(CommonListActivity.this.currentListSystemID);
                                        }
                                    }
                                    if (position == 2) {
                                        if (CommonListActivity.this.commApp != null) {
                                            CommonListActivity.this.currentListSystemID = CommonListActivity.this.commApp.getAppSubSystemId3();
                                            CommonListActivity.this.commApp.SetCurrAppSystemId(CommonListActivity.this.currentListSystemID);
                                        }
                                    }
                                }
                            }
                            HashMap<String, String> item = SimpleListAdapter.this.items.get(position);
                            String actionDescription = item.get("action_description");
                            String title = CommApp.ReplaceNullsWithEmpty(item.get("title"));
                            String transactionId = CommApp.ReplaceNullsWithEmpty(item.get("transac_id"));
                            String imageUrl = CommApp.ReplaceNullsWithEmpty(item.get("image_url"));
                            String description = CommApp.ReplaceNullsWithEmpty(item.get("description"));
                            String nextUrl = CommApp.ReplaceNullsWithEmpty(item.get("next_url"));
                            String venueId = CommApp.ReplaceNullsWithEmpty(item.get("venueid"));
                            String itemType = CommApp.ReplaceNullsWithEmpty(item.get("itemtype"));
                            int index = position;
                            String filePos = item.get("file_pos");
                            // When present, file_pos replaces the row position as the index passed
                            // on. "4" at position 1 gives 4. A missing or empty value gives 1.
                            int fileIndex = filePos != null && filePos.length() > 0 ? CommApp.parseStringToInteger(filePos) : index;
                            // Without multiple command calls, every tap passes the list's current
                            // system id as the venue id instead of the row's own venueid.
                            if (!Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                                venueId = CommonListActivity.this.currentListSystemID;
                            }
                            if (actionDescription == null) {
                                actionDescription = "";
                            }
                            // The flag stays cleared for the whole dispatch. If it is already
                            // false on entry, the tap is dropped, and the reset at the end of
                            // onClick sets it back to true.
                            if (CommonListActivity.this.isSingleTouch) {
                                CommonListActivity.this.isSingleTouch = false;
                                CommonListActivity target;
                                int clickItemInt;
                                String clickListTitle;
                                String itemAction;
                                openItem: {
                                    openWithAction: {
                                        // Actions are compared ignoring case, with one exception:
                                        // FEEDBACK matches any action that contains that exact
                                        // uppercase text. EXTERNALURLS skips every check here and
                                        // goes straight to HandleItemClick with the action passed
                                        // on.
                                        if (!actionDescription.equalsIgnoreCase("EXTERNALURLS")) {
                                            // EXTERNAL hands next_url to OpenInPlayStore.
                                            if (actionDescription.equalsIgnoreCase("EXTERNAL")) {
                                                CommApp.OpenInPlayStore(nextUrl, CommonListActivity.getActivityContext);
                                                break handled;
                                            }
                                            showLoginAlert: {
                                                // SENDAPPLINK needs a registered user. Otherwise the
                                                // login alert at the end of showLoginAlert is shown.
                                                if (actionDescription.equalsIgnoreCase("SENDAPPLINK")) {
                                                    SALModule_InputData data = new SALModule_InputData();
                                                    data.SalTitleText = "Send App Link";
                                                    data.SalInputMobileNum = "";
                                                    data.SalPurpose = "RXMEMBERADL";
                                                    data.SalIsMember = false;
                                                    data.SalStausMsg = "Mobile Phone Number";
                                                    if (CommonListActivity.this.commApp.isUserRegistered()) {
                                                        CommonListActivity.this.HandleSendAppLinkTrigger(data);
                                                        break handled;
                                                    }
                                                } else {
                                                    // GAME is handled after this if.
                                                    if (!actionDescription.equalsIgnoreCase("GAME")) {
                                                        if (actionDescription.equalsIgnoreCase("MEMBERSHIPEXPIRY")) {
                                                            CommonListActivity.this.loadRenewPage(title);
                                                            break handled;
                                                        }
                                                        CommonListActivity subListActivity;
                                                        String subListTitle;
                                                        int subListCode;
                                                        openListByCode: {
                                                            // ABOUTUS and MYCLUB open list code 5. MYOFFERS
                                                            // opens code 8, but only for registered users.
                                                            if (!actionDescription.equalsIgnoreCase("ABOUTUS")
                                                                    && !actionDescription.equalsIgnoreCase("MYCLUB")) {
                                                                if (!actionDescription.equalsIgnoreCase("MYOFFERS")) {
                                                                    if (actionDescription.equalsIgnoreCase("ICONNECT")) {
                                                                        CommonListActivity.this.openListByType(6, title,
                                                                                CommonListActivity.this.listTitle, venueId);
                                                                        break handled;
                                                                    }
                                                                    CommonListActivity listActivity;
                                                                    int listCode;
                                                                    // PROMOTIONS and PROMOTION open code 1 with
                                                                    // isFavouriteList false. FAVOURITE, FAVOURITES and
                                                                    // ACTDES_FAVOURITE open code 1 with it true.
                                                                    if (!actionDescription.equalsIgnoreCase("PROMOTIONS")
                                                                            && !actionDescription.equalsIgnoreCase("PROMOTION")) {
                                                                        if (!actionDescription.equalsIgnoreCase("FAVOURITE")
                                                                                && !actionDescription.equalsIgnoreCase("FAVOURITES")) {
                                                                            if (actionDescription.equalsIgnoreCase("Events")
                                                                                    || actionDescription.equalsIgnoreCase("Event")) {
                                                                                CommonListActivity.this.openListByType(2, title,
                                                                                        CommonListActivity.this.listTitle, venueId);
                                                                                break handled;
                                                                            }
                                                                            if (actionDescription.equalsIgnoreCase("WHATSUP")) {
                                                                                subListActivity = CommonListActivity.this;
                                                                                subListTitle = subListActivity.listTitle;
                                                                                subListCode = 3;
                                                                                break openListByCode;
                                                                            }
                                                                            // These codes are the same 10–13 and 18–27 set that
                                                                            // the getView and onClick switches accept for shared
                                                                            // rows.
                                                                            if (actionDescription.equalsIgnoreCase("FnB")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 11;
                                                                            } else if (actionDescription.equalsIgnoreCase("INFO")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 10;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES1")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 12;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES2")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 13;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES3")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 18;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES4")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 19;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES5")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 20;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES6")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 21;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES7")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 22;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES8")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 23;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES9")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 24;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES10")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 25;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES11")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 26;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES12")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 27;
                                                                            } else {
                                                                                // Unregistered users get the alert directly.
                                                                                // Registered users go through Util.profileCheck,
                                                                                // followed by a slide-in transition.
                                                                                if (actionDescription.equalsIgnoreCase("PROFILE")) {
                                                                                    if (!CommonListActivity.this.commApp.isUserRegistered()) {
                                                                                        CommonListActivity.this.showMyOffersAlert(false,
                                                                                                2);
                                                                                        break handled;
                                                                                    }
                                                                                    Util util = Util.sharedInstance(CommonListActivity.getActivityContext);
                                                                                    util.profileCheck(2, CommonListActivity.this,
                                                                                            CommonListActivity.this);
                                                                                    CommonListActivity.this.overridePendingTransition(velverio.patron.common.R.anim.slideinleft,
                                                                                            velverio.patron.common.R.anim.slideoutleft);
                                                                                    break handled;
                                                                                }
                                                                                if (actionDescription.equalsIgnoreCase("PHOTOGALLERY")) {
                                                                                    // A new PhotoAsyncTask is started on every
                                                                                    // PHOTOGALLERY tap.
                                                                                    CommonListActivity.this.new PhotoAsyncTask(title)
                                                                                            .execute(new Void[0]);
                                                                                    break handled;
                                                                                }
                                                                                // contains is case-sensitive, so "APPFEEDBACK"
                                                                                // matches and "feedback" does not. A registered user
                                                                                // reaches HandleItemClick with no action and no next
                                                                                // URL, and the action text goes in as the
                                                                                // description.
                                                                                if (actionDescription.contains("FEEDBACK")) {
                                                                                    if (CommonListActivity.this.commApp.isUserRegistered()) {
                                                                                        // The helper is created lazily and kept on the
                                                                                        // activity for later taps.
                                                                                        if (CommonListActivity.this.databaseHelper == null) {
                                                                                            CommonListActivity.this.databaseHelper = new DatabaseHelper(CommonListActivity.getActivityContext);
                                                                                        }
                                                                                        target = CommonListActivity.this;
                                                                                        clickItemInt = target.itemInt;
                                                                                        clickListTitle = target.listTitle;
                                                                                        itemAction = "";
                                                                                        nextUrl = "";
                                                                                        description = actionDescription;
                                                                                        break openItem;
                                                                                    }
                                                                                    break showLoginAlert;
                                                                                }
                                                                                if (actionDescription.equalsIgnoreCase("EXTERNALURLS")) {
                                                                                    break openWithAction;
                                                                                }
                                                                                if (actionDescription.equalsIgnoreCase(Constant.ACTDES_ORDERNOW)) {
                                                                                    CommonListActivity.this.OrderNowClick(false,
                                                                                            title);
                                                                                    break handled;
                                                                                }
                                                                                if (actionDescription.equalsIgnoreCase(Constant.ACTDES_BOOKING)) {
                                                                                    CommonListActivity.this.BookPlusClick(false,
                                                                                            nextUrl, transactionId, itemType, title, venueId);
                                                                                    break handled;
                                                                                }
                                                                                // The GIFTSHOP action opens list code 32.
                                                                                if (actionDescription.equalsIgnoreCase(Constant.ACTDES_GIFTSHOP)) {
                                                                                    subListActivity = CommonListActivity.this;
                                                                                    subListTitle = subListActivity.listTitle;
                                                                                    subListCode = 32;
                                                                                    break openListByCode;
                                                                                }
                                                                                if (!actionDescription.equalsIgnoreCase(Constant.ACTDES_FAVOURITE)) {
                                                                                    String preferencesB64;
                                                                                    Intent intent;
                                                                                    // VENUE (with bubbles screens) and INTEREST open
                                                                                    // their preference screens. Registered users who are
                                                                                    // logged out get the alert. Registered users pass
                                                                                    // their patron tags, and other users pass the saved
                                                                                    // selection from preferences.
                                                                                    if (actionDescription.equalsIgnoreCase(Constant.ACTDES_VENUE)
                                                                                            && Constant.isAppSupportBubblesScreens(appSystemId)) {
                                                                                        if (CommonListActivity.this.commApp.isUserRegisteredLoggedOut()) {
                                                                                            break showLoginAlert;
                                                                                        }
                                                                                        preferencesB64 = CommonListActivity.this.commApp.isUserRegistered()
                                                                                                ? memberInfo.szPatronTagsB64
                                                                                                : CommApp.getValueFromPref("prefsysint_selected_jsonb64");
                                                                                        intent = new Intent(CommonListActivity.getActivityContext,
                                                                                                FavouriteVenueActivity.class);
                                                                                    } else {
                                                                                        // Any other action falls back to HandleItemClick
                                                                                        // with the action passed on.
                                                                                        if (!actionDescription.equalsIgnoreCase(Constant.ACTDES_INTEREST)) {
                                                                                            if (CommonListActivity.this.databaseHelper == null) {
                                                                                                CommonListActivity.this.databaseHelper = new DatabaseHelper(CommonListActivity.getActivityContext);
                                                                                            }
                                                                                            fileIndex = filePos != null && filePos.length() > 0
                                                                                                    ? CommApp.parseStringToInteger(filePos) : position;
                                                                                            break openWithAction;
                                                                                        }
                                                                                        if (CommonListActivity.this.commApp.isUserRegisteredLoggedOut()) {
                                                                                            break showLoginAlert;
                                                                                        }
                                                                                        preferencesB64 = CommonListActivity.this.commApp.isUserRegistered()
                                                                                                ? memberInfo.szPatronTagsB64
                                                                                                : CommApp.getValueFromPref("prefsysint_selected_jsonb64");
                                                                                        intent = new Intent(CommonListActivity.getActivityContext,
                                                                                                FavouritePreferenceActivity.class);
                                                                                    }
                                                                                    intent.putExtra("venuePrefJsonB64List", preferencesB64);
                                                                                    intent.putExtra("fromlistpage", true);
                                                                                    CommonListActivity.this.startActivity(intent);
                                                                                    CommonListActivity.this.overridePendingTransition(velverio.patron.common.R.anim.slideinleft,
                                                                                            velverio.patron.common.R.anim.slideoutleft);
                                                                                    break handled;
                                                                                }
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 1;
                                                                                // isFavouriteList is set before openListByType runs.
                                                                                listActivity.isFavouriteList = true;
                                                                            }
                                                                        } else {
                                                                            listActivity = CommonListActivity.this;
                                                                            listCode = 1;
                                                                            listActivity.isFavouriteList = true;
                                                                        }
                                                                    } else {
                                                                        listCode = 1;
                                                                        listActivity = CommonListActivity.this;
                                                                        listActivity.isFavouriteList = false;
                                                                    }
                                                                    listActivity.openListByType(listCode, title, listActivity.listTitle, venueId);
                                                                    break handled;
                                                                }
                                                                if (!CommonListActivity.this.commApp.isUserRegistered()) {
                                                                    break showLoginAlert;
                                                                }
                                                                // The static flag is set just before code 8 is
                                                                // opened from a list tap.
                                                                CommApp.isMyOfferFromListItemClick = true;
                                                                subListActivity = CommonListActivity.this;
                                                                subListTitle = subListActivity.listTitle;
                                                                subListCode = 8;
                                                            } else {
                                                                subListActivity = CommonListActivity.this;
                                                                subListTitle = subListActivity.listTitle;
                                                                subListCode = 5;
                                                            }
                                                        }
                                                        // openListByType receives the new code, the tapped
                                                        // title, this list's title and the venue id.
                                                        subListActivity.openListByType(subListCode, title, subListTitle, venueId);
                                                        break handled;
                                                    }
                                                    // Registered users only. A Base64 next_url runs the
                                                    // attendance game; otherwise a comma-separated
                                                    // next_url launches an app. Unregistered users reach
                                                    // the alert.
                                                    if (CommonListActivity.this.commApp.isUserRegistered()) {
                                                        if (CommApp.isValidBase64(nextUrl)) {
                                                            CommApp gameApp = CommonListActivity.this.commApp;
                                                            // The game source is "LV|", the item text for
                                                            // itemInt, "|" and the transaction id. Item text T
                                                            // and transac_id 77 give "LV|T|77".
                                                            String gameSource = "LV|" + (gameApp != null
                                                                    ? gameApp.GetItemText(CommonListActivity.this.itemInt)
                                                                    : smartCodeMessage) + "|" + transactionId;
                                                            // The game source is saved before the attendance
                                                            // call.
                                                            CommonListActivity.this.saveGameSource(gameSource);
                                                            CommonListActivity.this.insertAttendanceGameInfo(nextUrl);
                                                            break handled;
                                                        }
                                                        if (nextUrl != null && nextUrl.length() > 0) {
                                                            // Parts 0, 2 and 3 are used; part 1 is ignored. For
                                                            // "a,b,c,d", launchApp_Old receives c, the context,
                                                            // a and d. With fewer than four parts, or any used
                                                            // part blank, nothing is launched.
                                                            String[] parts = nextUrl.split("\\,");
                                                            String firstPart = "";
                                                            String thirdPart = "";
                                                            String fourthPart = "";
                                                            for (int i = 0; i < parts.length; i++) {
                                                                if (i == 0) {
                                                                    firstPart = parts[i];
                                                                } else if (i == 2) {
                                                                    thirdPart = parts[i];
                                                                } else if (i == 3) {
                                                                    fourthPart = parts[i];
                                                                }
                                                            }
                                                            if (firstPart.trim().length() > 0 && thirdPart.trim().length() > 0
                                                                    && fourthPart.trim().length() > 0) {
                                                                CommApp launchApp = CommonListActivity.this.commApp;
                                                                if (launchApp != null) {
                                                                    launchApp.launchApp_Old(thirdPart,
                                                                            CommonListActivity.getActivityContext, firstPart,
                                                                            fourthPart);
                                                                }
                                                            }
                                                        }
                                                        break handled;
                                                    }
                                                }
                                            }
                                            // Login alert for SENDAPPLINK, GAME, MYOFFERS and
                                            // FEEDBACK taps by unregistered users, and for VENUE
                                            // and INTEREST taps by users who are logged out.
                                            CommonListActivity.this.showMyOffersAlert(false, 2);
                                            break handled;
                                        }
                                    }
                                    // EXTERNALURLS and unmatched actions reach HandleItemClick
                                    // with the action text. FEEDBACK joins at the call with an
                                    // empty action.
                                    target = CommonListActivity.this;
                                    clickItemInt = target.itemInt;
                                    clickListTitle = target.listTitle;
                                    itemAction = actionDescription;
                                }
                                target.HandleItemClick(clickItemInt, fileIndex, title, clickListTitle, transactionId, imageUrl,
                                        description, itemAction, nextUrl, venueId);
                            }
                        }
                        // Every path that leaves the handled block reaches this line, including
                        // the early breaks. One finished tap therefore always re-arms the next.
                        // The two early returns above happen before the flag is ever cleared.
                        CommonListActivity.this.isSingleTouch = true;
                    }
                });
            }
            return rowView;
        }
    }
}
