/*
 * Stand-in for AltBeacon's org.altbeacon.beacon.Region (android-beacon-library 2.17 API), which is not
 * served here. A region names the beacons it matches by up to three identifiers; a null identifier
 * matches any value. Regions are told apart by their unique id.
 */
package org.altbeacon.beacon;

public class Region {
    private final String uniqueId;
    private final Identifier id1, id2, id3;

    public Region(String uniqueId, Identifier id1, Identifier id2, Identifier id3) {
        if (uniqueId == null) {
            throw new NullPointerException("uniqueId may not be null");
        }
        this.uniqueId = uniqueId;
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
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

    /** True when every identifier the region names equals the beacon's. */
    public boolean matchesBeacon(Beacon beacon) {
        return (id1 == null || id1.equals(beacon.getId1()))
                && (id2 == null || id2.equals(beacon.getId2()))
                && (id3 == null || id3.equals(beacon.getId3()));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Region && ((Region) o).uniqueId.equals(uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }
}
