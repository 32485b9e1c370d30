/*
 * Defines string keys that name ad placements, plus an int version code and one app ID string per
 * ad network, all as public static final constants with no behavior. Each is a compile-time
 * constant, so the Java compiler copies its value into every class that reads it. A changed value
 * therefore reaches callers only after they are recompiled.
 */
package com.video.lizhi.common;

/**
 * Holds only static constants. Java's implicit public no-argument constructor still lets it be
 * instantiated, though an instance carries no state.
 */
public class AdSlotKeys {

    /**
     * 激励 adStimulate
     */
    public static final String AD_STIMULATE = "adStimulate";
    /**
     * 下载 adDownload
     */
    public static final String AD_DOWNLOAD = "adDownload";
    /**
     * 广告信广告 adLetter
     */
    public static final String AD_LETTER = "adLetter";
    /**
     * 退出应用广告
     */
    public static final String AD_EXIT_APP = "adExitApp";
    /**
     * 刷一刷信息流广告
     */
    public static final String AD_SHUA_DRAW = "adShuaYiShuaDraw";

    /**
     * An int rather than a String, so callers compare it numerically. Like the string keys, it is
     * inlined into each class that reads it.
     */
    public static final int VERSION_CODE = 21041901;
    /**
     * 穿山甲广告AppID
     */
    public static final String AD_APP_ID_CSJ = "YOUR_CSJ_APP_ID";

    /**
     * 广点通广告AppID
     */
    public static final String AD_APP_ID_GDT = "YOUR_GDT_APP_ID";
    /**
     * 视频播放界面顶部广告
     */
    public static final String AD_ALL_VIDEO = "adAllVideo";
    /**
     * The V-suffixed key is its own string, distinct from the unsuffixed key above it. The same
     * pairing recurs for the home recommend, list recommend, detail and lock-screen slots, so a
     * lookup by one key never matches the other.
     */
    public static final String AD_ALL_VIDEO_V = "adAllVideoV";

    public static final String AD_SEARCH = "adSearch";
    /**
     * 首页的推荐页
     */
    public static final String AD_HOME_LIST_RECOMMEND = "adHomeListRecommend";
    public static final String AD_HOME_LIST_RECOMMEND_V = "adHomeListRecommendV";
    /**
     * 刷吧列表
     */
    public static final String AD_SHUA_LIST_RECOMMEND = "adShuaListRecommend";
    public static final String AD_SHUA_LIST_RECOMMEND_V = "adShuaListRecommendV";
    /**
     * 剧集广告
     */
    public static final String AD_EPISODE = "adEpsi";
    /**
     * 用户中心
     */
    public static final String AD_USER_CENTER = "adUsercenter";
    /**
     * 视频播放分消息流广告
     */
    public static final String AD_VIDEO_PLAY_V = "adVideoPlayV";
    /**
     * 视频播放分banner广告
     */
    public static final String AD_VIDEO_PLAY = "adVideoPlay";
    /**
     * 首页=>专题
     */
    public static final String AD_COLUMN_V = "adColumnV";
    /**
     * 首页=>专题列表
     */
    public static final String AD_COLUMN = "adColumn";
    /**
     * banner
     */
    public static final String AD_BANNER = "adBanner";

    /**
     * 闪屏
     */
    public static final String AD_SPLASH = "adSplash";
    /**
     * 贴片广告
     */
    public static final String AD_TABLE_PLAQUE = "adTablePlaque";
    /**
     * 首页剧集详情展示
     */
    public static final String AD_DETAIL_RECOMMEND = "adDetailRecommend";
    public static final String AD_DETAIL_RECOMMEND_V = "adDetailRecommendV";

    /**
     * 检查U外放广告
     */
    public static final String AD_CHECK_USB = "adCheckUSB";

    /**
     * 播放暂停
     */
    public static final String AD_PLAY_PAUSE = "adPlayPause";
    /**
     * 锁屏广告
     */
    public static final String AD_LOCK_SCREEN = "adLockScreen";
    public static final String AD_LOCK_SCREEN_V = "adLockScreenV";

    /**
     * 激励广告
     */
    public static final String AD_INCENTIVE = "adJiLi";
}
