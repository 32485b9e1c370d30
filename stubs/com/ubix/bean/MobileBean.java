// Stand-in for the UBiX ad SDK (com.ubix): device description read from android.os.Build.
package com.ubix.bean;

import android.os.Build;

import com.ubix.util.AndroidUtils;

import java.util.Locale;

public class MobileBean {
    public int device_type = 1;
    public int os_type = 1;
    public String os_version = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    public String vendor = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    public String model = Build.MODEL == null ? "" : Build.MODEL;
    public String hw_model = model;
    public String hw_machine = Build.HARDWARE == null ? "" : Build.HARDWARE;
    public String language = Locale.getDefault().getLanguage();
    public int conn_type = AndroidUtils.getNetType();
    public float dpi = AndroidUtils.getContext() == null ? 0
            : AndroidUtils.getContext().getResources().getDisplayMetrics().density;
    public String device_name = model;
    public int orientation = AndroidUtils.getOrientation();
    public String carrier_type = "";
    public int carrier_code = AndroidUtils.getCarrierCode();
    public int cpu_num = Runtime.getRuntime().availableProcessors();
    public long disk_capacity;
    public long mem_capacity = Runtime.getRuntime().maxMemory();
    public int battery_power;
    public String startup_time = "";
}
