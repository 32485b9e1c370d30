// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): a device location given to the SDK.
package com.jd.ad.sdk;

public class JadLocation {
}
