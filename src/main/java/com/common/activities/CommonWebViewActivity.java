package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.product.util.MyLayout;
import com.product.util.MyWebView;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2
{
    DatabaseHelper databaseHelper;
    CommApp commApp;
    SharedPreferences sharedPreferences;
    boolean actionAllowed = true;
    boolean isCallPending = false;
    boolean isLoadAllowed = true;
    boolean actionPending = false;
    boolean isPageLoaded = false;
    boolean canGoBack = false;
    String currentUrl = "";
    String baseUrl = "";
    String contentType = "";
    String currentLevel = "0";
    String maxVersion = "0";
    String fullHtml = "";
    String footerHtml = "";
    String htmlContent = "";
    String backgroundCss = "";
    String combinedCss = "";
    String contentKey = "";
    String externalUrl = "";
    String currentUrl2 = "";
    String backTitle = "Back";
    String headerTitle = "";
    String dafName = "";
    String errorMessage = "";
    String venueId = "";
    String redirectUrl = "";
    int itemType = 0;
    ArrayList<HashMap<String, Object>> historyStack = new ArrayList<>();
    String jsonData = "";
    String transactionId = "";
    String adDetailId = "";
    String popupSource = "";
    String siteUrl = "";
    int historyCount = -1;
    int activeLayerIndex = -1;
    int itemPos = -1;
    boolean webViewTouched = false;
    boolean isExternalUrl = false;
    boolean isClickable = false;
    boolean isForInfoContent = false;
    boolean isCached = false;
    boolean isDaf = false;
    boolean isSelected = false;
    boolean isEnabled = false;
    String backgroundColor = "#FFFFFFFF";
    // ARGB with alpha 0x01, which is nearly transparent but not fully.
    String backgroundColor2 = "#01000000";
    String extraInfo1 = "";
    String extraInfo2 = "";
    String extraInfo3 = "";
    String dafLinkUrl = "";
    String buttonLabel = "";
    String buttonAction = "";
    String extraData = "";
    String extraInfo = "";
    boolean isPortrait = false;
    boolean isFullScreen = false;
    boolean isMyOfferGameData = false;
    boolean isGridBookNow = false;
    boolean isOrderNow = false;
    boolean isBackEnabled = false;
    String bookPlusItemUrl = "";
    String scanButtonPrefix = "buttontap://SCANTOWIN";
    String gameRequestData = "";
    int retryCount = 0;
    RXProgressDialog progressDialog;
    RXProgressDialog progressDialog2;
    // Starts the HTML download when a message with what == 1 arrives
    Handler downloadHandler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            if (message.what == 1)
            {
                CommonWebViewActivity.this.downloadHtml();
            }
        }
    };
    boolean isReloadEnabled = true;
    Handler handler = new Handler();
    FrameLayout backgroundFrame;
    FrameLayout contentContainer;
    FrameLayout bottomContainer;
    FrameLayout contentContainer2;
    RelativeLayout browserLayout;
    LinearLayout backgroundLayout;
    MyWebView webView;
    PDFView pdfView;
    TextView errorText;
    ImageView backImage;
    WebView secondaryWebView;
    MyLayout contentLayout;
    FrameLayout frameContainer;
    View firstDivider;
    View footerLayout;
    Button activitiesButton;
    Button mapButton;
    Button button3;
    Button button4;
    Button button5;
    Button button6;
    Button button7;
    Button button8;
    Button button9;
    Button button10;
    Button button11;
    Button actionButton;
    Button button13;
    Button button14;
    Button actionButton2;
    TextView headerTextView;
    String pageUrl;
    String firstUrl;
    private FrameLayout mTargetView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private View mCustomView;
    private MyChromeClient myWebChromeClient;
    String[] documentExtensions;
    long lastClickTime;
    int layoutId;
    public static CommonWebViewActivity getActivityContext;

    public static String decodeValue(String data)
    {
        try
        {
            // Decodes "+" as a space and %XX escapes as UTF-8, e.g. "a%20b+c" becomes "a b c". A
            // malformed escape throws IllegalArgumentException, which is not caught here.
            return URLDecoder.decode(data, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is always supported, so this branch is not expected to run.
            throw new RuntimeException(e.getCause());
        }
    }

    private String getFileContent(String filenameWithPath)
    {
        try
        {
            StringBuilder stringBuilder = new StringBuilder();
            FileInputStream fis = new FileInputStream(filenameWithPath);
            // No charset is passed, so bytes are decoded with the platform default.
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = reader.readLine()) != null)
            {
                // readLine drops line terminators, so each line gets the platform separator
                // re-added. A file without a final newline gains one, and "\r\n" endings come back
                // as the platform separator.
                stringBuilder.append(line + System.lineSeparator());
            }
            return stringBuilder.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // A missing or unreadable file yields "", the same result as an empty file.
            return "";
        }
    }

    // Treats a URL whose host starts with a digit as an IP-address URL
    public static boolean isUrlWithIpAddress(String url)
    {
        String lUrl = "";
        if (url.contains("http://"))
        {
            lUrl = url.substring("http://".length());
        }
        if (url.contains("https://"))
        {
            lUrl = url.substring("https://".length());
        }
        boolean isTrue = false;
        if (lUrl.startsWith("0") || lUrl.startsWith("1") || lUrl.startsWith("2") || lUrl.startsWith("3") || lUrl.startsWith("4") || lUrl.startsWith("5") || lUrl.startsWith("6") || lUrl.startsWith("7") || lUrl.startsWith("8") || lUrl.startsWith("9"))
        {
            isTrue = true;
            // The static flag is only ever set to true here and never cleared, so it stays set for
            // the process after one digit-led URL.
            CommApp.isWebViewLoadedViaIpUrl = true;
        }
        return isTrue;
    }

    // Invokes a no-argument WebView method by name via reflection
    private void toggleWebViewState(String methodName, WebView view)
    {
        try
        {
            // Only public no-argument methods resolve. Any lookup or invocation failure is
            // swallowed, so an unknown name leaves the WebView unchanged.
            Class.forName("android.webkit.WebView").getMethod(methodName).invoke(view);
        }
        catch (Exception e)
        {
        }
    }
}
