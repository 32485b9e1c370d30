/*
 * Base for interstitial platform adapters: loadAd passes the activity and the placement ID to
 * init3 and keeps the listener that subclasses report events through, while prepare and show do
 * nothing unless a subclass overrides them.
 */
package com.solnotec.adadapter.template.interstitial;

import android.app.Activity;

import com.solnotec.adadapter.BaseAdAdapter;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.pb.api.SdkConfig;

public abstract class InterstitialAdapter extends BaseAdAdapter {

    protected IInnerEventListener listener;

    protected String logPrefix = "-------Interstitial_";

    public void loadAd(Activity activity, SdkConfig sdkConfig, UniteAdParams adParams, IInnerEventListener listener){
        init3(activity,adParams.placementId);
        this.listener=listener;
    }

    public void prepare(SdkConfig sdkConfig, String adId) {
    }

    public void show() {

    }

}
