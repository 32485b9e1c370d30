/*
 * Mutable holder of extra ad options with defaults; jdSplashSize holds width, then height.
 */
package com.solnotec.bean;

public class ExtraBean {
    public int SplashMappingType = 1;
    public int SplashClickType = 0;
    public int[] jdSplashSize = new int[]{0, 0};//京媒 开屏宽高
    public int checkMaterial = 2;
    public int interactionType;
    public int initType = 1;

}
