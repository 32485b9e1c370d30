// Stand-in for Umeng share (com.umeng.socialize.bean): the share/login platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {QQ, QZONE, WEIXIN, WEIXIN_CIRCLE}
