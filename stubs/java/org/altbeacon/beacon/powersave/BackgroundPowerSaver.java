/*
 * Stand-in for AltBeacon's org.altbeacon.beacon.powersave.BackgroundPowerSaver (android-beacon-library
 * 2.17 API), which is not served here. With no scanning there is no power to save: it only keeps the
 * context it is given.
 */
package org.altbeacon.beacon.powersave;

import android.content.Context;

public class BackgroundPowerSaver {
    private final Context context;

    public BackgroundPowerSaver(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
