// Stand-in for the Lenovo Qc ad SDK's cloud plugin bridge (com.lenovo.sdk.c): the plugin package
// name (its network plug-ins stand in com.lenovo.sdk.cloud) and the consent flag.
package com.lenovo.sdk.c;

public class CloudBridge {
    public static final String CLOUD_PACKAGE = "com.lenovo.sdk.cloud";
    /** Whether device ids may be read; off. */
    public static boolean ep = false;
}
