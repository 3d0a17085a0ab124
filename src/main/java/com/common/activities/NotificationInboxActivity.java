/*
 * Shows an inbox of SMS, email and push messages for the app's system ID and, when one is set and
 * differs, a venue system ID, merged into the shared static list Constant.inboxDataList. onCreate
 * binds views, theme colours and footer navigation, then loadNotifications lists what the local
 * store holds or asks the server. Row taps, deletes, refresh and Clear All all go through
 * setNotificationInboxData, which posts a body from buildRequestBody on
 * NotificationInboxRequestAsyncTask. Its onPostExecute writes replies into the store, rebuilds the
 * list and may chain one request for the venue ID. onTouch throttles taps and forwards them to
 * onClick.
 */
package com.common.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.InboxData;
import com.velverio.api.NotificationInboxData;
import com.velverio.api.NotificationInboxDataRoot;
import com.velverio.database.DatabaseHelper;
import com.velverio.database.NotificationInbox;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.ListUtils;

import velverio.patron.common.R;

public class NotificationInboxActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Static handle to the most recently created instance, set first thing in onCreate and used as
     * the Context for dialogs, the adapter, Util calls and the request task. Nothing in this class
     * resets it, so after finish() it still refers to this instance.
     */
    public static NotificationInboxActivity getActivityContext;
    View footerLayout;
    Button backButton;
    TextView headerTextView, notificationTitleView;
    ImageView noNotificationIcon;
    Button contactButton;
    Button promotionsButton;
    Button eventsButton;
    Button profileButton;
    Button offersButton;
    Button productsButton;
    Button homeButton;
    Button facility6Button;
    Button facility3Button;
    Button activitiesButton;
    Button venueButton;
    /**
     * Width of the footer scroll view, read in the one-time layout listener in onCreate after the
     * half-screen padding is applied; it stays 0 when the app has no scrolling footer.
     */
    int scrollViewWidth = 0;
    Intent commonListIntent;
    DatabaseHelper databaseHelper;

    ImageView headerInfoImage;
    ImageView shareLinkImage;
    /**
     * Tap gate for onTouch: cleared on each accepted ACTION_DOWN and set back to true by a
     * Runnable posted on handler after btnTouchDelay, so presses inside that window are swallowed.
     */
    boolean touchEnabled = true;
    Handler handler = new Handler();

    CommApp commApp;

    Button facility4Button, favoritesButton;
    /**
     * Package info of this app; in the restored-state path of onCreate its packageName names the
     * target of the relaunch intent.
     */
    PackageInfo appPackageInfo;

    /**
     * Default shared preferences, read by onClick for the "scrollinLayout" value that picks which
     * list the offers button opens.
     */
    SharedPreferences preferences;

    LinearLayout inboxLayout;
    /**
     * Theme colour of the row being bound, overwritten in getView with the colour for that row's
     * system ID and parsed at once for read rows; as one field shared by all rows it only holds
     * the last bound row's value.
     */
    String venueThemeColor = "";


    /**
     * Replaces the shared list with the first list's items followed by the second's. When the
     * first is null and the second has items, or the reverse, that list object itself becomes
     * Constant.inboxDataList, so a later clear() of the shared list also empties it; otherwise
     * ListUtils.union builds a new list. Example: first [v1, v2] and second [a1] give [v1, v2,
     * a1]. Every caller passes the venue rows first, so venue rows always lead.
     */
    public void GroupInboxData(ArrayList<InboxData> getInboxdata_venue, ArrayList<InboxData> getInboxdata_app) {
        if (getInboxdata_venue == null && getInboxdata_app != null && getInboxdata_app.size() > 0) {
            Constant.inboxDataList = getInboxdata_app;
        } else if (getInboxdata_app == null && getInboxdata_venue != null && getInboxdata_venue.size() > 0) {
            Constant.inboxDataList = getInboxdata_venue;
        } else {
            Constant.inboxDataList = (ArrayList<InboxData>) ListUtils.union(getInboxdata_venue, getInboxdata_app);
        }
    }

    /**
     * Puts the screen in its empty state: dismisses the progress dialog, hides the list and shows
     * the empty layout, icon and errorText as the message.
     */
    void showErrorState(String errorText) {
        dismissProgressDialog(getActivityContext, progressDialog);
        handleNullViewAndSetVisibility(notificationInboxLayout, View.VISIBLE);
        handleNullViewAndSetVisibility(notificationListView, View.GONE);
        handleNullViewAndSetVisibility(emptyNotificationLayout, View.VISIBLE);
        handleNullViewAndSetVisibility(noNotificationIcon, View.VISIBLE);
        handleNullViewAndSetVisibility(noNotificationText, View.VISIBLE);
        handleNullViewAndSetText(noNotificationText, errorText);
    }

    /**
     * Shows the list and hides every empty-state view; unlike showErrorState it does not touch the
     * progress dialog, so callers dismiss it themselves where needed.
     */
    void showListState() {
        handleNullViewAndSetVisibility(notificationInboxLayout, View.VISIBLE);
        handleNullViewAndSetVisibility(notificationListView, View.VISIBLE);
        handleNullViewAndSetVisibility(emptyNotificationLayout, View.GONE);
        handleNullViewAndSetVisibility(noNotificationIcon, View.GONE);
        handleNullViewAndSetVisibility(noNotificationText, View.GONE);
    }

    /**
     * Builds the request JSON as {"InputData": {...}} with account, device and system fields. The
     * isClearAll parameter here receives the caller's isFromClearAll flag, the one Clear All sets.
     * Purpose is "UPDATE", with MessageID, Status and Type included, only for an update or
     * clear-all; a plain fetch sends Purpose "GET" without them. Any exception while building
     * returns an empty string, and that empty string is still posted as the body.
     */
    String buildRequestBody(boolean isUpdate, boolean isDelete, final InboxData inboxData, String SystemID, boolean isClearAll) {
        String DeviceID = "";
        String AccountID = "";
        String strStatus = "";
        String strMessageID = "";
        String strType = "";

        // The device ID is read whenever commApp exists; the account ID stays empty unless
        // isUserRegistered or isUserRegisteredLoggedOut is true, so other devices are identified
        // by device ID alone.
        if (commApp != null) {
            DeviceID = commApp.getSerialNoFromPreferenceOrOS();
            if (commApp.isUserRegistered() || commApp.isUserRegisteredLoggedOut()) {
                MemberInfo memberInfo = commApp.getMemberInfo();
                memberInfo.ApplyMemberInfoNullCheck();
                AccountID = memberInfo.szAccountID;
            }
        }

        // A single delete and Clear All both send "DELETE"; a single read update sends "READ". The
        // status only reaches the body when isUpdate or isClearAll is set.
        strStatus = (isDelete || isClearAll) ? "DELETE" : "READ";

        if (isClearAll) {
            // Join all message ids and types with "|"
            int inboxListSize = Constant.inboxDataList.size();
            if (Constant.inboxDataList != null && inboxListSize > 0) {
                // A separator goes after every entry except the one at the last index, so IDs 11,
                // 12, 13 with types SMS, PUSH, EMAIL give "11|12|13" and "SMS|PUSH|EMAIL". A null
                // entry is skipped without adding anything.
                for (int iInboxList = 0; iInboxList < inboxListSize; iInboxList++) {
                    InboxData inboxObj = Constant.inboxDataList.get(iInboxList);
                    if (inboxObj != null) {
                        if (iInboxList == inboxListSize - 1) {
                            strMessageID += inboxObj.ID;
                            strType += inboxObj.Type;
                        } else {
                            strMessageID += inboxObj.ID + "|";
                            strType += inboxObj.Type + "|";
                        }
                    }
                }
            }
        } else {
            // For a single-message update the ID and type come from the tapped row; with no row
            // both stay empty strings.
            if (inboxData != null) {
                strMessageID = inboxData.ID;
                strType = inboxData.Type;
            }
        }

        String strData = "";
        try {
            HashMap<String, Object> inputDataDict = new HashMap<>();

            inputDataDict.put("AccountID", AccountID);
            inputDataDict.put("DeviceType", "RXMEMBER");
            inputDataDict.put("DeviceID", DeviceID);
            // StorageRoot and SystemID both follow the SystemID argument, so a chained request for
            // the venue ID carries the venue's values rather than the app's.
            inputDataDict.put("StorageRoot", commApp.getAppStorageRootPath(SystemID));
            inputDataDict.put("SystemID", SystemID);

            if (isUpdate || isClearAll) {
                inputDataDict.put("MessageID", strMessageID);
                inputDataDict.put("Status", strStatus);
                inputDataDict.put("Type", strType);
            }

            inputDataDict.put("Purpose", (isUpdate || isClearAll) ? "UPDATE" : "GET");

            HashMap<String, Object> inputDict = new HashMap<>();
            inputDict.put("InputData", inputDataDict);

            // The TypeToken gives Gson the generic HashMap type so the nested InputData map is
            // written out as a JSON object.
            final Type typeofHashMap = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            strData = new Gson().toJson(inputDict, typeofHashMap);

        } catch (Exception e) {
        }

        return strData;
    }


    /**
     * Fills the shared list from the local store with no network call: the venue ID's rows first,
     * only when a venue ID is set and differs from the app ID, then the app's rows.
     * venueStartPosition is 0 when venue rows exist; appStartPosition is the venue row count, or 0
     * without venue rows. Example: 3 venue and 2 app rows give venue 0 and app 3, so logos go on
     * rows 0 and 3. An empty result starts a server fetch when online, or shows a dialog that
     * closes the screen when offline.
     */
    void loadNotifications() {
        int venueStartPosition = -1, appStartPosition = -1;

        // The list is cleared before any read; when no separate venue ID applies, this same
        // cleared object then receives the app rows through addAll below.
        Constant.inboxDataList.clear();

        String strSystemId = commApp.getAppSystemId();
        String strVenueSystemId = commApp.getVenueSystemID();

        if (strVenueSystemId != null && strVenueSystemId.length() > 0) {
            if ((!strSystemId.equalsIgnoreCase(strVenueSystemId))) {

                // The shared list is swapped for the list the store returns for the venue ID, and
                // the app rows are later appended to that same object.
                Constant.inboxDataList = NotificationInbox.GetNotificationInboxWithSystemID(strVenueSystemId);

                if (Constant.inboxDataList != null && Constant.inboxDataList.size() > 0) {
                    venueStartPosition = 0;
                }
            }
        }

        ArrayList<InboxData> inboxData_new = NotificationInbox.GetNotificationInboxWithSystemID(strSystemId);

        if (inboxData_new != null && inboxData_new.size() > 0) {
            if (Constant.inboxDataList != null && Constant.inboxDataList.size() > 0) {
                appStartPosition = Constant.inboxDataList.size();
            } else {
                appStartPosition = 0;
            }
            // The app rows go after the venue rows, so appStartPosition, taken from the size
            // before this call, is the index of the first app row.
            Constant.inboxDataList.addAll(inboxData_new);
        }

        if (Constant.inboxDataList != null && Constant.inboxDataList.size() > 0) {
            CommApp.RxCommLog(Constant.inboxDataList_Venue.size() + " inboxlist size " + Constant.inboxDataList.size());
            // The old adapter is detached before the new one is set. The adapter takes
            // appStartPosition as its first start position and venueStartPosition as its second; a
            // row at either index gets a header logo.
            NotificationAdapter adapter = null;
            notificationListView.setAdapter(null);
            adapter = new NotificationAdapter(getActivityContext, Constant.inboxDataList, appStartPosition, venueStartPosition);

            notificationListView.setAdapter(adapter);

            handleNullViewAndSetVisibility(notificationInboxLayout, View.VISIBLE);
            handleNullViewAndSetVisibility(notificationListView, View.VISIBLE);
            handleNullViewAndSetVisibility(notificationListView, View.VISIBLE);
            handleNullViewAndSetVisibility(emptyNotificationLayout, View.GONE);
            handleNullViewAndSetVisibility(noNotificationIcon, View.GONE);
            handleNullViewAndSetVisibility(noNotificationText, View.GONE);
            // The slide-in transition is applied only on this path, when stored rows can be shown
            // at once.
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else {
            if (Util.sharedInstance(getActivityContext).isDeviceHasInternet) {
                boolean isUserNotRegistered = false;
                boolean isClearAllChecked = false;
                // Starts a plain fetch for the app system ID with every flag false, so the body
                // has Purpose "GET" and the task runs with isRefresh and isClearAll both false. If
                // that fetch comes back empty, the task shows an error dialog rather than falling
                // back to the store.
                setNotificationInboxData(isUserNotRegistered, isUserNotRegistered, isClearAllChecked, null, strSystemId, isUserNotRegistered, 0, isUserNotRegistered);
            } else {
                String errorDesc = "";
                if (commApp != null) {
                    errorDesc = commApp.GetErrorCodeDescription("100");
                }

                // Offline with nothing stored: the error description for code "100" is shown in a
                // dialog held in CommApp.cancelDialog, and dismissing it finishes this activity
                // with the slide-right transition, so an empty inbox is never left on screen here.
                CommApp.cancelDialog = new MessageDialog(getActivityContext, errorDesc);
                CommApp.cancelDialog.setCanceledOnTouchOutside(false);
                CommApp.cancelDialog.show();

                if (CommApp.cancelDialog != null) {
                    CommApp.cancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialog.dismiss();

                            finish();
                            overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                        }
                    });
                }
            }
        }

    }

    /**
     * Shows errorDesc under the system name with a single OK button; back and outside touches
     * cannot cancel it, and the dialog is stored in the static CommApp.commAlertDialog before
     * show().
     */
    void showErrorDialog(String errorDesc) {
        String systemname = getSystemName();
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivityContext);
        builder.setTitle(systemname).setMessage(errorDesc)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);

        CommApp.commAlertDialog = alert;
        CommApp.commAlertDialog.show();
    }

    /**
     * Reads the stream line by line and appends "\n" after each line, so "\r\n" endings come back
     * as "\n" and any non-empty result ends with a newline. An IOException mid-read is logged and
     * the text read so far is returned; the stream is closed in every case.
     */
    @Override
    public String convertStreamToString(InputStream inputStream) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null)
                stringBuilder.append(line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String output = stringBuilder.toString();
        return output;
    }

    /**
     * Turns a "yyyy-MM-dd'T'HH:mm:ss" timestamp, parsed in the device's default time zone, into a
     * short age with whole units truncated: 45 s gives "just now", 30 min "30 m ago", 90 min "1 hr
     * ago", 5 h "5 hrs ago", 30 h "1 day ago" and 50 h "2 days ago". Exactly 24 h stays "24 hrs
     * ago" since only more than 24 switches to days. A ParseException or a time in the future
     * returns "just now".
     */
    @Override
    public String getTimeAgoFormat(String startDate) {
        String timeAgo = "just now";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date d1 = format.parse(startDate);

            //in milliseconds
            long diff = new Date().getTime() - d1.getTime();

            TimeUnit.MILLISECONDS.toSeconds(diff);
            long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
            long diffDays = TimeUnit.MILLISECONDS.toDays(diff);


            // Under 60 seconds truncates to 0 minutes and keeps "just now".
            if (diffMinutes != 0)
            {
                if (diffHours > 0) {
                    if (diffHours > 48) {
                        timeAgo = diffDays + " days " + "ago";
                    } else if (diffHours > 24) {
                        timeAgo = diffDays + " day " + "ago";
                    } else if (diffHours > 1) {
                        timeAgo = diffHours + " hrs " + "ago";
                    } else if (diffHours <= 1) {
                        timeAgo = diffHours + " hr " + "ago";
                    }
                } else {
                    if (diffMinutes > 0 && diffMinutes < 60) {
                        timeAgo = diffMinutes + " m " + "ago";
                    }
                }

            } else {
                timeAgo = "just now";
            }
        } catch (ParseException e) {
            e.printStackTrace();

            Log.e("ConvTimeE", e.getMessage());
        }
        return timeAgo;
    }

    /**
     * Back always heads home: Util is told to go home, HomeActivity is started only when
     * HomeActivity.getActivityContext is null, and this screen finishes with the slide-right
     * transition.
     */
    @Override
    public void onBackPressed() {
        Util.sharedInstance(getActivityContext).goHome();
        CommApp.RxCommLog(" KEYCODE BACK");

        if (HomeActivity.getActivityContext == null) {
            Intent intent = new Intent(getActivityContext, HomeActivity.class);
            startActivity(intent);
        }
        overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
        finish();
    }

    /**
     * Handles footer and header buttons. Each tap first clears quickViewLink, reloads error codes
     * and resets the current app system ID. Most branches put activity-id, title-string and
     * item-id on the shared commonListIntent, start CommonListActivity and finish; the chosen
     * animation pair is applied at the end. Branches that hand off to a loader, and unknown ids,
     * return early and skip that transition. Since commonListIntent is reused, extras from an
     * earlier tap remain unless overwritten; promotions and favorites each set is_fav explicitly.
     */
    public void onClick(View v) {
        CommApp.quickViewLink = false;
        commApp.errorCodes(NotificationInboxActivity.getActivityContext);
        commApp.ResetCurrAppSystemId();

        int animA = 0, animB = 0;

        // Home finishes this screen first; finishAndNullCommonList and a new HomeActivity only
        // happen when no HomeActivity instance is registered.
        if (v.getId() == R.id.btn_footer_home) {
            finish();

            v.setSelected(true);
            if (HomeActivity.getActivityContext == null) {
                finishAndNullCommonList();
                if (NotificationInboxActivity.getActivityContext != null) {
                    Intent intent1 = new Intent(NotificationInboxActivity.getActivityContext, HomeActivity.class);
                    startActivity(intent1);
                    Util.sharedInstance(NotificationInboxActivity.getActivityContext).goHome();
                    overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                }
            }
            // The Util calls below need the static context, so the branch stops here when it is
            // null.
            if (NotificationInboxActivity.getActivityContext == null) {
                return;
            }
            Util.sharedInstance(NotificationInboxActivity.getActivityContext).goHome();

            Util.sharedInstance(NotificationInboxActivity.getActivityContext).enableFooterIcon(NotificationInboxActivity.getActivityContext);
            animA = R.anim.slideinright;
            animB = R.anim.slideoutright;
        } else if (v.getId() == R.id.btn_footer_offers) {
            // Offers opens item 88 with activity-id 8 only when the "scrollinLayout" preference is
            // "1" and Constant.isSupportFooterMO holds for the app; otherwise it opens the same
            // list as promotions, item 34, and moves Util to its list state.
            if (preferences.getString("scrollinLayout", "").equals("1") && Constant.isSupportFooterMO(commApp.getAppSystemId())) {
                finishAndNullCommonList();
                commonListIntent.putExtra("activity-id", 8);
                commonListIntent.putExtra("title-string", commApp.getItemTypeText(88, 1));
                commonListIntent.putExtra("item-id", 88);
                startActivity(commonListIntent);
                finish();

                animA = R.anim.slideinleft;
                animB = R.anim.slideoutleft;
            } else {
                v.setSelected(true);
                finishAndNullCommonList();
                commonListIntent.putExtra("activity-id", 1);
                commonListIntent.putExtra("title-string", commApp.getItemTypeText(34, 1));
                commonListIntent.putExtra("item-id", 34);
                startActivity(commonListIntent);
                finish();
                Util.sharedInstance(NotificationInboxActivity.getActivityContext).goList();
                animA = R.anim.slideinright;
                animB = R.anim.slideoutright;
            }
        } else if (v.getId() == R.id.btn_footer_contact) {
            // This and the next four buttons delegate to their loaders and return, so no
            // transition is applied here.
            loadContactUs();
            return;
        } else if (v.getId() == R.id.btn_footer_bookonline) {
            loadBookOnlineDirectLink();
            return;
        } else if (v.getId() == R.id.btn_footer_membership) {
            loadMembership();
            return;
        } else if (v.getId() == R.id.btn_footer_f4) {
            load_DAF_F4_ForDining();
            return;
        } else if (v.getId() == R.id.btn_footer_f3) {
            load_DAF_F3_ForTabatinga();
            return;
        } else if (v.getId() == R.id.btn_footer_events) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 2);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(51, 1));
            commonListIntent.putExtra("item-id", 51);
            startActivity(commonListIntent);
            finish();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_promotions) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 1);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(34, 1));
            commonListIntent.putExtra("item-id", 34);
            commonListIntent.putExtra("is_fav", false);
            startActivity(commonListIntent);
            finish();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_favorites) {

            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 1);
            commonListIntent.putExtra("title-string", CommApp.tab_favorites_text);
            commonListIntent.putExtra("item-id", 34);
            commonListIntent.putExtra("is_fav", true);
            startActivity(commonListIntent);
            finish();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_venue) {
            // The common list is finished before the check, so a registered but logged-out user
            // gets the register alert with no venue screen and no transition.
            finishAndNullCommonList();
            if (commApp.isUserRegisteredLoggedOut()) {
                showRegisterAlert(1);
                return;
            }
            String strVenueStringForFavoriteVenue = "";
            // The venue data given to FavouriteVenueActivity is the member's szPatronTagsB64 for a
            // registered user, otherwise the value stored under "prefsysint_selected_jsonb64".
            if (commApp.isUserRegistered()) {
                MemberInfo memberInfo = commApp.getMemberInfo();
                strVenueStringForFavoriteVenue = memberInfo.szPatronTagsB64;

            } else {
                strVenueStringForFavoriteVenue = CommApp.getValueFromPref("prefsysint_selected_jsonb64");
            }

            Intent intent2;
            intent2 = new Intent(NotificationInboxActivity.getActivityContext, FavouriteVenueActivity.class);
            intent2.putExtra("venuePrefJsonB64List", strVenueStringForFavoriteVenue);
            intent2.putExtra("fromlistpage", true);
            startActivity(intent2);
            finish();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_activities) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 3);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(85, 1));
            commonListIntent.putExtra("item-id", 85);
            startActivity(commonListIntent);
            finish();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_iconnect) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 6);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(86, 1));
            commonListIntent.putExtra("item-id", 86);
            startActivity(commonListIntent);
            finish();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_more) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 7);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(87, 1));
            commonListIntent.putExtra("item-id", 87);
            startActivity(commonListIntent);
            finish();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.imgHeaderMore) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 7);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(87, 1));
            commonListIntent.putExtra("item-id", 87);
            commonListIntent.putExtra("isMoreViaNavigation", "1");
            startActivity(commonListIntent);
            Util.sharedInstance(NotificationInboxActivity.getActivityContext).goListWithActivity(NotificationInboxActivity.getActivityContext);
            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
            overridePendingTransition(animA, animB);
            return;
        } else if (v.getId() == R.id.btn_footer_products) {
            // Products, info and bottle shop take their titles from stored preference strings
            // instead of getItemTypeText.
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 11);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_product_text"));
            commonListIntent.putExtra("item-id", 89);
            startActivity(commonListIntent);
            finish();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_info) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 10);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_info_text"));
            commonListIntent.putExtra("item-id", 96);
            startActivity(commonListIntent);
            finish();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_bottleshop) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 13);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_bottleshop_text"));
            commonListIntent.putExtra("item-id", 99);
            startActivity(commonListIntent);
            finish();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_facility6) {
            // The facility buttons also move Util to its list state after finishing this screen.
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 21);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility6_text"));
            commonListIntent.putExtra("item-id", 112);
            startActivity(commonListIntent);
            finish();

            Util.sharedInstance(NotificationInboxActivity.getActivityContext).goList();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_facility3) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 18);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility3_text"));
            commonListIntent.putExtra("item-id", 103);
            startActivity(commonListIntent);
            finish();

            Util.sharedInstance(NotificationInboxActivity.getActivityContext).goList();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_facility4) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 19);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility4_text"));
            commonListIntent.putExtra("item-id", 104);
            startActivity(commonListIntent);
            finish();

            Util.sharedInstance(NotificationInboxActivity.getActivityContext).goList();

            animA = R.anim.slideinleft;
            animB = R.anim.slideoutleft;
        } else if (v.getId() == R.id.btn_footer_profile) {

            Button b = (Button) findViewById(R.id.btn_footer_profile);

            if (b != null || b.getVisibility() == View.VISIBLE) {
                CommApp.saveUtilEnableButton(R.id.btn_footer_profile);
            }

            // isMemberPageFromList is read and cleared again by the back button listener set up in
            // onCreate.
            CommApp.isMemberPageFromList = true;

            // The screen finishes before loadMyProfile unless the user is registered but logged
            // out, in which case it stays underneath.
            if (!commApp.isUserRegisteredLoggedOut()) {

                finish();
            }

            loadMyProfile();
            return;

        } else {
            // Any other id does nothing except the header info icon, and neither applies a
            // transition.
            if (v.getId() == R.id.imgHeaderInfo) {
                loadInfoContent();
            }
            return;
        }

        overridePendingTransition(animA, animB);
    }

    /**
     * Sets the static context first because most helpers below take it. A restored instance
     * relaunches the whole app and stops there; a fresh one binds views, theme colours, header,
     * footer and listeners in that order and ends with loadNotifications, which needs the list and
     * empty-state views already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityContext = this;

        commApp = (CommApp) getApplication();

        // The ReRegisterFlag preference is emptied on every creation, before the restore check, so
        // the relaunch path clears it too.
        commApp.saveToPref("ReRegisterFlag", "");

        if (savedInstanceState != null) {
            // Restored from saved state: relaunch the app from its splash screen
            appPackageInfo = CommApp.getAppPackageInfo(this);
            // The beacon manager is stopped and its static reference dropped before the relaunch,
            // and PromptForBT is set to "1" with monitoringTimerProcessFlag cleared.
            if (CommApp.beaconManager != null) {
                commApp.stopiBeaconManager();
                CommApp.beaconManager = null;
            }
            monitoringTimerProcessFlag = false;
            commApp.saveToPref("PromptForBT", "1");
            PackageManager pm = getPackageManager();
            // The launch intent only serves as a check that the package can be launched; the
            // relaunch itself targets SplashActivity by class name with FromAppRestart "1", and
            // NEW_TASK plus CLEAR_TASK replaces the current task. If that activity is not found
            // the exception is ignored and the method still returns without building the screen.
            Intent appRestartIntent = pm.getLaunchIntentForPackage(appPackageInfo.packageName);
            if (appRestartIntent != null) {
                try {
                    Intent mainIntent = new Intent();
                    mainIntent.setComponent(new ComponentName(appPackageInfo.packageName, "com.common.activity.SplashActivity"));
                    mainIntent.setAction(Intent.ACTION_MAIN);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    mainIntent.putExtra("FromAppRestart", "1");
                    setIntent(null);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    finish();
                } catch (ActivityNotFoundException anfe) {
                }
            }
            return;
        } else {
            // A fresh creation clears HomeActivity.isForBeacon.
            if (HomeActivity.isForBeacon) {
                HomeActivity.isForBeacon = false;
            }
        }
        // Created once and reused by every onClick branch that opens the common list, so its
        // extras build up across taps.
        commonListIntent = new Intent(NotificationInboxActivity.this, CommonListActivity.class);

        databaseHelper = new DatabaseHelper(getActivityContext);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivityContext);

        commApp.hideKeyBoard(getActivityContext);

        CommApp.isOnCreate = false;

        setContentView(R.layout.activity_notification_inbox);

        notificationInboxLayout = (LinearLayout) findViewById(R.id.llNotificationInbox);
        notificationInboxHeader = (LinearLayout) findViewById(R.id.llNotificationInboxHeader);
        notificationListView = (ListView) findViewById(R.id.listview_Notification);

        notificationBackButton = (Button) findViewById(R.id.btnNotiBack);
        clearAllButton = (Button) findViewById(R.id.btnClearAll);

        refreshImage = (ImageView) findViewById(R.id.imageViewNotiRefresh);
        backButton = (Button) findViewById(R.id.btn_back);

        // Runs before navigationHeaderIconColor is parsed below; Color.parseColor throws
        // IllegalArgumentException on text that is not a colour, so that field must hold one by
        // then.
        getVenueThemeforNavigationHeader();

        refreshImage.setColorFilter(Color.parseColor(navigationHeaderIconColor));

        notificationTitleView = (TextView) findViewById(R.id.tv_NotificationTitle);
        noNotificationText = (TextView) findViewById(R.id.tv_NoNotification);
        emptyNotificationLayout = (FrameLayout) findViewById(R.id.llEmptyNotification);
        noNotificationIcon = (ImageView) findViewById(R.id.imgNoNotification);

        // Runs before notificationEmptyTextClr and the empty-icon colours are parsed, under the
        // same Color.parseColor rule.
        getVenueThemeforNotificationInboxEmptyList();

        noNotificationText.setTextColor(Color.parseColor(notificationEmptyTextClr));

        // Icon tint: when gradient buttons are supported the layout's icon is left as it is;
        // otherwise a gradient-colour app gets a bitmap gradient between the empty-icon start and
        // end colours, and any other app a flat colour filter. The BitmapDrawable cast requires
        // the layout icon to be a bitmap drawable.
        if (!Constant.isAppSupportGradientInButton(currentAppSystemId)) {
            if (Constant.isAppSupportGradientColor(currentAppSystemId)) {
                //change the gradient
                Bitmap mainIconColor = ((BitmapDrawable) noNotificationIcon.getDrawable()).getBitmap();
                Bitmap gradient = addGradient(mainIconColor, notificationEmptyIconStartClr, notificationEmptyIconEndClr);
                Drawable d = new BitmapDrawable(getResources(), gradient);
                noNotificationIcon.setImageDrawable(d);
            } else {
                noNotificationIcon.setColorFilter(Color.parseColor(notificationEmptyIconClr));
            }
        }
        headerTextView = (TextView) findViewById(R.id.tv_header);
        notificationTitleView = (TextView) findViewById(R.id.tv_NotificationTitle);

        backButton = (Button) findViewById(R.id.btn_back);
        View headerWithImageView = findViewById(R.id.header_with_image);

        View headerWebview = findViewById(R.id.header_webview);
        headerInfoImage = (ImageView) findViewById(R.id.imgHeaderInfo);
        shareLinkImage = (ImageView) findViewById(R.id.imgShareLink);

        contactButton = (Button) findViewById(R.id.btn_footer_contact);
        promotionsButton = (Button) findViewById(R.id.btn_footer_promotions);
        eventsButton = (Button) findViewById(R.id.btn_footer_events);
        profileButton = (Button) findViewById(R.id.btn_footer_profile);
        offersButton = (Button) findViewById(R.id.btn_footer_offers);
        productsButton = (Button) findViewById(R.id.btn_footer_products);
        homeButton = (Button) findViewById(R.id.btn_footer_home);
        facility6Button = (Button) findViewById(R.id.btn_footer_facility6);
        facility3Button = (Button) findViewById(R.id.btn_footer_facility3);
        facility4Button = (Button) findViewById(R.id.btn_footer_facility4);
        activitiesButton = (Button) findViewById(R.id.btn_footer_activities);
        favoritesButton = (Button) findViewById(R.id.btn_footer_favorites);
        venueButton = (Button) findViewById(R.id.btn_footer_venue);

        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.h_scroll_view);

        footerLayout = findViewById(R.id.lay_footer);

        logoutHeaderLayout = (LinearLayout) findViewById(R.id.llLogoutHeader);
        logoutHeaderImage = (ImageView) findViewById(R.id.imgLogoutHeader);
        logoutHeaderText = (TextView) findViewById(R.id.tvLogoutHeader);

        inboxLayout = (LinearLayout) findViewById(R.id.flInbox);


        // Starting visibility: logout header and image header hidden, web header shown, inbox
        // header hidden, refresh icon shown. Clear All is INVISIBLE, so it keeps its space, and
        // its click listener below is still attached.
        handleNullViewAndSetVisibility(logoutHeaderLayout, View.GONE);
        handleNullViewAndSetVisibility(logoutHeaderImage, View.GONE);
        handleNullViewAndSetVisibility(logoutHeaderText, View.GONE);
        handleNullViewAndSetVisibility(headerWebview, View.VISIBLE);
        handleNullViewAndSetVisibility(headerWithImageView, View.GONE);

        handleNullViewAndSetVisibility(notificationInboxHeader, View.GONE);
        handleNullViewAndSetVisibility(refreshImage, View.VISIBLE);
        handleNullViewAndSetVisibility(clearAllButton, View.INVISIBLE);

        String strSystemId = commApp.getAppSystemId();

        String strVenueSystemId = commApp.getVenueSystemID();
        // The inbox background follows the venue system ID, while the footer choices below follow
        // the app system ID.
        setBackgroundImage(strVenueSystemId, inboxLayout, 7);

        if (Constant.isAppSupportFooterWithScrolling(strSystemId)) {
            // Runs once after the first layout pass, when widths are known, since the listener
            // removes itself. Footer buttons and their wrapper layouts are parallel arrays: the
            // button whose id equals CommApp.getUtilEnabledButton() is drawn selected and the rest
            // normal, each with a 1-based position; if the saved id is footerButtonArray[2],
            // setFooterButtonClicked gets position 3.
            horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int p = screenWidth / 2;
                    // Pad both sides of the scroll view by half the screen width
                    horizontalScrollView.setPadding(p, 0, p, 0);
                    horizontalScrollView.setClipToPadding(false);

                    scrollViewWidth = horizontalScrollView.getWidth();

                    int u = CommApp.getUtilEnabledButton();

                    for (int i = 0; i < footerButtonArray.length; i++) {
                        Button button = (Button) findViewById(footerButtonArray[i]);
                        LinearLayout linearLayout = (LinearLayout) findViewById(llFooterBtnArray[i]);
                        if (u == footerButtonArray[i]) {
                            setFooterButtonClicked(button, linearLayout, i + 1, horizontalScrollView);
                        } else {
                            setFooterButtonNormal(button, linearLayout, i + 1);
                        }
                    }
                }
            });
        }
        commApp.getDafAlone();


        setFloatingActionButton();

        // Apps with a tab view in lists have that tab row hidden on this screen.
        if (Constant.isAppSupportTabViewInList(strSystemId)) {
            tabViewLayout = (LinearLayout) findViewById(R.id.llTabView);
            tabViewLayout.setVisibility(View.GONE);
        }

        headerText = getNotificationInboxTitle();
        setHeaderText(getActivityContext, headerText);

        handleNullViewAndSetVisibility(backButton, View.VISIBLE);
        // Back label: "More" when opened with from_more true, "Home" for from_home or from_myoffer
        // true, otherwise "Back"; a missing extra counts as false.
        if (getIntent().hasExtra("from_more") && getIntent().getBooleanExtra("from_more", false)) {
            setBackButtonText(backButton, "More");
        } else if (getIntent().hasExtra("from_home") && getIntent().getBooleanExtra("from_home", false)) {
            setBackButtonText(backButton, "Home");
        } else if (getIntent().hasExtra("from_myoffer") && getIntent().getBooleanExtra("from_myoffer", false)) {
            setBackButtonText(backButton, "Home");
        } else {
            setBackButtonText(backButton, "Back");
        }

        // Whatever showOrHideInfoAtHeader decides, the info icon then ends hidden on this screen.
        showOrHideInfoAtHeader(headerInfoImage);
        if (headerInfoImage != null) {
            handleNullViewAndSetVisibility(headerInfoImage, View.GONE);
        }

        setOrResetUtilEnableButton(true);
        alignHeaderLayout(headerTextView, backButton, headerInfoImage, shareLinkImage);


        setFooterText();
        appPackageInfo = CommApp.getAppPackageInfo(getActivityContext);
        setOrResetUtilEnableButton(true);

        // With patron sign-in enabled and supported, back only finishes. Otherwise it reads the
        // CommApp member-page flags, resets the ones it acts on, and either calls toGoHome and
        // returns with no transition, or finishes and falls through to the slide-right transition.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommApp.isFromDeepLink = false;
                if (CommApp.isPatronSignInEnabled() && Constant.isAppSupportSignInAuthentications(commApp.getAppSystemId())) {
                    finish();
                } else {
                    // Requires terms at registration, a profile footer button and
                    // IAgreeActivity.showMsgDlg_TEST; the profile button is saved as the enabled
                    // footer button before any navigation. When none of the member-page cases
                    // applies and HTML registration is not supported, it returns having done only
                    // that.
                    if (Constant.isAppSupportTermsAndConditionAtRegPage(strSystemId) && Constant.isAppSupportFooterMyProfile(strSystemId) && IAgreeActivity.showMsgDlg_TEST) {
                        Button btnProfile = (Button) findViewById(R.id.btn_footer_profile);
                        CommApp.saveUtilEnableButton(btnProfile.getId());
                        if ((CommApp.isMemberPageFromPhotoGallery || CommApp.isMemberPageWvFooter || CommApp.isMemberPageFromList)
                                && Constant.isSupportFooterMO(strSystemId)) {
                            if (CommApp.isMemberPageFromList) {
                                CommApp.isMemberPageFromList = false;
                            }

                            if (CommApp.isMemberPageWvFooter) {
                                CommApp.isMemberPageWvFooter = false;
                            }

                            if (CommApp.isMemberPageFromPhotoGallery) {
                                CommApp.isMemberPageFromPhotoGallery = false;
                            }

                            CommApp.isMemberPageFromHome = false;
                            toGoHome();
                            return;
                        } else if (CommApp.isMemberPageFromHome && Constant.isAppSupportFooterMyProfile(strSystemId)) {
                            if (CommApp.isMemberPageFromHome) {
                                CommApp.isMemberPageFromHome = false;
                            }

                            CommApp.isMemberPageFromList = false;
                            finish();
                        } else {
                            if (!Constant.isAppSupportMemberAndGuestRegistrationAsHTML(strSystemId)) {
                                return;
                            }
                            toGoHome();
                        }
                    } else if (CommApp.isAuthCodeHTMLFromRegAlert) {
                        CommApp.isAuthCodeHTMLFromRegAlert = false;
                        toGoHome();
                        return;
                    } else if (CommApp.isMemberPageFromList && Constant.isSupportFooterMO(strSystemId)) {
                        if (CommApp.isMemberPageFromList) {
                            CommApp.isMemberPageFromList = false;
                        }

                        CommApp.isMemberPageFromHome = false;
                        toGoHome();
                        return;
                    } else {
                        if (CommApp.isMemberPageFromHome) {
                            CommApp.isMemberPageFromHome = false;
                        }
                        CommApp.isMemberPageFromList = false;
                        finish();
                    }
                }

                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
            }
        });

        // Refresh passes true in the isClearAll slot, which the task receives as isRefresh: the
        // body is a plain GET, and a "No records found" or empty reply clears or rereads the
        // stored rows instead of showing an error dialog.
        if (refreshImage != null) {
            refreshImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    if (Util.sharedInstance(getActivityContext).isDeviceHasInternet) {
                        setNotificationInboxData(false, false, true, null, strSystemId, false, 0, false);
                        handleNullViewAndSetVisibility(notificationInboxLayout, View.VISIBLE);
                    } else {
                        String errorDesc = "";
                        if (commApp != null) {
                            errorDesc = commApp.GetErrorCodeDescription("100");
                        }
                        CommApp.mesgDialog = new MessageDialog(getActivityContext, errorDesc);
                        CommApp.mesgDialog.show();
                    }
                }
            });
        }

        // Clear All passes true only in the isFromClearAll slot: the body becomes Purpose "UPDATE"
        // and Status "DELETE" with every listed ID and type joined by "|", and the task runs with
        // isClearAll true and isRefresh false.
        if (clearAllButton != null) {
            clearAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    if (Util.sharedInstance(getActivityContext).isDeviceHasInternet) {
                        setNotificationInboxData(false, false, false, null, strSystemId, false, 0, true);
                        handleNullViewAndSetVisibility(notificationInboxLayout, View.VISIBLE);
                    } else {
                        String errorDesc = "";
                        if (commApp != null) {
                            errorDesc = commApp.GetErrorCodeDescription("100");
                        }

                        CommApp.mesgDialog = new MessageDialog(getActivityContext, errorDesc);
                        CommApp.mesgDialog.show();
                    }
                }
            });
        }

        loadFooterClick(this);

        setOrResetUtilEnableButton(true);

        // Called last, after every view and listener is set, because it may set the adapter,
        // change visibilities or start a request straight away.
        loadNotifications();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * On each resume the beacon restart check runs, this activity is registered as current, the
     * native library load is requested and error codes are reloaded.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    protected void onResume() {
        super.onResume();


        if (commApp != null)
            commApp.restartBeaconUponLocEnable();

        commApp.setCurrentActivity(this);

        CommApp.loadCommAppJNILib();
        commApp.errorCodes(getActivityContext);
    }


    /**
     * Acts only on ACTION_DOWN and always returns true, so the touch is consumed and onClick is
     * called directly. While touchEnabled is false further presses are swallowed; it turns back on
     * btnTouchDelay ms later. Header info and More taps skip setOrResetUtilEnableButton(false),
     * which any other button calls before onClick.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CommApp.isFromDeepLink = false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!touchEnabled) {
                return true;
            }
            if (v.getId() != R.id.imgHeaderInfo && v.getId() != R.id.imgHeaderMore) {
                setOrResetUtilEnableButton(false);
            }
            touchEnabled = false;
            v.setSelected(true);
            onClick(v);

            if (handler != null) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        touchEnabled = true;
                    }
                }, btnTouchDelay);
            }
        }
        return true;
    }

    /**
     * Reloads the native library only for trim levels above TRIM_MEMORY_UI_HIDDEN, the background
     * levels BACKGROUND, MODERATE and COMPLETE; UI_HIDDEN itself and the running levels are
     * ignored.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        if (level > ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            CommApp.loadCommAppJNILib();
        }
    }

    /**
     * Posts params as UTF-8 JSON and returns the body as text, or null on any IOException,
     * including a malformed URL and the one HttpURLConnection throws from getInputStream for an
     * error status. Only a 10 s connect timeout is set. Runs on the task's background thread;
     * onPostExecute treats a null result like an empty reply.
     */
    @Override
    public String sendPostForNotificationInbox(String urlStr, String params) {
        String response = null;
        String data = params;

        try {
            URL url = new URL(urlStr);

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            byte[] postData = data.getBytes("UTF-8");
            OutputStream out = null;
            InputStream in = null;
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);

            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.connect();
            out = urlConnection.getOutputStream();
            out.write(postData);
            out.flush();
            out.close();
            urlConnection.getResponseCode();
            in = new BufferedInputStream(urlConnection.getInputStream());
            response = convertStreamToString(in);
            Log.v("RESPONSE ", "RESPONSE DATA: " + response);
        } catch (IOException e) {
            e.printStackTrace();

        }
        return response;
    }

    /**
     * Sets the inbox title view; any exception, such as a missing title view, is swallowed and the
     * previous text stays.
     */
    public void setInboxHeaderText() {

        String inboxTitle;
        try {
            inboxTitle = getNotificationInboxTitle();
            notificationTitleView.setText(inboxTitle);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Entry point for every request. The flags change names on the way into the task: isClearAll
     * becomes its isRefresh, isFromClearAll becomes its isClearAll and the body's clear-all flag,
     * isDueToMultipleCommandCall becomes skipVenueFetch, which stops the task chaining a venue
     * request, and inboxListIndex becomes position. Offline, no task starts and the error
     * description for code "100" is shown.
     */
    public void setNotificationInboxData(boolean isUpdate, boolean isDelete, boolean isClearAll, final InboxData inboxData, String SystemID, boolean isDueToMultipleCommandCall, int inboxListIndex, boolean isFromClearAll) {
        String strData = buildRequestBody(isUpdate, isDelete, inboxData, SystemID, isFromClearAll);

        String breakUrl = getNotificationInboxURL();
        breakUrl = CommApp.ReplaceNullsWithEmpty(breakUrl);

        try {
            final String breakcUrl = breakUrl;
            final String breakDataBuffer = strData;
            if (Util.sharedInstance(getActivityContext).isDeviceHasInternet) {
                final boolean breakisClearAll = isClearAll;
                final boolean breakisUpdate = isUpdate;
                final InboxData breakInboxObj = inboxData;
                final boolean breakisDelete = isDelete;
                final String strSystemID = SystemID;
                final boolean breakSystemID = isDueToMultipleCommandCall;
                final int inboxIndex = inboxListIndex;
                final boolean breakFromClearAll = isFromClearAll;

                NotificationInboxRequestAsyncTask task = new NotificationInboxRequestAsyncTask(breakcUrl, breakDataBuffer,
                        breakisClearAll, breakisUpdate, breakInboxObj, breakisDelete, strSystemID, breakSystemID, inboxIndex, breakFromClearAll);

                task.execute();
            } else {
                String errorDesc = "";
                if (commApp != null) {
                    errorDesc = commApp.GetErrorCodeDescription("100");
                }
                CommApp.mesgDialog = new MessageDialog(getActivityContext, errorDesc);
                CommApp.mesgDialog.show();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Recomputes the title with getNotificationInboxTitle and sets it on the screen header,
     * whereas setInboxHeaderText writes the inbox title view.
     */
    public void setTitle() {
        headerText = getNotificationInboxTitle();
        setHeaderText(getActivityContext, headerText);
    }

    /**
     * Binds each InboxData row. It keeps the list object it is given, not a copy, so
     * notifyDataSetChanged reflects edits to that object. startingPosition1 and startingPosition2
     * each name one row that shows a header logo for its system ID when
     * Constant.isAppSupportMultipleCommandCall holds for the app ID; -1 means none. Example: with
     * 2 venue rows then 3 app rows, passing 2 and 0 puts logos on rows 2 and 0.
     */
    public class NotificationAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<InboxData> notifyList;
        LayoutInflater inflater;
        boolean firstHeaderEnabled = false;
        boolean secondHeaderEnabled = false;
        int getappIndex = -1;
        int getvenueIndex = -1;

        public NotificationAdapter(Context context, ArrayList<InboxData> viewPassData, int startingPosition1, int startingPosition2) {
            this.context = context;
            this.notifyList = viewPassData;
            inflater = (LayoutInflater) getActivityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.getappIndex = startingPosition1;

            this.getvenueIndex = startingPosition2;
        }

        /**
         * Every position is its own view type, so ListView only hands back a recycled row for the
         * same position; getView inflates a fresh row in any case.
         */
        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return notifyList.size();
        }

        @Override
        public Object getItem(int i) {
            return notifyList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a new row on every call, ignoring the recycled view, and fills it from the item
         * at position. Null title, description, type and status become empty strings. Colours come
         * from theme lookups for the item's own system ID, and Color.parseColor on any of them can
         * throw; every exception is caught and the row is then returned only partly bound.
         */
        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            final ViewHolder holder = new ViewHolder();

            View holdView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.notification_list_item, viewGroup, false);

            holder.txtTitle = (TextView) holdView.findViewById(R.id.txt_title);
            holder.txtDescription = (TextView) holdView.findViewById(R.id.txt_description);
            holder.txtDate = (TextView) holdView.findViewById(R.id.txt_date);
            holder.notifyImage = (ImageView) holdView.findViewById(R.id.notify_image);
            holder.deleteLay = (View) holdView.findViewById(R.id.delete_lay);
            holder.wholeLay = (LinearLayout) holdView.findViewById(R.id.whole_lay);
            holder.flNotificationRoot = (FrameLayout) holdView.findViewById(R.id.flNotificationRoot);
            holder.imageview_DeleteNotification = (ImageView) holdView.findViewById(R.id.imageview_DeleteNotification);

            holder.tv_notificationRedIcon = (TextView) holdView.findViewById(R.id.tv_notificationRedIcon);

            holder.Notify_header = (ImageView) holdView.findViewById(R.id.Notify_header);
            holder.flVenueTag = (LinearLayout) holdView.findViewById(R.id.flVenueTag);

            holder.cardRoot = (CardView) holdView.findViewById(R.id.lyt_root);

            holder.rootLyt = (LinearLayout) holdView.findViewById(R.id.rootLyt);
            holder.llTextAndImgaeArrow = (LinearLayout)holdView.findViewById(R.id.llTextAndImgaeArrow);

            holdView.setTag(holder);
            try {
                final InboxData inboxObject = notifyList.get(position);
                holder.Notify_header.setVisibility(View.GONE);

                final String strTitle = CommApp.ReplaceNullsWithEmpty(inboxObject.Title);
                final String strDesc = CommApp.ReplaceNullsWithEmpty(inboxObject.Description);
                final String strType = CommApp.ReplaceNullsWithEmpty(inboxObject.Type);
                final String strStatus = CommApp.ReplaceNullsWithEmpty(inboxObject.Status);
                // MsgDT goes through getTimeAgoFormat, so an unparsable timestamp shows "just
                // now".
                final String strCrDT = getTimeAgoFormat(inboxObject.MsgDT);
                CommApp.ReplaceNullsWithEmpty(inboxObject.ID);

                holder.txtTitle.setText(strTitle);
                holder.txtDescription.setText(strDesc);
                holder.txtDate.setText(strCrDT);

                final String appSystemId = commApp.getAppSystemId();

                String venueSystemId = inboxObject.SystemID;
                // Theme values are looked up per row from the item's own system ID, so venue and
                // app rows can differ in colour.
                venueThemeColor = getVenueThemeColor(venueSystemId);
                getVenueThemeDetailsforNotificationInbox(inboxObject.SystemID);

                // Status is compared in upper case: "UNREAD" gets the notification_un_read
                // side-bar colour, anything else the venue theme colour. With gradient buttons
                // both cases get the same side-bar gradient, and the red dot is hidden either way.
                if (strStatus.toUpperCase().equals("UNREAD")) {
                    holder.tv_notificationRedIcon.setVisibility(View.GONE);
                    if (!Constant.isAppSupportGradientInButton(appSystemId)) {
                        holder.flVenueTag.setBackgroundColor(ContextCompat.getColor(context, R.color.notification_un_read));
                    } else {
                        setGradientinLayout(holder.flVenueTag, notificationSideBarStartColor, notificationSideBarEndColor);
                    }
                } else {
                    holder.tv_notificationRedIcon.setVisibility(View.GONE);
                    if (!Constant.isAppSupportGradientInButton(appSystemId)) {
                        holder.flVenueTag.setBackgroundColor(Color.parseColor(venueThemeColor));
                    } else {
                        setGradientinLayout(holder.flVenueTag, notificationSideBarStartColor, notificationSideBarEndColor);
                    }
                }

                // Types SMS, EMAIL and PUSH, in any letter case, pick their icon; any other type
                // keeps the layout's default image.
                if (strType.toUpperCase().equals("SMS")) {
                    holder.notifyImage.setImageResource(R.drawable.inbox_sms_icon);
                } else if (strType.toUpperCase().equals("EMAIL")) {
                    holder.notifyImage.setImageResource(R.drawable.inbox_email_icon);
                } else if (strType.toUpperCase().equals("PUSH")) {
                    holder.notifyImage.setImageResource(R.drawable.inbox_push_icon);
                }

                // A row whose position matches either start index shows the logo from
                // setGroupHeaderforInbox for that row's system ID; all other rows keep the header
                // hidden as set at the top of this method.
                if (Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                    if (getappIndex >= 0) {
                        if (getappIndex == position) {
                            holder.Notify_header.setVisibility(View.VISIBLE);
                            String str = venueSystemId;
                            Drawable logopath = setGroupHeaderforInbox(str);
                            holder.Notify_header.setImageDrawable(logopath);
                        }
                    }

                    if (getvenueIndex >= 0) {
                        if (getvenueIndex == position) {
                            holder.Notify_header.setVisibility(View.VISIBLE);
                            String str = venueSystemId;
                            Drawable logopath = setGroupHeaderforInbox(str);
                            holder.Notify_header.setImageDrawable(logopath);
                        }
                    }
                }

                holder.txtTitle.setTextColor(Color.parseColor(notificationTitleClr));
                holder.txtDescription.setTextColor(Color.parseColor(notificationDescClr));
                holder.txtDate.setTextColor(Color.parseColor(notificationTimeStampClr));
                holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(notificationBgClr));

                holder.imageview_DeleteNotification.setColorFilter(Color.parseColor(notificationDeleteIconClr));
                holder.notifyImage.setColorFilter(Color.parseColor(notificationImageClr));

                holder.rootLyt.setBackgroundColor(Color.parseColor(notificationBgClr));

                // Tapping a row whose status is "UNREAD" or empty sends a read update for that row
                // to its own system ID; already read rows do nothing. isMultipleCommand is true
                // when the row belongs to a system other than the app's and becomes the task's
                // skipVenueFetch.
                holder.flNotificationRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String strErrorDesc = "";

                        if (strStatus.toUpperCase().equals("UNREAD") || strStatus.toUpperCase().equals("")) {

                            if (Util.sharedInstance(getActivityContext).isDeviceHasInternet) {
                                boolean isMultipleCommand = inboxObject.SystemID.equals(appSystemId) ? false : true;
                                boolean isUpdate = true;
                                boolean isDelete = false;
                                boolean isClearAll = false;

                                setNotificationInboxData(isUpdate, isDelete, isClearAll, inboxObject, inboxObject.SystemID, isMultipleCommand, position, isClearAll);
                            } else {
                                if (commApp != null) {
                                    strErrorDesc = commApp.GetErrorCodeDescription("100");
                                }
                                CommApp.mesgDialog = new MessageDialog(getActivityContext, strErrorDesc);
                                CommApp.mesgDialog.show();
                            }
                        }
                    }
                });


                // Delete is sent for any row whatever its status, with isUpdate and isDelete true,
                // so the body carries Purpose "UPDATE" and Status "DELETE" for this row's ID and
                // type.
                holder.imageview_DeleteNotification.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Util.sharedInstance(getActivityContext).isDeviceHasInternet) {
                            boolean isMultipleCommand = inboxObject.SystemID.equals(appSystemId) ? false : true;

                            boolean isUpdate = true;
                            boolean isDelete = true;
                            boolean isClearAll = false;

                            setNotificationInboxData(isUpdate, isDelete, isClearAll, inboxObject, inboxObject.SystemID, isMultipleCommand, position, isClearAll);
                        } else {
                            String errorDesc = "";
                            if (commApp != null) {
                                errorDesc = commApp.GetErrorCodeDescription("100");
                            }

                            CommApp.mesgDialog = new MessageDialog(getActivityContext, errorDesc);
                            CommApp.mesgDialog.show();
                        }
                    }
                });

            } catch
            (Exception e) {
                e.toString();
            }
            return holdView;
        }

        /**
         * Holder for one row's views; it is set as the row's tag, but getView builds a new one on
         * each call and never reads the tag back.
         */
        public class ViewHolder {
            public LinearLayout wholeLay;
            public View deleteLay;
            public TextView txtTitle;
            public TextView txtDescription;
            public TextView txtDate;
            public TextView tv_notificationRedIcon;
            public ImageView notifyImage;
            public ImageView imageview_DeleteNotification;
            public ImageView Notify_header;
            public FrameLayout flNotificationRoot;
            public LinearLayout flVenueTag;
            public LinearLayout rootLyt;
            public LinearLayout llTextAndImgaeArrow;
            CardView cardRoot;
        }
    }


    /**
     * Runs one inbox request: the POST happens in doInBackground, and all store, list and view
     * work in onPostExecute on the main thread. A task for the app ID may start one more task for
     * the venue ID with skipVenueFetch true, and no path with that flag set chains again, so a
     * chain is at most two requests. Only the app-ID task opens the progress dialog; the venue
     * task leaves it open until its own reply is handled.
     */
    @SuppressLint("StaticFieldLeak")
    public class NotificationInboxRequestAsyncTask extends AsyncTask<Void, Void, Void> {

        String url;
        String requestBody;
        /**
         * isRefresh comes from the caller's isClearAll slot, true from the refresh icon;
         * isClearAll comes from the caller's isFromClearAll slot, true from Clear All.
         */
        boolean isRefresh = false;
        boolean isUpdate = false;
        boolean isDelete = false;
        InboxData inboxData = null;
        String systemId = "";
        /**
         * True for a request that must not chain a further venue request; every chained request
         * sets it.
         */
        boolean skipVenueFetch = false;
        int position = 0;
        boolean isClearAll = false;

        /**
         * The app and venue IDs are copied when the task is built, so this run compares against
         * those values throughout.
         */
        String venueSystemId = "";
        String appSystemId = "";
        String responseText;

        public NotificationInboxRequestAsyncTask(String url, String requestBody, boolean isRefresh, boolean isUpdate, InboxData inboxData, boolean isDelete,
                                                 String systemId, boolean skipVenueFetch, int position, boolean isClearAll) {
            this.url = url;
            this.requestBody = requestBody;
            this.isRefresh = isRefresh;
            this.isUpdate = isUpdate;
            this.inboxData = inboxData;
            this.isDelete = isDelete;
            this.systemId = systemId;
            this.skipVenueFetch = skipVenueFetch;
            this.isClearAll = isClearAll;
            this.position = position;
            venueSystemId = commApp.getVenueSystemID();
            appSystemId = commApp.getAppSystemId();
        }

        /**
         * Any exception leaves responseText null, which onPostExecute handles like an empty reply.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                responseText = sendPostForNotificationInbox(url, requestBody);
            } catch (Exception e) {
                e.toString();
            }
            return null;
        }

        /**
         * Order matters: an empty reply is handled first, then the raw-text "No records found"
         * case, then the JSON is parsed and routed by isUpdate and isClearAll. The flag reset at
         * the end runs on the normal path only; the early returns skip it.
         */
        @Override
        protected void onPostExecute(Void result) {
            try {

                if (responseText == null || responseText.length() == 0) {
                    // Java binds && before ||, so the reply is handled here unless all of these
                    // hold: the request is a refresh or clear-all, a venue ID exists and differs
                    // from this request's ID, skipVenueFetch is false and the app supports
                    // multiple command calls. Example: a refresh of the app ID with a different
                    // venue ID that gets an empty reply falls through to the venue request at the
                    // end of this block.
                    if (!isClearAll && !isRefresh || venueSystemId.length() <= 0 || venueSystemId.equalsIgnoreCase(systemId) || skipVenueFetch || !Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                        dismissProgressDialog(getActivityContext, progressDialog);
                        String sErr = "";
                        if (commApp != null) {
                            sErr = commApp._1218ErrorCode();
                        }
                        // With rows already listed, a failed Clear All just keeps the list; a
                        // failed delete, and any other non-refresh request, shows the error
                        // dialog; only a refresh goes on to rebuild from the store.
                        if (isClearAll) {
                            if (Constant.inboxDataList != null && Constant.inboxDataList.size() > 0) {
                                showListState();
                                return;
                            }
                        }

                        if (isDelete) {
                            showErrorDialog(sErr);
                            return;
                        }

                        if (!isRefresh) {
                            showErrorDialog(sErr);
                            return;
                        }

                        // Refresh fallback: reread both IDs' stored rows, venue first. Example: 2
                        // venue and 3 app rows give startingPositionAppNoti 0 and
                        // startingCategoryPositionOfNotification 2, so the adapter draws logos on
                        // rows 2 and 0. With no separate venue ID only the app rows are used,
                        // starting at 0.
                        ArrayList<InboxData> inboxData_new = new ArrayList<InboxData>();
                        ArrayList<InboxData> inboxData_other = new ArrayList<InboxData>();
                        inboxData_new = NotificationInbox.GetNotificationInboxWithSystemID(appSystemId);
                        int startingPositionAppNoti = -1;
                        int startingCategoryPositionOfNotification = -1;
                        if (!appSystemId.equalsIgnoreCase(venueSystemId)) {
                            inboxData_other = NotificationInbox.GetNotificationInboxWithSystemID(venueSystemId);
                            startingPositionAppNoti = -1;
                            if (inboxData_other != null && inboxData_other.size() > 0) {
                                startingPositionAppNoti = 0;
                            }

                            startingCategoryPositionOfNotification = -1;

                            if (inboxData_new != null && inboxData_new.size() > 0) {
                                if (inboxData_other != null && inboxData_other.size() > 0)
                                    startingCategoryPositionOfNotification = inboxData_other.size();
                                else
                                    startingCategoryPositionOfNotification = 0;

                            }
                        } else {
                            startingPositionAppNoti = -1;
                            startingCategoryPositionOfNotification = -1;

                            if (inboxData_new != null && inboxData_new.size() > 0) {
                                startingCategoryPositionOfNotification = 0;
                            }
                        }


                        GroupInboxData(inboxData_other, inboxData_new);

                        if (Constant.inboxDataList != null && Constant.inboxDataList.size() > 0) {
                            NotificationAdapter adapter = new NotificationAdapter(getActivityContext, Constant.inboxDataList, startingCategoryPositionOfNotification, startingPositionAppNoti);
                            notificationListView.setAdapter(adapter);

                            showListState();
                        } else {
                            if (Constant.inboxDataList == null || Constant.inboxDataList.size() == 0) {

                                handleNullViewAndSetVisibility(notificationInboxLayout, View.VISIBLE);
                                handleNullViewAndSetVisibility(notificationListView, View.GONE);
                                handleNullViewAndSetVisibility(emptyNotificationLayout, View.VISIBLE);
                                handleNullViewAndSetVisibility(noNotificationIcon, View.VISIBLE);
                                handleNullViewAndSetVisibility(noNotificationText, View.VISIBLE);
                                handleNullViewAndSetText(noNotificationText, commApp._1221ErrorCode());
                            }
                        }
                        return;
                    }

                    // Empty reply with a venue request still due: the same flags are sent for the
                    // venue ID with skipVenueFetch true, which ends the chain there.
                    setNotificationInboxData(isUpdate, isDelete, isRefresh, null, venueSystemId, true, 0, isClearAll);
                    return;
                }

                // Matched on raw text, with and without a space after the colon, since this runs
                // before the JSON is parsed. Only a refresh acts here: the stored rows for this
                // request's ID are deleted, then the list is rebuilt from the store or the venue
                // request is chained under the same rule as the empty-reply case.
                if (responseText.contains("\"ErrorCode\":\"4004\"") || responseText.contains("\"ErrorCode\": \"4004\"")) {
                    if (responseText.contains("\"ErrorDescription\": \"No records found\"") || responseText.contains("\"ErrorDescription\":\"No records found\"")) {
                        if (isRefresh) {
                            NotificationInbox.DeleteNotificationInboxTableRecords(systemId);
                            if (venueSystemId.length() <= 0 || venueSystemId.equalsIgnoreCase(systemId) || skipVenueFetch || !Constant.isAppSupportMultipleCommandCall(appSystemId)) {

                                dismissProgressDialog(getActivityContext, progressDialog);
                                if (commApp != null) {
                                    commApp._1218ErrorCode();
                                }

                                ArrayList<InboxData> inboxData_other = new ArrayList<InboxData>();
                                ArrayList<InboxData> inboxData_new = NotificationInbox.GetNotificationInboxWithSystemID(appSystemId);
                                if (!appSystemId.equalsIgnoreCase(venueSystemId)) {
                                    inboxData_other = NotificationInbox.GetNotificationInboxWithSystemID(venueSystemId);

                                }

                                // Example: 0 venue and 4 app rows leave startingPositionAppNoti at
                                // -1 and set the category position to 0, so only row 0 shows a
                                // logo.
                                int startingPositionAppNoti = -1;
                                if (inboxData_other != null && inboxData_other.size() > 0) {
                                    startingPositionAppNoti = 0;
                                }

                                int startingCategoryPositionOfNotification = -1;
                                if (inboxData_new != null && inboxData_new.size() > 0) {
                                    if (inboxData_other != null && inboxData_other.size() > 0) {
                                        startingCategoryPositionOfNotification = inboxData_other.size();
                                        startingPositionAppNoti = 0;
                                    } else {
                                        startingCategoryPositionOfNotification = 0;
                                    }
                                }

                                GroupInboxData(inboxData_other, inboxData_new);

                                if (Constant.inboxDataList != null && Constant.inboxDataList.size() > 0) {
                                    NotificationAdapter adapter = new NotificationAdapter(getActivityContext, Constant.inboxDataList, startingCategoryPositionOfNotification, startingPositionAppNoti);

                                    notificationListView.setAdapter(adapter);

                                    showListState();
                                } else {
                                    if (Constant.inboxDataList == null || Constant.inboxDataList.size() == 0) {

                                        handleNullViewAndSetVisibility(notificationInboxLayout, View.VISIBLE);
                                        handleNullViewAndSetVisibility(notificationListView, View.GONE);
                                        handleNullViewAndSetVisibility(emptyNotificationLayout, View.VISIBLE);
                                        handleNullViewAndSetVisibility(noNotificationIcon, View.VISIBLE);
                                        handleNullViewAndSetVisibility(noNotificationText, View.VISIBLE);
                                        handleNullViewAndSetText(noNotificationText, commApp._1221ErrorCode());
                                    }
                                }
                                // This path resets isProcessing itself because its return skips
                                // the reset at the end of the method.
                                CommApp.isProcessing = false;
                                return;
                            }

                            setNotificationInboxData(isUpdate, isDelete, isRefresh, null, venueSystemId, true, 0, isClearAll);
                            return;
                        }
                    }
                }

                // With multiple command calls the dialog is closed only by the request for the
                // venue ID or when no venue ID is set, so a first request that will chain leaves
                // it open; otherwise it is closed at once.
                if (Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                    if (systemId.equalsIgnoreCase(venueSystemId) || venueSystemId.length() == 0) {
                        dismissProgressDialog(getActivityContext, progressDialog);
                    }
                } else {
                    dismissProgressDialog(getActivityContext, progressDialog);
                }

                Gson gson = new Gson();
                // Gson maps the reply onto NotificationInboxDataRoot; a reply without ErrorCode
                // leaves errorCode null, and the equals calls below then throw into the catch,
                // which only dismisses the dialog and resets the flags.
                NotificationInboxDataRoot root = gson.fromJson(responseText, NotificationInboxDataRoot.class);
                final String errorCode = root.ErrorCode;
                final String errorDescription = root.ErrorDescription;
                final NotificationInboxData inboxData1 = root.NotificationInboxData;

                String strErrorDescToDisplay = errorDescription;


                // Display text: a non-zero code with an empty description becomes "No
                // Notification", code 4004 uses _1221ErrorCode(), and code 0 with description
                // "SUCCESS" also becomes "No Notification".
                if ((!errorCode.equals("0")) && errorDescription.length() == 0) {
                    strErrorDescToDisplay = "No Notification";
                }

                if (errorCode.equals("4004")) {
                    strErrorDescToDisplay = commApp._1221ErrorCode();
                } else if (errorCode.equals("0") && strErrorDescToDisplay.length() > 0 && strErrorDescToDisplay.equalsIgnoreCase("SUCCESS")) {
                    strErrorDescToDisplay = "No Notification";
                }


                if (!isUpdate) {
                    if (isClearAll) {
                        if (errorCode.length() > 0 && errorCode.equals("0")) {
                            NotificationAdapter adapter = null;
                            // Clear All success for the app ID: its stored rows are deleted and
                            // the list becomes the venue ID's stored rows when a separate venue ID
                            // exists, with a logo on row 0; with no rows left the empty state
                            // shows.
                            if (systemId.equals(appSystemId)) {
                                NotificationInbox.DeleteNotificationInboxTableRecords(appSystemId);
                                Constant.inboxDataList.clear();
                                if (!venueSystemId.equalsIgnoreCase(appSystemId)) {
                                    Constant.inboxDataList = NotificationInbox.GetNotificationInboxWithSystemID(venueSystemId);
                                }

                                if (Constant.inboxDataList.size() > 0) {
                                    adapter = new NotificationAdapter(getActivityContext, Constant.inboxDataList, 0, -1);

                                    notificationListView.setAdapter(null);
                                    notificationListView.setAdapter(adapter);
                                    showListState();
                                } else {
                                    showErrorState(strErrorDescToDisplay);
                                }
                            }

                            int startingVenueSystemPosition = -1;
                            // Clear All success for the venue ID under multiple command calls: its
                            // stored rows are deleted, and when none remain the list is reloaded
                            // from the app ID's stored rows with a logo on row 0, or the empty
                            // state shows.
                            if (!appSystemId.equalsIgnoreCase(venueSystemId) && systemId.equalsIgnoreCase(venueSystemId)) {
                                if (Constant.isAppSupportMultipleCommandCall(appSystemId)) {

                                    if (Constant.inboxDataList.size() > 0) {
                                        startingVenueSystemPosition = 0;
                                    }
                                    NotificationInbox.DeleteNotificationInboxTableRecords(venueSystemId);
                                    ArrayList<InboxData> inboxData_other = new ArrayList<InboxData>();
                                    inboxData_other = NotificationInbox.GetNotificationInboxWithSystemID(venueSystemId);
                                    int getObject1 = inboxData_other.size();
                                    if (getObject1 == 0) {
                                        Constant.inboxDataList.clear();
                                        Constant.inboxDataList = NotificationInbox.GetNotificationInboxWithSystemID(appSystemId);
                                        if (Constant.inboxDataList.size() > 0) {
                                            adapter = new NotificationAdapter(getActivityContext, Constant.inboxDataList, 0, -1);
                                            notificationListView.setAdapter(null);
                                            notificationListView.setAdapter(adapter);

                                            showListState();
                                        } else {
                                            showErrorState(strErrorDescToDisplay);
                                        }
                                    }

                                }
                            }

                            // After the app-ID clear succeeds, Clear All is sent for the venue ID;
                            // its "|"-joined IDs are built from the list as it now stands, the
                            // venue rows. Meanwhile the current list is shown, reusing the adapter
                            // made above when there is one.
                            if (venueSystemId.length() > 0 && !venueSystemId.equalsIgnoreCase(systemId) && !skipVenueFetch && Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                                setNotificationInboxData(isUpdate, isDelete, isRefresh, null, venueSystemId, true, 0, isClearAll);
                                if (Constant.inboxDataList != null) {
                                    if (Constant.inboxDataList.size() > 0) {
                                        if (adapter == null) {
                                            adapter = new NotificationAdapter(getActivityContext, Constant.inboxDataList, startingVenueSystemPosition, -1);
                                            notificationListView.setAdapter(null);
                                            notificationListView.setAdapter(adapter);

                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        showListState();

                                        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
                                    } else {
                                        showErrorState(strErrorDescToDisplay);
                                    }
                                }
                            }
                        }
                    } else {


                        if (errorCode.length() > 0 && errorCode.equals("0")) {
                            if (inboxData1 != null) {
                                NotificationAdapter adapter = null;
                                int startingVenueSystemPosition = -1;
                                int startingPositionAppNoti = -1;
                                // Fetch success for the app ID: its stored rows are deleted first,
                                // then, if the reply has rows, replaced by the server's, reread
                                // and placed after the venue ID's stored rows. Example: 2 venue
                                // and 5 app rows give startingPositionAppNoti 0 and
                                // startingVenueSystemPosition 2; with no separate venue ID both
                                // stay -1 and no logo is drawn. Under multiple command calls the
                                // list stays INVISIBLE until the venue reply or the showListState
                                // below.
                                if (systemId.equals(appSystemId)) {
                                    NotificationInbox.DeleteNotificationInboxTableRecords(systemId);

                                    ArrayList<InboxData> inboxData_other = new ArrayList<InboxData>();
                                    ArrayList<InboxData> inboxData_new = new ArrayList<InboxData>();
                                    inboxData_new = (ArrayList<InboxData>) inboxData1.InboxData;

                                    if (inboxData_new != null && inboxData_new.size() > 0) {
                                        NotificationInbox.InsertNotificationInboxTableRecords(inboxData_new, systemId);

                                        inboxData_new.clear();

                                        inboxData_new = NotificationInbox.GetNotificationInboxWithSystemID(systemId);

                                        if (!appSystemId.equalsIgnoreCase(venueSystemId)) {
                                            inboxData_other = NotificationInbox.GetNotificationInboxWithSystemID(venueSystemId);

                                            startingPositionAppNoti = -1;
                                            if (inboxData_other != null && inboxData_other.size() > 0) {
                                                startingPositionAppNoti = 0;
                                                startingVenueSystemPosition = inboxData_other.size();
                                            } else {
                                                startingVenueSystemPosition = 0;
                                            }

                                        } else {
                                            startingPositionAppNoti = -1;
                                            startingVenueSystemPosition = -1;
                                        }

                                        GroupInboxData(inboxData_other, inboxData_new);
                                        adapter = new NotificationAdapter(getActivityContext, Constant.inboxDataList, startingVenueSystemPosition, startingPositionAppNoti);
                                        notificationListView.setAdapter(null);
                                        notificationListView.setAdapter(adapter);

                                        if (Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                                            handleNullViewAndSetVisibility(notificationListView, View.INVISIBLE);
                                        } else {
                                            handleNullViewAndSetVisibility(notificationListView, View.VISIBLE);
                                        }
                                    }
                                }

                                // Fetch success for the venue ID: its stored rows are replaced and
                                // reread, then grouped venue first. The local names swap roles
                                // here: inboxData_other ends up holding the app rows and
                                // inboxData_new the venue rows. Example: 3 venue and 2 app rows
                                // give logo positions 0 and 3.
                                if (Constant.isAppSupportMultipleCommandCall(appSystemId) && systemId.equalsIgnoreCase(venueSystemId)) {
                                    ArrayList<InboxData> inboxData_other = new ArrayList<InboxData>();
                                    NotificationInbox.DeleteNotificationInboxTableRecords(systemId);

                                    inboxData_other = (ArrayList<InboxData>) inboxData1.InboxData;
                                    if (inboxData_other != null && inboxData_other.size() > 0) {

                                        NotificationInbox.InsertNotificationInboxTableRecords(inboxData_other, systemId);
                                        inboxData_other.clear();
                                        inboxData_other = NotificationInbox.GetNotificationInboxWithSystemID(appSystemId);


                                        ArrayList<InboxData> inboxData_new = NotificationInbox.GetNotificationInboxWithSystemID(systemId);

                                        if (inboxData_new != null & inboxData_new.size() > 0) {
                                            startingPositionAppNoti = 0;
                                            startingVenueSystemPosition = inboxData_new.size();
                                        } else {
                                            startingPositionAppNoti = -1;
                                            startingVenueSystemPosition = 0;
                                        }


                                        GroupInboxData(inboxData_new, inboxData_other);

                                        if (Constant.inboxDataList.size() > 0) {
                                            adapter = new NotificationAdapter(getActivityContext, Constant.inboxDataList, startingVenueSystemPosition, startingPositionAppNoti);
                                            notificationListView.setAdapter(adapter);
                                            showListState();
                                        }
                                    }
                                }

                                // Either chains the venue fetch with skipVenueFetch true or, when
                                // none follows, reveals the list left INVISIBLE above.
                                if (venueSystemId.length() > 0 && !venueSystemId.equalsIgnoreCase(systemId) && !skipVenueFetch && Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                                    setNotificationInboxData(isUpdate, isDelete, isRefresh, null, venueSystemId, true, 0, isClearAll);
                                } else {
                                    if (Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                                        showListState();
                                    }
                                }
                            } else {
                                // Success without an InboxData object keeps an existing list,
                                // otherwise shows the empty state with the display text.
                                if (Constant.inboxDataList != null && Constant.inboxDataList.size() != 0) {

                                    dismissProgressDialog(getActivityContext, progressDialog);
                                    showListState();

                                } else {
                                    showErrorState(strErrorDescToDisplay);

                                }
                            }
                        } else {
                            // A non-zero error code on a fetch or clear gets the same handling:
                            // keep a non-empty list, else show the empty state.
                            if (Constant.inboxDataList != null && Constant.inboxDataList.size() != 0) {

                                dismissProgressDialog(getActivityContext, progressDialog);
                                showListState();

                            } else {
                                showErrorState(strErrorDescToDisplay);

                            }
                        }
                    }
                } else {

                    // Read and delete updates close the dialog at once. On success the local store
                    // is changed to match, and the whole list is rebuilt from the store, with
                    // venue rows first when multiple command calls are supported.
                    dismissProgressDialog(getActivityContext, progressDialog);
                    if (errorCode.length() > 0 && errorCode.equals("0")) {
                        if (isDelete) {
                            // The row is removed from the store by ID. Example: deleting one of 3
                            // app rows with 1 venue row stored gives positions 0 and 1 and a list
                            // of 3 rows.
                            NotificationInbox.DeleteNotificationInboxRecord(inboxData.ID);

                            Constant.inboxDataList.clear();

                            ArrayList<InboxData> inboxData_new = new ArrayList<InboxData>();
                            inboxData_new = NotificationInbox.GetNotificationInboxWithSystemID(appSystemId);
                            ArrayList<InboxData> inboxData_other = new ArrayList<InboxData>();
                            int startingPositionAppNoti = -1;
                            int startingVenueSystemPosition = -1;
                            if (Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                                inboxData_other = NotificationInbox.GetNotificationInboxWithSystemID(venueSystemId);
                                startingPositionAppNoti = -1;
                                if (inboxData_other != null && inboxData_other.size() > 0) {
                                    startingPositionAppNoti = 0;
                                    startingVenueSystemPosition = inboxData_other.size();
                                } else {
                                    startingVenueSystemPosition = 0;
                                }
                            }

                            GroupInboxData(inboxData_other, inboxData_new);

                            if (Constant.inboxDataList != null && Constant.inboxDataList.size() > 0) {
                                NotificationAdapter adapter = new NotificationAdapter(getActivityContext, Constant.inboxDataList, startingVenueSystemPosition, startingPositionAppNoti);
                                notificationListView.setAdapter(adapter);
                                showListState();
                            } else {
                                strErrorDescToDisplay = commApp._1221ErrorCode();

                                dismissProgressDialog(getActivityContext, progressDialog);
                                handleNullViewAndSetVisibility(notificationInboxLayout, View.VISIBLE);
                                handleNullViewAndSetVisibility(notificationListView, View.GONE);
                                handleNullViewAndSetVisibility(emptyNotificationLayout, View.VISIBLE);
                                handleNullViewAndSetVisibility(noNotificationIcon, View.VISIBLE);
                                handleNullViewAndSetVisibility(noNotificationText, View.VISIBLE);
                                handleNullViewAndSetText(noNotificationText, strErrorDescToDisplay);
                            }
                        } else {

                            // Only the Status column is set to "READ", matched on the row ID, so
                            // the next bind gives the row the read side-bar colour.
                            ContentValues cvMessage = new ContentValues();
                            cvMessage.put("Status", "READ");

                            NotificationInbox.UpdateNotificationInbox(cvMessage, "ID = ? ", new String[]{inboxData.ID});

                            Constant.inboxDataList.clear();

                            ArrayList<InboxData> inboxData_new = new ArrayList<InboxData>();
                            inboxData_new = NotificationInbox.GetNotificationInboxWithSystemID(appSystemId);
                            ArrayList<InboxData> inboxData_other = new ArrayList<InboxData>();
                            int startingPositionAppNoti = -1;
                            int startingVenueSystemPosition = -1;
                            if (Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                                inboxData_other = NotificationInbox.GetNotificationInboxWithSystemID(venueSystemId);
                                startingPositionAppNoti = -1;
                                if (inboxData_other != null && inboxData_other.size() > 0) {
                                    startingPositionAppNoti = 0;
                                    startingVenueSystemPosition = inboxData_other.size();
                                } else {
                                    startingVenueSystemPosition = 0;
                                }
                            }

                            GroupInboxData(inboxData_other, inboxData_new);

                            // With no rows after a read update the view is left as it was, unlike
                            // the delete path, which shows the empty state.
                            if (Constant.inboxDataList.size() > 0) {
                                NotificationAdapter adapter = new NotificationAdapter(getActivityContext, Constant.inboxDataList, startingVenueSystemPosition, startingPositionAppNoti);
                                notificationListView.setAdapter(adapter);

                                showListState();
                            }
                        }
                    } else {
                        // A failed update keeps the list visible and writes the display text into
                        // the empty-state label, which showListState has just hidden.
                        showListState();
                        handleNullViewAndSetText(noNotificationText, strErrorDescToDisplay);
                    }
                }

                // Normal-path reset of the shared processing and dialog flags that onPreExecute
                // set.
                CommApp.isProcessing = false;
                CommApp.isProgressDlgShowing = false;

            } catch (Exception e) {
                // Any exception while handling the reply, including Gson parse errors, ends here:
                // the dialog is dismissed and the flags reset, with the list left as it was.
                e.toString();
                dismissProgressDialog(getActivityContext, progressDialog);
                CommApp.isProcessing = false;
                CommApp.isProgressDlgShowing = false;
            }
        }

        /**
         * Marks processing and the dialog flag before the request starts. The progress dialog is
         * created only for a request on the app ID; a venue-ID request, chained or from a row tap,
         * shows none of its own, while the flag is set either way.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            CommApp.isProcessing = true;
            if (systemId.equalsIgnoreCase(appSystemId)) {
                progressDialog = new RXProgressDialog(getActivityContext);
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Please wait");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
            CommApp.isProgressDlgShowing = true;
        }
    }
}
