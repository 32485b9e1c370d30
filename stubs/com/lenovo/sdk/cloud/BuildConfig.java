// Stand-in for the Lenovo Qc ad SDK's cloud plug-ins (com.lenovo.sdk.cloud): their build's version, which the
// SDK's device info reads by reflection.
package com.lenovo.sdk.cloud;

public final class BuildConfig {
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0-stand-in";
}
