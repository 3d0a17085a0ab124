/*
 * Stand-in for AltBeacon's org.altbeacon.beacon.RangeNotifier (android-beacon-library 2.17 API), which
 * is not served here.
 */
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {
    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
