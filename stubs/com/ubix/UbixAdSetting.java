// Stand-in for the UBiX ad SDK (com.ubix): settings the host fills in.
package com.ubix;

public class UbixAdSetting {
    public static String oaid;
}
