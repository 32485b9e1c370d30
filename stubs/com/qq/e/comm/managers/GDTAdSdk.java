// Stand-in for the Tencent GDT ad SDK (com.qq.e): SDK entry; init keeps nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
