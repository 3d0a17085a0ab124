package com.common.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.HomeActivity;
import com.common.activities.IAgreeActivity;
import com.common.activities.MemberRegistration;
import com.common.ms.MSNodes;
import com.common.ms.Nodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.product.util.PatronActionEvents_Database;
import com.product.util.SystemEvents;
import com.velverio.database.DatabaseHelper;
import com.velverio.database.NotificationInbox;
import com.velverio.patron.CommApp;
import com.velverio.patron.SystemInfo;

import java.util.Locale;

import velverio.patron.common.R;

/**
 * The launcher. Sets the venue's system id and layout, runs the init command (61) and the device
 * app features (243/101), starts the page download and, with the Beacon feature on, the beacon
 * sync; then opens the terms (IAgreeActivity) until they are accepted, otherwise Home. Every
 * screen relaunches it with "FromAppRestart" = "1" after the process was recreated.
 */
public class SplashActivity extends BaseActivity {

    CommApp commApp;
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        commApp = (CommApp) getApplication();

        // "splash" = "1" keeps the Bluetooth prompt and the unlock handling away while this shows.
        commApp.saveToPref("splash", "1");
        commApp.getAppLayout(getString(R.string.system_name).toLowerCase(Locale.ROOT), PreferenceManager.getDefaultSharedPreferences(this).edit());
        // the app's Dynamic Links domain (scanned codes must start with it), e-mail link host and
        // the beacon nodes' service URL
        commApp.saveToPref("AppPrefixURL", getString(R.string.app_prefix_url));
        commApp.saveToPref("RedirectURL", getString(R.string.redirect_url));
        commApp.saveToPref("moburl", getString(R.string.mob_service_url));
        commApp.ResetCurrAppSystemId();

        // Posted so that the screen is up before the commands run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                startApp();
            }
        });
    }

    void startApp() {
        if (isFinishing())
            return;
        // A locked device shows the self-kill dialog and still sends the init command, whose reply
        // may bring the unlock; a lock still in force stops the start there and after the commands.
        commApp.CheckForSelfKill(this);

        initDatabase();
        commApp.createDirectoresOnLoad(commApp.getSerialNoFromPreferenceOrOS(), commApp.getAppSystemId());
        commApp.PerformCommandInIt();
        if (commApp.CheckForSelfKill(this))
            return;
        // performCmdDeviceAppFeatures starts the page download itself when it fetches the
        // features; with cached features it is started here.
        boolean isDafCached = SystemInfo.getDeviceAppFeaturesRecords().length() > 0 && CommApp.getValueFromPref("DAF_Available").equals("1");
        commApp.performCmdDeviceAppFeatures();
        if (isDafCached)
            commApp.startThreadForDownloadHTML();
        // Terminal setup (802): the venue's tags, sub-venues and service URLs that the screens read.
        perform802Command();
        // the tab texts (master, 243 type 97) when the replies report the venue's master updated
        if (CommApp.getValueFromPref("MasterUpdatedFlag").equals("1"))
            commApp.getTabButtonText(this, "0", false);
        if (commApp.CheckForSelfKill(this))
            return;

        if (commApp.isIBeacon_Enabled()) {
            CommApp.msNodesInitDownloadFlag = true;
            // Only the nodes changed since the last sync are fetched; once they are stored,
            // MSNodes.goto_NEXT starts the beacon manager on them (the update flag).
            CommApp.isMSUpdateReceived = true;
            new MSNodes(false, Nodes.getLastSyncDateTime());
            // Without the service's URL nothing is fetched: the stored nodes are watched.
            if (commApp.mClient == null)
                commApp.initBeaconManager();
        }

        commApp.saveToPref("splash", "");

        // An e-mail sign-in link opened on the device comes in here, handed over by Dynamic Links.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
            signInWithEmailLink(getIntent().getData());
            return;
        }
        openNext();
    }

    /** The terms until they are accepted, otherwise Home. */
    void openNext() {
        Intent intent;
        if (IAgreeActivity.isTermsAccepted())
            intent = new Intent(this, HomeActivity.class);
        else
            intent = new Intent(this, IAgreeActivity.class);
        // A tapped beacon notification or push that found no Home comes in here; it goes on.
        if (getIntent().getExtras() != null)
            intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    /**
     * The dynamic link resolved to its deep link; an e-mail sign-in link signs in the address the
     * link was asked for (emailused) and opens the member registration as the mobile route does. A
     * link that fails shows the e-mail page's failure message, then the start goes on.
     */
    void signInWithEmailLink(final Uri uri) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(uri).addOnCompleteListener(this, new OnCompleteListener<PendingDynamicLinkData>() {
            @Override
            public void onComplete(@NonNull Task<PendingDynamicLinkData> resolved) {
                String link = (resolved.isSuccessful() && resolved.getResult() != null ? resolved.getResult().getLink() : uri).toString();
                FirebaseAuth auth = FirebaseAuth.getInstance();
                if (!auth.isSignInWithEmailLink(link)) {
                    openNext();
                    return;
                }
                auth.signInWithEmailLink(CommApp.getValueFromPref("emailused"), link).addOnCompleteListener(SplashActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = task.getResult().getUser();
                            Intent intent = new Intent(SplashActivity.this, MemberRegistration.class);
                            intent.putExtra("email", user.getEmail());
                            intent.putExtra("fuuid", user.getUid());
                            intent.putExtra("signInProvider", EmailAuthProvider.PROVIDER_ID);
                            intent.putExtra("purpose", "EmailAuth");
                            startActivity(intent);
                            finish();
                            return;
                        }
                        new AlertDialog.Builder(SplashActivity.this).setTitle(getSystemName()).setMessage(task.getException() + "")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        openNext();
                                    }
                                }).setCancelable(false).show();
                    }
                });
            }
        });
    }

    /**
     * The local database: the SystemInfo row (where the feature switches are kept) and the tables
     * the app reads, created on the first start.
     */
    void initDatabase() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.createSystemInfoTable();
        if (databaseHelper.getRecordsCount("SystemInfo") <= 0) {
            ContentValues values = new ContentValues();
            values.put("SuccessFlag803", "0");
            values.put("DeviceToken", "");
            databaseHelper.insertEmptyRecord(values);
        }
        databaseHelper.createAccessLogTable();
        // logDetails writes the beacon node of a NODE-IN/NODE-OUT row into this column.
        databaseHelper.addColumn("NodeID", "AccessLog");
        NotificationInbox.Create_NotificationInbox_Table_IfDoesNotExists();
        Nodes.Create_Nodes_Table_IfDoesNotExists();
        SystemEvents.Create_SystemEvents_Table_IfDoesNotExists();
        PatronActionEvents_Database.Create_PatronActionEvents_Table_IfDoesNotExists();
    }
}
