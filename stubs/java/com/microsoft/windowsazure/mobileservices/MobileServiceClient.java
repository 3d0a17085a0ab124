/*
 * Stand-in for the Azure Mobile Services Android client's
 * com.microsoft.windowsazure.mobileservices.MobileServiceClient, which is not served here. It keeps the
 * service URL and application key and hands out tables whose queries are real HTTP GETs of
 * <url>/tables/<name>.
 */
package com.microsoft.windowsazure.mobileservices;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

public class MobileServiceClient {
    private final URL appUrl;
    private final String appKey;

    public MobileServiceClient(String appUrl, String appKey, Context context) throws MalformedURLException {
        if (appUrl == null || appUrl.trim().length() == 0) {
            throw new MalformedURLException("Invalid Application URL");
        }
        URL url = new URL(appUrl.trim());
        if (!url.getProtocol().equals("http") && !url.getProtocol().equals("https")) {
            throw new MalformedURLException("Invalid Application URL");
        }
        this.appUrl = url;
        this.appKey = appKey;
    }

    public URL getAppUrl() {
        return appUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public <E> MobileServiceTable<E> getTable(String name, Class<E> clazz) {
        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException("Invalid Table Name");
        }
        return new MobileServiceTable<>(this, name.trim(), clazz);
    }
}
