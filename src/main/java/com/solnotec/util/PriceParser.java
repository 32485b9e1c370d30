package com.solnotec.util;

/**
 * Parses the prices and ids the ad SDKs hand over as strings.
 */
public class PriceParser {

    /** A price or ECPM string ("12", "12.5"); 0 when empty or not a number. */
    public static long parse(String price) {
        try {
            return (long) Double.parseDouble(price.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** A whole number such as a numeric placement id; -1 when empty or not a number. */
    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
