/*
 * Callbacks a feed source fires: rendered views with its priced config and optional load count,
 * dismiss, and click and exposure carrying a flag.
 */
package com.solnotec.adadapter.template.feed;

import android.view.View;

import com.solnotec.adadapter.IBaseListener;
import com.solnotec.pb.api.SdkConfig;

import java.util.List;

public interface LoadFeedEventListener extends IBaseListener {


    void onAdRenderSuccess(List<View> v, SdkConfig sdkConfig, int... loadNuber);

    void onAdDismiss();

    void onAdClicked(boolean isReport);

    void onAdExposure(boolean isReport);

}
