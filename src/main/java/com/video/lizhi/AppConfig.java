/*
 * Compile-time build constants: release type, debug off, package name, version code 73 and version
 * name 9.9.9.
 */
package com.video.lizhi;

/**
 * 常量配置文件.
 */
public final class AppConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.video.wanmei";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 73;
    public static final String VERSION_NAME = "9.9.9";
}
