package com.velverio.patron;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * What a device does at the app's start and Robolectric leaves out: it creates the manifest's
 * content providers only when something queries them, so Picasso's provider is set up here.
 */
public final class AppHost {

    private AppHost() {
    }

    public static void startProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "velverio.patron.common.com.squareup.picasso");
    }
}
