/*
 * Stand-in for AltBeacon's org.altbeacon.beacon.BeaconManager (android-beacon-library 2.17 API, with
 * BeaconConsumer and bind/unbind), which is not served here. A beacon is a device: there is no radio
 * and no scan service. The manager keeps its parsers, notifiers and the regions it
 * monitors or ranges; bind calls the consumer's onBeaconServiceConnect back on the main thread.
 * enterRegion, exitRegion and rangeBeacons let a test play a beacon's region entry, exit or sighting
 * to the registered notifiers.
 */
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class BeaconManager {
    private static BeaconManager instance;

    private final Context context;
    private final List<BeaconParser> beaconParsers = new CopyOnWriteArrayList<>();
    private final Set<MonitorNotifier> monitorNotifiers = new CopyOnWriteArraySet<>();
    private final Set<RangeNotifier> rangeNotifiers = new CopyOnWriteArraySet<>();
    private final Set<Region> monitoredRegions = new CopyOnWriteArraySet<>();
    private final Set<Region> rangedRegions = new CopyOnWriteArraySet<>();
    private final Set<BeaconConsumer> consumers = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected BeaconManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One manager per application; a new application (as in a new test) gets a fresh one. */
    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new BeaconManager(context);
        }
        return instance;
    }

    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    public void setBackgroundScanPeriod(long p) {
    }

    public void setBackgroundBetweenScanPeriod(long p) {
    }

    public void setEnableScheduledScanJobs(boolean enabled) {
    }

    /** Connects the consumer; its onBeaconServiceConnect runs on the main thread afterwards. */
    public void bind(final BeaconConsumer consumer) {
        if (consumers.add(consumer)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (consumers.contains(consumer)) {
                        consumer.onBeaconServiceConnect();
                    }
                }
            });
        }
    }

    public void unbind(BeaconConsumer consumer) {
        consumers.remove(consumer);
    }

    public void addMonitorNotifier(MonitorNotifier notifier) {
        if (notifier != null) monitorNotifiers.add(notifier);
    }

    public void removeAllMonitorNotifiers() {
        monitorNotifiers.clear();
    }

    public void addRangeNotifier(RangeNotifier notifier) {
        if (notifier != null) rangeNotifiers.add(notifier);
    }

    public void removeAllRangeNotifiers() {
        rangeNotifiers.clear();
    }

    public void startMonitoringBeaconsInRegion(Region region) throws RemoteException {
        checkBound();
        monitoredRegions.add(region);
    }

    public void stopMonitoringBeaconsInRegion(Region region) throws RemoteException {
        monitoredRegions.remove(region);
    }

    public void startRangingBeaconsInRegion(Region region) throws RemoteException {
        checkBound();
        rangedRegions.add(region);
    }

    public void stopRangingBeaconsInRegion(Region region) throws RemoteException {
        rangedRegions.remove(region);
    }

    public Collection<Region> getMonitoredRegions() {
        return Collections.unmodifiableCollection(new ArrayList<>(monitoredRegions));
    }

    public Collection<Region> getRangedRegions() {
        return Collections.unmodifiableCollection(new ArrayList<>(rangedRegions));
    }

    /**
     * Plays a region entry: every monitor notifier hears it for each monitored region that matches
     * the given one's identifiers. Returns how many monitored regions matched.
     */
    public int enterRegion(Identifier id1, Identifier id2, Identifier id3) {
        return notifyRegions(new Beacon(id1, id2, id3, 0), true);
    }

    /** Plays a region exit, like enterRegion. */
    public int exitRegion(Identifier id1, Identifier id2, Identifier id3) {
        return notifyRegions(new Beacon(id1, id2, id3, 0), false);
    }

    /**
     * Plays a sighting: every range notifier hears the beacons that match each ranged region.
     * Returns how many ranged regions had a match.
     */
    public int rangeBeacons(Collection<Beacon> beacons) {
        int matched = 0;
        for (Region region : rangedRegions) {
            List<Beacon> inRegion = new ArrayList<>();
            for (Beacon b : beacons) {
                if (region.matchesBeacon(b)) inRegion.add(b);
            }
            if (inRegion.isEmpty()) continue;
            matched++;
            for (RangeNotifier n : rangeNotifiers) {
                n.didRangeBeaconsInRegion(inRegion, region);
            }
        }
        return matched;
    }

    private int notifyRegions(Beacon beacon, boolean inside) {
        int matched = 0;
        for (Region region : monitoredRegions) {
            if (!region.matchesBeacon(beacon)) continue;
            matched++;
            for (MonitorNotifier n : monitorNotifiers) {
                if (inside) {
                    n.didEnterRegion(region);
                } else {
                    n.didExitRegion(region);
                }
                n.didDetermineStateForRegion(inside ? MonitorNotifier.INSIDE : MonitorNotifier.OUTSIDE, region);
            }
        }
        return matched;
    }

    private void checkBound() throws RemoteException {
        if (consumers.isEmpty()) {
            throw new RemoteException("The BeaconManager is not bound to the service.");
        }
    }
}
