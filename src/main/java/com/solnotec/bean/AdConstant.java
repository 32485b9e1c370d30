/*
 * Shared constants for the SDK: version strings, preference keys, on/off switch values, ad type
 * codes, error codes and error type labels. Everything is static, so any class reads them without
 * an instance; collectStatus and configRefreshTime are not final and can be changed at run time.
 */
package com.solnotec.bean;

public class AdConstant {

    public static final String sdkVersion="1.5.2.1800";

    public static final String pbType="2";

    public static final String pbVersion = "3.18.1";

    public final static String publishTime = "2022-08-23 19:13";

    public static final String spKeyInitConfig = "initConfig";

    /**
     * Preference key under which SdkInitializer stores System.currentTimeMillis() whenever an init
     * response arrives and a listener was given.
     */
    public static final String spKeyLastInitTime = "lastInitTime";



    public static final String spSplashTotalTime = "spSplashTotalTime";



    /**
     * 开关控制
     */
    //收集开关状态
    public static int collectStatus = 1;

    //收集关

    public static final int collectClose = 2;

    /**
     * Switch values: 2 means closed and 1 means open, the same numbering as collectClose.
     * SdkInitializer accepts an init response only when its status equals 1.
     */
    public static final int sdkClose = 2; //后台开关

    public static final int sdkOpen = 1;

    /**
     * 配置更新间隔时间
     */
    public static int configRefreshTime = 30 * 60 * 1000;

    public static final String noAd = "no ad";

    public static final String sdkNotSupportMsg = "当前版本不支持";


    public static final String renderErrorMsg = "请检查渲染方式是否匹配";

    public static final boolean isDebug = false;

    /**
     * 广告类型
     */
    public interface ADType {
        /**
         * Ad type codes, numbered 1 to 6.
         */
        int splash = 1;
        int feed = 2;
        int reward = 3;
        int banner = 4;
        int interstitial = 5;
        int fullvideo = 6;
    }

    /**
     * 错误码
     */
    public interface ErrorCode {
        //  广告超时
        int parallelTimeout = -2000;//并行超时
        /**
         * Codes are grouped by range: -2xxx timeouts, -3xxx rendering, -4xxx parameters, -5xxx
         * network, then -6xxx and -7xxx per platform. SdkInitializer reports its own init failures
         * with separate codes (-801, -802, -803, -806).
         */
        int totalTimeout = -2001;//总超时

        int renderError = -3000;//渲染错误
        int sdkNotSupport = -3001;//当前sdk版本不支持

        //参数错误
        int AdParamsError = -4000;//广告参数错误
        int AdSoltIdError = -4001;//SoltId错误
        int serverSettingError = -4002;//服务设置错误
        int platformParamsError = -4003;//平台参数错误

        //网络错误
        int networkError = -5001;
        int noAdError = -5002;

        //快手错误
        int ksImgError = -6001;
        int ksAdError = -6002;
        int ksImgCountError = -6003;
        int ksImgRenderError = -6004;

        //京媒错误
        int jdDataError = -7001;
        int jdImgRenderError = -7004;

        //联想错误
        int lenovoImgError = -7001;
        int lenovoVideoError = -7002;
    }

    public interface ErrorType {
        /**
         * Labels stored in ErrorInfo. Ubix2SplashAdapter uses dataError for load errors and
         * renderError for show errors.
         */
        String dataError = "dataError";
        String renderError = "renderError";
    }
}
