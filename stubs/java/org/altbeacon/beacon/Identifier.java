/*
 * Stand-in for AltBeacon's org.altbeacon.beacon.Identifier (android-beacon-library 2.17 API), which is
 * not served here. One part of a beacon's identity: a UUID, or a number such as a major or minor.
 */
package org.altbeacon.beacon;

import java.util.Locale;
import java.util.UUID;

public class Identifier {
    private final String text;

    private Identifier(String text) {
        this.text = text;
    }

    /**
     * Reads a UUID (with or without dashes), a decimal number 0..65535, or a 0x-prefixed hex
     * value. Anything else throws IllegalArgumentException.
     */
    public static Identifier parse(String value) {
        if (value == null) {
            throw new NullPointerException("Identifier string may not be null");
        }
        String s = value.trim();
        if (s.matches("(?i)[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")) {
            return new Identifier(UUID.fromString(s).toString());
        }
        if (s.matches("(?i)[0-9a-f]{32}")) {
            String d = s.substring(0, 8) + "-" + s.substring(8, 12) + "-" + s.substring(12, 16) + "-"
                    + s.substring(16, 20) + "-" + s.substring(20);
            return new Identifier(UUID.fromString(d).toString());
        }
        if (s.matches("[0-9]+")) {
            int n;
            try {
                n = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Unable to parse Identifier: " + value);
            }
            if (n > 65535) {
                throw new IllegalArgumentException("Identifier integer out of range: " + value);
            }
            return new Identifier(Integer.toString(n));
        }
        if (s.matches("(?i)0x[0-9a-f]+")) {
            return new Identifier(s.toLowerCase(Locale.ROOT));
        }
        throw new IllegalArgumentException("Unable to parse Identifier: " + value);
    }

    @Override
    public String toString() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier && ((Identifier) o).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
