/*
 * Tests GetDeviceAppFeatures on strings of records separated by "~", each made of fields separated
 * by "|": a feature name, its flag, then an optional value and message. They check which flags
 * count as on, what happens with repeated or wrongly cased names, and how a message that itself
 * contains pipes is kept.
 */
package com.velverio.patron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeviceAppFeaturesTest {

    @Test
    public void parsesEachRecordsFlagValueAndMessage() {
        DeviceAppFeatures features = DeviceAppFeatures.GetDeviceAppFeatures("Beacon|1|5|Hi~GSL|0~EnablePoints|0");

        assertTrue(features.Beacon.FLAG);
        assertEquals("5", features.Beacon.VALUE);
        assertEquals("Hi", features.Beacon.MESSAGE);
        assertFalse(features.GSL.FLAG);
        assertFalse(features.EnablePoints.FLAG);
    }

    @Test
    public void onlyTheExactFlagOneEnablesAndTheLastRepeatWins() {
        // "true" and " 1" are not exactly "1", so both flags stay off; GiftShop's second record
        // sets both its flag and its value.
        DeviceAppFeatures features = DeviceAppFeatures.GetDeviceAppFeatures("F3|true~H2| 1~GiftShop|1|a~GiftShop|0|b~beacon|1");

        assertFalse(features.F3.FLAG);
        assertFalse(features.H2.FLAG);
        assertFalse(features.GiftShop.FLAG);
        assertEquals("b", features.GiftShop.VALUE);
        assertFalse("names are case-sensitive", features.Beacon.FLAG);
    }

    @Test
    public void wheelMenuKeepsPipesInItsMessage() {
        // Every field after the value, here "a", "b" and "c", is joined back with pipes into the
        // message.
        DeviceAppFeatures features = DeviceAppFeatures.GetDeviceAppFeatures("RXWheelMenu|1|3|a|b|c");

        assertTrue(features.RXWheelMenu.FLAG);
        assertEquals("a|b|c", features.RXWheelMenu.MESSAGE);
    }
}
