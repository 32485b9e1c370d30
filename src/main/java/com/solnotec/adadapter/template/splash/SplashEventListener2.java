/*
 * Splash event listener that adds cancel and show actions to the inner interface; onAdClosed does
 * nothing unless overridden.
 */
package com.solnotec.adadapter.template.splash;

import com.solnotec.adadapter.template.IInnerSplashEventListener;

public abstract class SplashEventListener2 implements IInnerSplashEventListener {


    public abstract void cancelAd();

    public abstract void showAd();

    public void onAdClosed() {

    }

}
