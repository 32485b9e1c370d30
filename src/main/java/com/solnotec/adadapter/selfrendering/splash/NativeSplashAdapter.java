/*
 * Contract for splash adapters that render natively: a manager first calls loadSplash, which
 * reports through the inner load callback, and then calls bindSplashViews on the winning adapter
 * to attach click and close views and forward interaction events.
 */
package com.solnotec.adadapter.selfrendering.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.solnotec.adadapter.BaseAdAdapter;
import com.solnotec.adadapter.UniteAdParams;
import com.solnotec.adadapter.selfrendering.InnerNativeLoadCallbackListener;
import com.solnotec.pb.api.SdkConfig;

import java.util.List;

public abstract class NativeSplashAdapter extends BaseAdAdapter {

  public abstract void loadSplash(final Activity activity,
      final UniteAdParams adParams,
      final SdkConfig sdkConfig, final InnerNativeLoadCallbackListener innerSplashLoadCallbackListener);

  public abstract void bindSplashViews(Activity activity, ViewGroup container,
      List<View> clickViewList,
      List<View> clCloseViews, final ISplashAdInteractionListener actionListener);

}
