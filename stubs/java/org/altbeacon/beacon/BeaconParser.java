/*
 * Stand-in for AltBeacon's org.altbeacon.beacon.BeaconParser (android-beacon-library 2.17 API), which
 * is not served here. It only checks the layout it is given; with no radio nothing is parsed.
 */
package org.altbeacon.beacon;

public class BeaconParser {
    public BeaconParser setBeaconLayout(String beaconLayout) {
        if (beaconLayout == null || !beaconLayout.contains("m:")) {
            throw new IllegalArgumentException("Cannot parse beacon layout: " + beaconLayout);
        }
        return this;
    }
}
