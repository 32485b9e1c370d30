// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): template feed ad.
package com.jd.ad.sdk.imp.feed;

import android.app.Activity;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.StandInAd;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadFeed extends StandInAd {
    public JadFeed(Activity activity, JadPlacementParams params, JadListener listener) {
        super(activity, params, listener);
    }
}
