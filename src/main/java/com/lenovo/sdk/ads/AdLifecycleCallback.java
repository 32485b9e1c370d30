package com.lenovo.sdk.ads;

import android.app.Activity;
import android.os.Bundle;

public interface AdLifecycleCallback {
    void onActivityCreate(Activity activity, Bundle savedInstanceState);

    void onActivityStart(Activity activity);

    void onActivityResume();

    void onActivityPause(Activity activity);

    void onActivityStop(Activity activity);
}
