package com.video.lizhi.common;

/** Colours of the home top tabs (strings for Color.parseColor) and the tab the user picked last. */
public class TabColorConfig {
    public static int selectedPosition = -1;
    public static String normalColor = "#666666";
    public static String selectedColor = "#222222";
    public static String refreshTabColor = "#FF6A3D";
}
