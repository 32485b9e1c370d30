package com.lenovo.sdk.ads;

public class VisualAdEffectModel extends AdEffectModel {
}
