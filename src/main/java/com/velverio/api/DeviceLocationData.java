package com.velverio.api;

import java.util.ArrayList;

/**
 * Where a smart-print offer can be printed: the DUIDs of the devices it is valid at. DUID stays
 * null when the JSON has no such key.
 */
public class DeviceLocationData {

    public ArrayList<String> DUID = null;
}
