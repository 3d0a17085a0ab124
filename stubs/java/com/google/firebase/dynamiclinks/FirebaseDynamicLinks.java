/*
 * Stand-in for Firebase Dynamic Links' com.google.firebase.dynamiclinks.FirebaseDynamicLinks
 * (firebase-dynamic-links, not served here). A long dynamic link names its deep link in its "link"
 * query parameter: that is resolved here, with no network. A URL without one (such as a short link,
 * which only the service could expand) resolves to null, as a URL that is no dynamic link does.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLinkUri) {
        if (dynamicLinkUri == null || dynamicLinkUri.isOpaque()) {
            return Tasks.forResult(null);
        }
        String link;
        try {
            link = dynamicLinkUri.getQueryParameter("link");
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        if (link == null || link.length() == 0) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
    }
}
