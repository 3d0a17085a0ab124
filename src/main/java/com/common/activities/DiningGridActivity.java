/*
 * Shows a grid of dining bookings passed in the starting intent and opens a selected booking's URL
 * in the full-screen web view activity. On a first creation it reads the "BUNDLE" extra for the
 * booking list and title, sets up the header and back button, and attaches a grid adapter that
 * calls back into this activity. When recreated from saved state, it instead stops beacon
 * monitoring and relaunches the app from its splash activity in a fresh task. Each resume asks the
 * app to restart beacons before the normal resume runs.
 */
package com.common.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.preference.PreferenceManager;

import com.common.adapter.DiningWidgetGridAdapter;
import com.common.interfaces.ListInterface;
import com.common.model.BookingModel;
import com.common.model.DiningModel;
import com.velverio.api.Dining;
import com.velverio.patron.CommApp;

import java.util.ArrayList;

import velverio.patron.common.R;

public class DiningGridActivity extends BaseActivity implements ListInterface {

    public String title;
    TextView headerTextView, titleView;
    ArrayList<BookingModel> bookings;
    GridView gridView;
    CommApp app;
    Button backButton;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static DiningGridActivity getActivityContext;

    public String KEY = "base_64";


        ImageView infoImageView, shareImageView;
        SharedPreferences preferences;
        BookingModel bookingModel = new BookingModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        app = (CommApp) getApplication();
        getActivityContext = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A non-null saved state means Android recreated this activity. Instead of rebuilding the
        // grid, the whole app is restarted from its splash screen.
        if (savedInstanceState != null) {
            // Restart Application
            C = CommApp.getAppPackageInfo(DiningGridActivity.this);
            // The beacon manager is stopped and cleared before the relaunch, and the monitoring
            // timer flag is turned off, so the new launch does not inherit them.
            if (CommApp.beaconManager != null) {
                if (app != null)
                    app.stopiBeaconManager();
                CommApp.beaconManager = null;
            }
            BaseActivity.monitoringTimerProcessFlag = false;
            app.saveToPref("PromptForBT", "1");
            // The package's launch intent only serves as a check that the app can be launched; the
            // intent actually started names the splash activity directly.
            Intent restartIntent = DiningGridActivity.this.getPackageManager().getLaunchIntentForPackage(C.packageName);
            if (restartIntent != null) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(C.packageName, "com.common.activity.SplashActivity"));
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.putExtra("FromAppRestart", "1");
                    DiningGridActivity.this.setIntent(null);
                    // NEW_TASK together with CLEAR_TASK discards the existing back stack, so the
                    // splash activity starts in a fresh task while this activity finishes.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    DiningGridActivity.this.startActivity(intent);
                    DiningGridActivity.this.finish();
                } catch (ActivityNotFoundException e) {
                }
            }
        } else {
            Bundle bundle =  this.getIntent().getBundleExtra("BUNDLE");
            headerTextView = (TextView) this.findViewById(R.id.tv_header);
            titleView = (TextView) this.findViewById(R.id.txt_title);
            gridView = (GridView) this.findViewById(R.id.lvGridView);
            backButton = (Button) this.findViewById(R.id.btn_back);

            if (bundle != null) {
                // The "book" entry is cast unchecked to a list of BookingModel; the title comes
                // from the same bundle.
                bookings =(ArrayList<BookingModel>) bundle.getSerializable("book");
                title = bundle.getString("title");
                CommApp.RxCommLog("mbook " + bookings.size());
                headerTextView.setText(this.title);
            }

            infoImageView = (ImageView) this.findViewById(R.id.imgHeaderInfo);
            shareImageView = (ImageView) this.findViewById(R.id.imgShareLink);

            // Header alignment goes through BaseActivity's static instance rather than through
            // this activity.
            BaseActivity.getActivityContext.alignHeaderLayout(headerTextView, backButton, infoImageView, shareImageView);

            headerTextView.setTextColor(getResources().getColor(R.color.white));


            // With a null or empty list no adapter is set, and the grid stays empty.
            if (bookings != null && bookings.size() > 0) {

                // This activity is passed twice: once as the context and once as the ListInterface
                // that receives item clicks.
                DiningWidgetGridAdapter gridAdapter = new DiningWidgetGridAdapter(this, bookings, this);

                gridView.setAdapter(gridAdapter);

            }



            // Back clears the deep-link flag before finishing, and the screen slides out to the
            // right.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommApp.isFromDeepLink = false;
                    finish();
                    overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                }
            });
        }


        //end of restart flow
    }

    @Override
    public void DiningWidgetItemClick(DiningModel pGridObj) {

    }

    @Override
    public void DiningItemClickFromGrid(BookingModel pGridObj) {
        // A booking opens the web activity as item type 86 in external, full-screen mode. The
        // booking name becomes the title, its URL becomes the site, and the app system id is
        // passed as the venue id.
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("item_type", 86);
        intent.putExtra("title-via-intent", pGridObj.Name);
        intent.putExtra("typetitle-via-intent", "Back");
        intent.putExtra("is_grid_book_now", true);
        intent.putExtra("external_url",true);
        intent.putExtra("site_url",pGridObj.URL);
        intent.putExtra("webview_fullscreen", true);
        intent.putExtra("venueid",app.getAppSystemId());
        startActivity(intent);

        // The slide-in-from-left transition pairs with the right-hand slide used when going back.
        this.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
    }

    @Override
    public void DiningWidgetOrderNowClickForItsVenue(Dining widgetObj) {

    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    protected  void onResume() {

        // The beacon restart runs before super.onResume and is skipped if the app reference was
        // never set.
        if (app != null)
            app.restartBeaconUponLocEnable();

        super.onResume();
    }

}
