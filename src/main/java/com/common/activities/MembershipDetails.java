/*
 * Builds the patron profile screen from the app's MemberInfo: name, number, tier, points, wallet
 * cards, and quick-view items decoded from a base64 JSON preference. CommApp feature flags decide
 * which of the login, logout, photo, update-profile and game controls are visible.
 * refreshProfileData is the central repaint; it runs from onCreate, from onResume when a refresh
 * flag is set, after logout, and after a successful points fetch. Refreshing points either starts
 * GetPointsAsyncTask at once or first shows a PIN HTML page, downloading it into files/TC when
 * absent. The page's Validate_PIN and Enter_PIN functions are driven from here through
 * evaluateJavascript.
 */
package com.common.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.adapter.HLVAdapter;
import com.common.adapter.PatronWallet_HLVAdapter;
import com.common.adapter.ProfileQuickViews_GridViewAdapter;
import com.game.classes.PatronItems;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.PatronTags;
import com.velverio.api.PatronWalletTypes;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import velverio.patron.common.R;

/**
 * The patron's profile (Util.profileCheck for a registered patron): name, member number, tier,
 * points and wallet, the quick views, the photo, the header's log out, and the login for a
 * logged-out patron. Refreshing the points asks for the PIN on the venue's PIN page
 * (files/TC/PinValidation.html) when PIN validation is on, where a stored PIN can be filled in
 * with biometrics; the points then come from command 38.
 */
