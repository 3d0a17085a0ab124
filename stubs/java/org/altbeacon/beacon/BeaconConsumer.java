/*
 * Stand-in for AltBeacon's org.altbeacon.beacon.BeaconConsumer (android-beacon-library 2.17 API), which
 * is not served here. BeaconManager.bind calls onBeaconServiceConnect back.
 */
package org.altbeacon.beacon;

public interface BeaconConsumer {
    void onBeaconServiceConnect();
}
