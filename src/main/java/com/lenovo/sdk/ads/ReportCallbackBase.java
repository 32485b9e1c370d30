package com.lenovo.sdk.ads;

import android.content.Context;

/** Something that reports itself to the server once. */
public interface ReportCallbackBase {
    void report(Context context);
}
