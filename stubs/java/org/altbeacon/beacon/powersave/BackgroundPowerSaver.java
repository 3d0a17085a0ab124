/*
 * Stand-in for AltBeacon's org.altbeacon.beacon.powersave.BackgroundPowerSaver (android-beacon-library
 * 2.17 API), which is not served here. With no scanning there is no power to save: it does
 * nothing.
 */
package org.altbeacon.beacon.powersave;

import android.content.Context;

public class BackgroundPowerSaver {
    public BackgroundPowerSaver(Context context) {
    }
}
