/*
 * Base class for banner sources; loadAd3 here only runs init3 with adParams.placementId, ignoring
 * the size, container and listener arguments, and throws NullPointerException when adParams is
 * null.
 */
package com.solnotec.adadapter.template.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.solnotec.adadapter.BaseAdAdapter;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.template.IInnerEventListener;
import com.solnotec.pb.api.SdkConfig;

public abstract class BannerAdapter extends BaseAdAdapter {

  public BannerAdapter() {
  }

  public void loadAd3(Activity activity,int size, SdkConfig sdkConfig, UniteAdParams adParams, ViewGroup adContainer, IInnerEventListener myInnerEventListener) {
    init3(activity, adParams.placementId);
  }

}