public class MembershipDetails extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the live instance; onDestroy clears it only when it still points here.
     */
    public static MembershipDetails getActivityContext;

    CommApp commApp;
    TextView headerTextView, memberNameText, memberNumberText, tierText, pointsText;
    Button updateProfileButton, loginButton, takePhotoButton;
    ImageView memberPhoto, photoOptionImage, gameIcon;
    View loginLayout, photoSelectionLayout;
    RecyclerView quickViewsList, walletList;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    // The PIN page: linearLayout48 holds pinWebView over the profile.
    public View lyt_points;
    public ImageView imgRefreshPoints;
    LinearLayout linearLayout48;
    WebView pinWebView;
    WebView webView1;
    View auxiliaryActionView;
    boolean flag10 = false;
    BiometricPrompt biometricPrompt;
    BiometricPrompt.PromptInfo biometricPromptInfo;
    String currentPin = "";
    /**
     * Cleared when the PIN page loads and before each validation, then filled asynchronously by
     * the evaluateJavascript callback. It stays empty until the page answers, or if the page
     * answers with a non-string.
     */
    String pinVerificationResult = "";

    /**
     * Matched in onActivityResult to pick the camera result out of any other activity results.
     */
    static final int TAKE_PHOTO_REQUEST = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityContext = this;
        commApp = (CommApp) getApplication();
        // On a true result onCreate returns before the layout and views are set up, so nothing
        // below runs.
        if (HomeActivity.restartFromSplash(this, savedInstanceState))
            return;
        setContentView(R.layout.activity_membership_details);

        headerTextView = (TextView) findViewById(R.id.tv_header);
        backButton = (Button) findViewById(R.id.btn_back);
        memberNameText = (TextView) findViewById(R.id.tvMemberName);
        memberNumberText = (TextView) findViewById(R.id.tvMemberNumber);
        tierText = (TextView) findViewById(R.id.tvMemberTier);
        pointsText = (TextView) findViewById(R.id.tvMemberPoints);
        lyt_points = findViewById(R.id.lyt_points);
        imgRefreshPoints = (ImageView) findViewById(R.id.imgRefreshPoints);
        updateProfileButton = (Button) findViewById(R.id.btnUpdateProfile);
        loginLayout = findViewById(R.id.llLogin);
        loginButton = (Button) findViewById(R.id.btnLogin);
        logoutHeaderLayout = (LinearLayout) findViewById(R.id.llLogoutHeader);
        memberPhoto = (ImageView) findViewById(R.id.imgMemberPhoto);
        photoOptionImage = (ImageView) findViewById(R.id.imgPhotoOption);
        photoSelectionLayout = findViewById(R.id.llPhotoSelection);
        takePhotoButton = (Button) findViewById(R.id.btnTakePhoto);
        gameIcon = (ImageView) findViewById(R.id.imgGameIcon);
        quickViewsList = (RecyclerView) findViewById(R.id.rvQuickViews);
        walletList = (RecyclerView) findViewById(R.id.rvProfileWallet);
        linearLayout48 = (LinearLayout) findViewById(R.id.linearLayout48);
        pinWebView = (WebView) findViewById(R.id.pinWebView);
        auxiliaryActionView = findViewById(R.id.rootFloatBtnLayout);
        horizontalScrollView = findViewById(R.id.h_scroll_view);

        // Uses the configurable profile title when its preference is non-empty, otherwise the
        // bundled string.
        headerTextView.setText(CommApp.getValueFromPref("tab_profile_text").length() > 0 ? CommApp.getValueFromPref("tab_profile_text") : getString(R.string.tab_profile));
        // "from_more" wins over "from_home"; with neither extra the label is "Back".
        setBackButtonText(backButton, getIntent().getBooleanExtra("from_more", false) ? "More" : getIntent().getBooleanExtra("from_home", false) ? "Home" : "Back");
        walletList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The widget layout gets a three-column grid, others a horizontal list. refreshProfileData
        // chooses its adapter with the same test, so the two must stay in step.
        if (Constant.isAppSupportWidgetsUIinProfile(commApp.getAppSystemId()))
            quickViewsList.setLayoutManager(new GridLayoutManager(this, 3));
        else
            quickViewsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The image loader is a process-wide singleton, so it is configured only on first use.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
        imageLoader = ImageLoader.getInstance();
        // The same placeholder is shown while loading, for an empty URI and on failure. The same
        // options object is passed for both image options of the quick-view adapters.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_prof_qv_de)
                .showImageForEmptyUri(R.drawable.img_prof_qv_de).showImageOnFail(R.drawable.img_prof_qv_de).cacheInMemory(true).build();

        // JavaScript must be on for the Validate_PIN and Enter_PIN calls to run, and file access
        // lets the WebView read the page from the app's files directory.
        pinWebView.getSettings().setJavaScriptEnabled(true);
        pinWebView.getSettings().setAllowFileAccess(true);
        // The callback runs on the main executor, so it can touch views directly.
        biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new PinBiometricCallback(this));
        biometricPromptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(getSystemName())
                .setSubtitle("Enter your PIN with biometrics").setNegativeButtonText("Cancel").build();

        backButton.setOnClickListener(this);
        imgRefreshPoints.setOnClickListener(this);
        updateProfileButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        logoutHeaderLayout.setOnClickListener(this);
        photoOptionImage.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        gameIcon.setOnClickListener(this);
        CommApp.saveUtilEnableButton(R.id.btn_footer_profile);
        loadFooterClick(this);
        setFooterText();
        setFloatingActionButton();

        // The profile is filled before the photo controls are set. A non-empty "message" extra is
        // shown in a dialog once the screen is ready.
        refreshProfileData();
        showOrHidePhotoOptionPopup();
        if (getIntent().getStringExtra("message") != null && getIntent().getStringExtra("message").length() > 0)
            showMessageDialog(getIntent().getStringExtra("message"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommApp.loadCommAppJNILib();
        commApp.restartBeaconUponLocEnable();
        commApp.errorCodes(this);
        // Either flag, set elsewhere, triggers a single refresh; both are reset first so the next
        // resume does not repeat it.
        if (refreshPageUponResume || istoRefreshProfileQVs) {
            refreshPageUponResume = false;
            istoRefreshProfileQVs = false;
            refreshProfileData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getActivityContext == this)
            getActivityContext = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
            overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
        } else if (id == R.id.imgRefreshPoints) {
            refreshPoints(true);
        } else if (id == R.id.btnUpdateProfile) {
            startActivity(new Intent(this, GuestRegistration.class));
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (id == R.id.btnLogin) {
            initAndShowBiometricUIForLogin();
            displayLoginPopup();
        } else if (id == R.id.llLogoutHeader) {
            // The following refresh recomputes the login and logout visibility for the logged-out
            // state.
            commApp.LogOut();
            refreshProfileData();
        } else if (id == R.id.imgPhotoOption) {
            // Acts as a toggle: a visible panel is hidden, a hidden or gone one is shown.
            showOrHidePhotoSelectionOptionLayout(photoSelectionLayout.getVisibility() != View.VISIBLE);
        } else if (id == R.id.btnTakePhoto) {
            showOrHidePhotoSelectionOptionLayout(false);
            try {
                // No output file is passed, so the camera returns only a small bitmap in the
                // "data" extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO_REQUEST);
            } catch (ActivityNotFoundException e) {
                // Raised when no installed app handles image capture.
                showMessageDialog("No camera app is available.");
            }
        } else if (id == R.id.imgGameIcon) {
            startActivity(new Intent(this, GamelistActivity.class));
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (id == R.id.btn_footer_profile) {
            refreshProfileData();
        } else if (id == R.id.btn_footer_home) {
            toGoHome();
        } else if (HomeActivity.openFromFooter(this, id) && id != R.id.imgHeaderInfo) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO_REQUEST && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Object photo = data.getExtras().get("data");
            // The thumbnail is only set on the ImageView; szMemberPhotoPath is untouched, so a
            // later refresh with an existing photo file replaces it.
            if (photo instanceof Bitmap)
                memberPhoto.setImageBitmap((Bitmap) photo);
        }
    }

    //region Profile data
    public void refreshProfileData() {
        MemberInfo memberInfo = commApp.getMemberInfo();
        // With no member info nothing is repainted, including the visibility of every control.
        if (memberInfo == null)
            return;
        // Called before any MemberInfo string field is concatenated or measured below.
        memberInfo.ApplyMemberInfoNullCheck();
        // Trimming drops the joining space when either name part is empty, e.g. a first name
        // alone.
        handleNullViewAndSetText(memberNameText, (memberInfo.szFirstName + " " + memberInfo.szLastName).trim());
        handleNullViewAndSetText(memberNumberText, memberInfo.szMemberID);
        handleNullViewAndSetText(tierText, memberInfo.szTierLevel);
        handleNullViewAndSetVisibility(tierText, CommApp.isPatronTierEnabled() ? View.VISIBLE : View.GONE);
        // The points value followed by a space and the localized points label.
        handleNullViewAndSetText(pointsText, memberInfo.szPoints + " " + getString(R.string.points));
        if (memberInfo.szMemberPhotoPath.length() > 0 && new File(memberInfo.szMemberPhotoPath).exists())
            imageLoader.displayImage("file://" + memberInfo.szMemberPhotoPath, memberPhoto, options);

        // Quick views: the PatronItemsJsonB64 pref holds base64 of {"PatronItems":[{T,AD,PIU,U,DAF}...]}.
        ArrayList<PatronItems> quickViews = new ArrayList<PatronItems>();
        String itemsB64 = CommApp.getValueFromPref("PatronItemsJsonB64").trim();
        // The feature flag, a non-empty value and valid base64 are all required, and then valid
        // JSON. Any failed gate leaves quickViews empty, which hides the list below.
        if (CommApp.isProfileQuickViewsEnabled() && itemsB64.length() > 0 && CommApp.isValidBase64(itemsB64)) {
            String json = CommApp.decodeFromBase64(itemsB64);
            if (CommApp.isValidJSON(json)) {
                Gson gson = new Gson();
                // The JSON is parsed into a generic map, and then only the "PatronItems" value is
                // re-serialized and parsed as an array. For {"PatronItems":[{"T":"A"}],"X":1} this
                // yields one item and ignores "X".
                HashMap<String, Object> root = gson.fromJson(json, new JsonObjectMapType().getType());
                if (root != null && root.get("PatronItems") != null)
                    quickViews.addAll(Arrays.asList(gson.fromJson(gson.toJson(root.get("PatronItems")), PatronItems[].class)));
            }
        }
        // Visibility depends only on the item count; the adapter is still replaced even when the
        // list is empty.
        handleNullViewAndSetVisibility(quickViewsList, quickViews.size() > 0 ? View.VISIBLE : View.GONE);
        // Same test as the layout manager choice in onCreate, so grid adapter and grid layout go
        // together.
        if (Constant.isAppSupportWidgetsUIinProfile(commApp.getAppSystemId()))
            quickViewsList.setAdapter(new ProfileQuickViews_GridViewAdapter(this, quickViews, imageLoader, options, options, null));
        else
            quickViewsList.setAdapter(new HLVAdapter(this, quickViews, imageLoader, options, options,
                    getString(R.color.text_on_primary), getString(R.color.text_secondary), getString(R.color.section_bg)));

        List<PatronWalletTypes> wallet = HomeActivity.decodePatronWalletTypes(memberInfo.szPatronWalletTypesB64);
        // The adapter must be set before showOrHidePointsOrPatronWallet, which reads its item
        // count to decide visibility.
        walletList.setAdapter(new PatronWallet_HLVAdapter(this, wallet, imageLoader, options, false,
                getString(R.color.item_title), getString(R.color.card_bg), getString(R.color.primary), getString(R.color.primary)));

        // The visibility helpers run last so they see the adapters and member data just set.
        showOrHidePointsOrPatronWallet();
        enableOrDisableUpdateProfileBtn();
        showOrHideLoginLayout();
        showOrHideGameIcon();
    }

    public void showOrHidePointsLayout() {
        // The points panel and its refresh icon share one rule: points enabled and the user
        // registered.
        boolean show = CommApp.isPointsEnabled() && commApp.isUserRegistered();
        handleNullViewAndSetVisibility(lyt_points, show ? View.VISIBLE : View.GONE);
        handleNullViewAndSetVisibility(imgRefreshPoints, show ? View.VISIBLE : View.GONE);
    }

    public void showOrHidePointsOrPatronWallet() {
        showOrHidePointsLayout();
        // Shows the wallet only when the feature is on and the current adapter holds at least one
        // item; an empty decode hides it.
        boolean showWallet = CommApp.isPatronWalletEnabled() && walletList.getAdapter() != null && walletList.getAdapter().getItemCount() > 0;
        handleNullViewAndSetVisibility(walletList, showWallet ? View.VISIBLE : View.GONE);
    }

    public void enableOrDisableUpdateProfileBtn() {
        handleNullViewAndSetVisibility(updateProfileButton, CommApp.isUpdateProfileEnabled() ? View.VISIBLE : View.GONE);
    }

    public void showOrHideLoginLayout() {
        // The two conditions are evaluated independently, so each area follows its own CommApp
        // check.
        handleNullViewAndSetVisibility(loginLayout, commApp.isUserRegisteredLoggedOut() ? View.VISIBLE : View.GONE);
        handleNullViewAndSetVisibility(logoutHeaderLayout, commApp.isUserRegistered() ? View.VISIBLE : View.GONE);
    }

    public void showOrHidePhotoOptionPopup() {
        boolean enabled = CommApp.isUpdateMemberProfilePhotoEnabled();
        handleNullViewAndSetVisibility(photoOptionImage, enabled ? View.VISIBLE : View.GONE);
        // Turning the feature off also closes a selection panel that is already open.
        if (!enabled)
            showOrHidePhotoSelectionOptionLayout(false);
    }

    public void showOrHidePhotoSelectionOptionLayout(boolean isToShow) {
        handleNullViewAndSetVisibility(photoSelectionLayout, isToShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The game icon shows while a registration, attendance or offer game is waiting.
     */
    public void showOrHideGameIcon() {
        // A non-empty value in any one of the three game preferences is enough to show the icon.
        boolean hasGame = CommApp.getValueFromPref("RegGameData").length() > 0 || CommApp.getValueFromPref("AttGameData").length() > 0
                || CommApp.getValueFromPref("MyOfferGameData").length() > 0;
        handleNullViewAndSetVisibility(gameIcon, hasGame ? View.VISIBLE : View.GONE);
    }
    //endregion

    //region Quick-view actions
    public void showMemberSubClubsView(String title) {
        MemberInfo memberInfo = commApp.getMemberInfo();
        memberInfo.ApplyMemberInfoNullCheck();
        StringBuilder clubs = new StringBuilder();
        // Each System tag's caption goes on its own line and the trailing newline is trimmed. With
        // no tags, the dialog opens with an empty message.
        PatronTags patronTags = decodeMemberPatronTagsJsonBase64(memberInfo.szPatronTagsB64);
        if (patronTags != null && patronTags.System != null) {
            for (int i = 0; i < patronTags.System.size(); i++)
                clubs.append(patronTags.System.get(i).Cap).append("\n");
        }
        showInfoDialog(title, clubs.toString().trim());
    }

    public void showTierInfoViewNew(String title) {
        MemberInfo memberInfo = commApp.getMemberInfo();
        memberInfo.ApplyMemberInfoNullCheck();
        showInfoDialog(title, memberInfo.szTierLevel);
    }

    void showInfoDialog(String title, String message) {
        AlertDialog alert = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).create();
        // Kept in the shared CommApp field, replacing whatever dialog reference was there.
        CommApp.commAlertDialog = alert;
        alert.show();
    }

    /**
     * Asks for a new PIN twice and keeps it (encrypted) for the biometric PIN fill.
     */
    public void displayPinChangePopup() {
        // With PIN change disabled the call does nothing.
        if (!CommApp.isPINChangeEnabled())
            return;
        final LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        final EditText newPin = new EditText(this), confirmPin = new EditText(this);
        newPin.setHint("New PIN");
        confirmPin.setHint("Confirm PIN");
        // Number input with the password variation, so the digits are masked as typed.
        newPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        confirmPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        fields.addView(newPin);
        fields.addView(confirmPin);
        AlertDialog alert = new AlertDialog.Builder(this).setTitle(getSystemName()).setView(fields)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String pin = newPin.getText().toString().trim();
                        // Both entries are trimmed; the new PIN needs at least four characters and
                        // an exact match. "1234" twice is stored, while "123" twice gets the same
                        // "do not match" message as differing entries.
                        if (pin.length() >= 4 && pin.equals(confirmPin.getText().toString().trim())) {
                            storePasswordWithEncryption(pin);
                            showMessageDialog("Your PIN has been changed.");
                        } else {
                            showMessageDialog("The PINs do not match. Please try again.");
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).create();
        CommApp.commAlertDialog = alert;
        alert.show();
    }

    public void navigateToNotificationInboxActivity() {
        Intent intent = new Intent(this, NotificationInboxActivity.class);
        intent.putExtra("from_profile", true);
        startActivity(intent);
        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
    }
    //endregion

    //region Points and the PIN page
    /**
     * With PIN validation on, the PIN page is shown first; otherwise the points are fetched at once.
     */
    void refreshPoints(final boolean showPoints) {
        // With PIN validation off, points are fetched immediately with an empty PIN.
        if (!CommApp.isPinValidationEnabled()) {
            new GetPointsAsyncTask(false, "", showPoints).execute();
            return;
        }
        final String pinPagePath = getFilesDir() + File.separator + "TC" + File.separator + "PinValidation.html";
        // Biometric availability is checked once here and handed to the page's WebView client.
        final boolean useBiometric = BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
        // A page already on disk is used as is; the download happens only when it is missing.
        if (new File(pinPagePath).exists()) {
            loadPinPage(pinPagePath, showPoints, useBiometric);
            return;
        }
        // The page address is the fourth "^" field of the PinValidation feature's message.
        final String pageUrl = commApp.getPinValidationHTMLInfo()[3];
        // An empty page address falls back to fetching points without a PIN.
        if (pageUrl.length() == 0) {
            new GetPointsAsyncTask(false, "", showPoints).execute();
            return;
        }
        // The loading screen is turned off in the UI callback whether the download succeeds or
        // fails.
        showOrHideCommLoadingScreen(this, true, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Makes sure files/TC exists before writing; an existing directory is left alone.
                new File(getFilesDir(), "TC").mkdir();
                // The full address is the app storage root path with the page address appended.
                final boolean downloaded = downloadToFile(commApp.getAppStorageRootPath() + pageUrl, new File(pinPagePath));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOrHideCommLoadingScreen(MembershipDetails.this, false, true);
                        if (downloaded)
                            loadPinPage(pinPagePath, showPoints, useBiometric);
                        else
                            showMessageDialog(commApp.get212ErrorCodeMessage("212"));
                    }
                });
            }
        }).start();
    }

    void loadPinPage(String pinPagePath, boolean showPoints, boolean useBiometric) {
        // The shared flag, pageLoading and the cleared result are set before loading so the page's
        // callbacks start from a clean state.
        CommApp.isInPinValidationPage = true;
        pageLoading = true;
        pinVerificationResult = "";
        // A new client is created on each load so it carries this request's showPoints and
        // biometric choice.
        pinWebView.setWebViewClient(new PinWebViewClient(this, showPoints, useBiometric));
        handleNullViewAndSetVisibility(linearLayout48, View.VISIBLE);
        Util.sharedInstance(this).loadHtmlFiles(pinPagePath, pinWebView);
    }

    /**
     * Undoes loadPinPage's state: clears the flag, restores the floating button and auxiliary
     * view, and hides the container and the WebView.
     */
    void hidePinPage() {
        CommApp.isInPinValidationPage = false;
        handleNullViewAndSetVisibility(_movableFloatingActionBtn, View.VISIBLE);
        handleNullViewAndSetVisibility(auxiliaryActionView, View.VISIBLE);
        handleNullViewAndSetVisibility(linearLayout48, View.GONE);
        handleNullViewAndSetVisibility(pinWebView, View.GONE);
    }

    /**
     * Wraps the value in single quotes, escaping backslashes before quotes so the escapes added
     * for quotes are not doubled. it's becomes 'it\'s', and a\b becomes 'a\\b'; a null value
     * becomes 'null'.
     */
    static String toJsString(String value) {
        return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    /**
     * Passes the submitted form (decoded query) to the page's Validate_PIN, whose answer
     * "flag|query" lands in pinVerificationResult.
     */
    void verifyPinWithWebView(WebView view, String query) {
        pinVerificationResult = "";
        String params = query;
        // UTF-8 is always supported in Java, so the raw query is used only in theory.
        try {
            params = URLDecoder.decode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // evaluateJavascript delivers the result JSON-encoded, so a returned string arrives quoted
        // and is unquoted by the reader below.
        view.evaluateJavascript("javascript:Validate_PIN(" + toJsString(params) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String response) {
                JsonReader reader = new JsonReader(new StringReader(response));
                // Lenient mode lets the reader accept a single top-level value such as a quoted
                // string or null.
                reader.setLenient(true);
                try {
                    // Only a string result is taken; null, numbers or objects leave
                    // pinVerificationResult empty.
                    if (reader.peek() == JsonToken.STRING)
                        pinVerificationResult = reader.nextString();
                } catch (IOException e) {
                    CommApp.RxCommLog("Validate_PIN: IOException " + e.toString());
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Types the PIN into the page through its Enter_PIN.
     */
    void enterPinInWebView(WebView view, String pin) {
        // A null view is ignored; the script's return value is not read.
        if (view != null)
            view.evaluateJavascript("javascript:Enter_PIN(" + toJsString(pin) + ")", null);
    }

    String formatWebViewContent(String content, boolean isHtml) {
        return buildErrorPageHtml(content, isHtml);
    }

    void showMessageDialog(String message) {
        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (isActivityFinishing(this))
            return;
        // Kept in the shared CommApp field so the current message dialog can be reached from
        // there.
        CommApp.mesgDialog = new MessageDialog(this, message);
        CommApp.mesgDialog.show();
    }

    /**
     * The points balance (command 38, "BC", the PIN in m_Data1). On success the PIN page closes and
     * the profile is refreshed; showPoints opens the points panel.
     */
    class GetPointsAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * True suppresses the progress dialog, as for a refresh in the background.
         */
        boolean isSilent;
        String pin;
        boolean showPoints;
        RXProgressDialog progressDialog;
        String[] results;

        GetPointsAsyncTask(boolean isSilent, String pin, boolean showPoints) {
            this.isSilent = isSilent;
            // The PIN goes through CommApp.ReplaceNullsWithEmpty before it is placed in the
            // request.
            this.pin = CommApp.ReplaceNullsWithEmpty(pin);
            this.showPoints = showPoints;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // isProcessing is set before the command and cleared at the end of onPostExecute on
            // both success and failure.
            CommApp.isProcessing = true;
            // No dialog when silent or finishing; progressDialog then stays null and that null is
            // what dismissProgressDialog receives.
            if (!isSilent && !isFinishing()) {
                progressDialog = new RXProgressDialog(MembershipDetails.this);
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Please wait");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                CommApp.isProgressDlgShowing = true;
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The request parameters travel in fields of the shared commApp, set on the worker
            // thread immediately before command 38 runs.
            commApp.m_Data = "BC";
            commApp.m_Data1 = pin;
            results = commApp.Perform_Command(38, "");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dismissProgressDialog(MembershipDetails.this, progressDialog);
            // "0" in the first slot means success; otherwise the second slot holds the message
            // shown, and the PIN page stays open.
            if (results[0].equals("0")) {
                hidePinPage();
                refreshProfileData();
                // showPoints only forces the points panel visible after the refresh has applied
                // its normal rule.
                if (showPoints)
                    handleNullViewAndSetVisibility(lyt_points, View.VISIBLE);
            } else {
                showMessageDialog(results[1]);
            }
            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            // Runs after every result, successful or not.
            commApp.HandleAppSystemUpdates(MembershipDetails.this, true);
        }
    }

    /**
     * Type token so that Gson can deserialise into HashMap<String, Object> despite generic erasure.
     */
    static class JsonObjectMapType extends TypeToken<HashMap<String, Object>> {
    }
    //endregion
}
