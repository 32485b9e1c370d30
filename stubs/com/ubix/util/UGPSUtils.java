// Stand-in for the UBiX ad SDK's utilities (com.ubix.util): location (this stand-in reads none) and
// the time-zone offset.
package com.ubix.util;

import android.content.Context;

import java.util.TimeZone;

public class UGPSUtils {
    private static final UGPSUtils INSTANCE = new UGPSUtils();

    public static UGPSUtils getInstance(Context context) {
        return INSTANCE;
    }

    /** {latitude, longitude}; 0,0 as no location is read. */
    public double[] getLatAndLog() {
        return new double[]{0, 0};
    }

    /** Raw offset of the default time zone in ms. */
    public static int getRawOffset() {
        return TimeZone.getDefault().getRawOffset();
    }
}
