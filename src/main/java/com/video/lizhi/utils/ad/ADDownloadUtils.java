package com.video.lizhi.utils.ad;

/**
 * 下载页广告：向后台取广告位 10 的列表，按个人中心广告的方式依次加载。
 */
public class ADDownloadUtils extends ADUserCenterUtils {
    private static ADDownloadUtils utils;

    public static ADDownloadUtils ins() {
        if (utils == null) utils = new ADDownloadUtils();
        return utils;
    }

    @Override
    protected int adPosition() {
        return 10;
    }
}
