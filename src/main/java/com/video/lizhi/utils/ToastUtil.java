package com.video.lizhi.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.video.lizhi.AppConfig2;

/** Short toasts at the bottom, centre or top of the screen. */
public class ToastUtil {

    private static void show(String msg, int gravity, int yOffset) {
        Toast toast = Toast.makeText(AppConfig2.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }

    public static void showToast(String msg) {
        Toast.makeText(AppConfig2.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showBottomToast(String msg) {
        show(msg, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, AppConfig2.getScreenHeight() / 8);
    }

    public static void showCenterToast(String msg) {
        show(msg, Gravity.CENTER, 0);
    }

    public static void showTopToast(String msg) {
        show(msg, Gravity.TOP | Gravity.CENTER_HORIZONTAL, AppConfig2.getScreenHeight() / 8);
    }

    public static void showCenterTopToast(String msg) {
        show(msg, Gravity.CENTER, -AppConfig2.getScreenHeight() / 6);
    }
}
