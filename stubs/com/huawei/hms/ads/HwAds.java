// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): SDK entry; init keeps nothing.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {
    }
}
