// Stand-in for the UBiX ad SDK (com.ubix): the host app's package and version.
package com.ubix.bean;

import com.ubix.util.AndroidUtils;

public class AppBean {
    public String package_name = AndroidUtils.getPackageName();
    public String version = AndroidUtils.getVersionName();
}
