package com.solnotec.adadapter.template.fullvideo;

import android.app.Activity;

import com.solnotec.adadapter.BaseAdAdapter;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.pb.api.SdkConfig;

/** Base of full-screen video adapters: load, then show. */
public abstract class BaseFullVideoAdapter extends BaseAdAdapter {

    public void loadVideo(Activity activity, SdkConfig sdkConfig, UniteAdParams adParams, VideoInnerAdEventListener listener) {
        init3(activity, adParams.placementId);
    }

    public abstract void showVideo();
}
