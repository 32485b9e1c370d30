/*
 * Base class for per-platform reward video adapters. loadAd keeps a reference to the request
 * parameters in adParams and passes their placement id to init3 from BaseAdAdapter. preload does
 * nothing unless a subclass overrides it, and each subclass supplies show.
 */
package com.solnotec.adadapter.template.reward;

import android.app.Activity;

import com.solnotec.adadapter.BaseAdAdapter;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.pb.api.SdkConfig;

public abstract class RewardAdapter extends BaseAdAdapter {
    protected UniteAdParams adParams;
    protected String logTag = "------RewardManger_lm";

    /**
     * 激励视频预加载
     */
    public void preload(Activity context, SdkConfig config, UniteAdParams adParams, RewardInnerListener listener) {

    }

    /**
     * 加载广告
     */
    public void loadAd(Activity mActivity, SdkConfig config, UniteAdParams adParams, RewardInnerListener listener) {
        this.adParams = adParams;
        init3(mActivity, adParams.placementId);
    }

    /**
     * 展示视频
     */
    public abstract void show(Activity activity);
}
