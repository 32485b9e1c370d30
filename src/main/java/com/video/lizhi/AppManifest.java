/*
 * Permission name strings grouped in one nested class. Eight are scoped to the package name also
 * held in AppConfig.PACKAGE_NAME, so they must change together if the package name changes.
 */
package com.video.lizhi;

public final class AppManifest {
  public static final class PushPermissions {
    public static final String c2dMessagePermission = "com.video.wanmei.permission.C2D_MESSAGE";

    public static final String processPushMsgPermission = "com.video.wanmei.permission.PROCESS_PUSH_MSG";

    public static final String pushMessagePermission = "com.video.wanmei.push.permission.MESSAGE";

    public static final String pushProviderPermission = "com.video.wanmei.permission.PUSH_PROVIDER";

    public static final String pushWriteProviderPermission = "com.video.wanmei.permission.PUSH_WRITE_PROVIDER";

    public static final String miPushReceivePermission = "com.video.wanmei.permission.MIPUSH_RECEIVE";

    public static final String pangolinPermission = "com.video.wanmei.openadsdk.permission.TT_PANGOLIN";

    public static final String kwBroadcastPermission = "com.video.wanmei.permission.KW_SDK_BROADCAST";

    /**
     * The only entry that is a platform permission rather than one scoped to the app package.
     */
    public static final String interactAcrossUsersPermission = "android.permission.INTERACT_ACROSS_USERS_FULL";
  }
}
