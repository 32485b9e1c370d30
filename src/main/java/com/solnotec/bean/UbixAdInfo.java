package com.solnotec.bean;

/**
 * Information about the ad a manager loaded, returned by BaseAdManager.getAdInfo().
 */
public class UbixAdInfo {
}
