// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): template banner.
package com.jd.ad.sdk.imp.banner;

import android.app.Activity;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.StandInAd;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadBanner extends StandInAd {
    public JadBanner(Activity activity, JadPlacementParams params, JadListener listener) {
        super(activity, params, listener);
    }
}
