// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): shared body of the template ads (no vendor class): a load reports success, then renders
// the placeholder view, whose attachment reports the exposure and a tap the click.
package com.jd.ad.sdk.imp;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.JadExtra;
import com.jd.ad.sdk.StandIn;
import com.jd.ad.sdk.work.JadPlacementParams;

import standin.AdStandIn;

public class StandInAd {
    protected final Activity activity;
    protected final JadListener listener;

    protected StandInAd(Activity activity, JadPlacementParams params, JadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Called once the rendered view is on screen. */
    protected void onShown() {
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    listener.onAdLoadFailed(StandIn.ERROR_CODE, StandIn.ERROR_MSG);
                    return;
                }
                listener.onAdLoadSuccess();
                View v = AdStandIn.view(activity, "JD AD", new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClicked();
                    }
                });
                v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        listener.onAdExposure();
                        onShown();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                    }
                });
                listener.onAdRenderSuccess(v);
            }
        });
    }

    public JadExtra getJadExtra() {
        return new JadExtra();
    }

    public void destroy() {
    }
}
