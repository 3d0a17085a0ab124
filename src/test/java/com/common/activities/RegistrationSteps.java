package com.common.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.velverio.patron.AppHost;
import com.velverio.patron.SystemInfo;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import velverio.patron.common.R;

/** The steps the registration tests share: the venue's sign-in switch, the forms sent and their scripts' answers. */
final class RegistrationSteps {

    private RegistrationSteps() {
    }

    /** The venue turns its PatronSignIn feature off, as its feature records would say. */
    static void signInFeatureOff(Activity screen) {
        SystemInfo.updateDeviceAppFeaturesRecords(SystemInfo.getDeviceAppFeaturesRecords().replace("PatronSignIn|1|", "PatronSignIn|0|"));
        AppHost.app().getDeviceAppFeatures(screen, false);
    }

    /**
     * A form sent from the page: the link goes to the screen, which asks the page's script; the
     * script's answer comes back JSON-encoded, and the screen reads it 300 ms later.
     */
    static void submit(WebView webView, String url, String scriptAnswer) {
        PatronFlow.tap(webView, url);
        // the function the screen calls is one the page it loaded defines
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String function = script.substring("javascript:".length(), script.indexOf('('));
        assertTrue("the page has no " + function, shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("function " + function + "("));
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + scriptAnswer + "\"");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** What the page's scripts answer for an accepted form: "1|" + encodeURIComponent(query). */
    static String accepted(String query) throws Exception {
        return "1|" + URLEncoder.encode(query, "UTF-8").replace("+", "%20");
    }

    /** How many of the header title's characters are cut off; the title keeps clear of the back button. */
    static int titleCut(Activity screen) {
        AppHost.idle();
        TextView title = screen.findViewById(R.id.tv_header);
        assertTrue("over the back button", title.getX() >= screen.findViewById(R.id.btn_back).getRight() - 1);
        return title.getLayout().getEllipsisCount(0);
    }

    /** The message of the dialog showing last, or null. */
    static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing())
            return null;
        CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
        return message == null ? null : message.toString();
    }
}
