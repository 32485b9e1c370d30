package com.lenovo.sdk.ads;

/** How an ad is presented; VisualAdEffectModel marks visual (display style 1 or 3) ads. */
public class AdEffectModel {
}
