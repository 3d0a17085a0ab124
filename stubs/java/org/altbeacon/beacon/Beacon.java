/*
 * Stand-in for AltBeacon's org.altbeacon.beacon.Beacon (android-beacon-library 2.17 API), which is not
 * served here. There is no radio: a test builds beacons itself and hands them to
 * BeaconManager.rangeBeacons.
 */
package org.altbeacon.beacon;

public class Beacon {
    private final Identifier id1, id2, id3;
    private final int rssi;

    public Beacon(Identifier id1, Identifier id2, Identifier id3, int rssi) {
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
        this.rssi = rssi;
    }

    public Identifier getId1() {
        return id1;
    }

    public Identifier getId2() {
        return id2;
    }

    public Identifier getId3() {
        return id3;
    }

    public int getRssi() {
        return rssi;
    }
}
