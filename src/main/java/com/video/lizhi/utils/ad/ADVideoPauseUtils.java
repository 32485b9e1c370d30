package com.video.lizhi.utils.ad;

/**
 * 暂停广告：在播放器广告容器里按个人中心广告的方式依次加载详情页给出的列表。
 */
public class ADVideoPauseUtils extends ADUserCenterUtils {
    private static ADVideoPauseUtils utils;

    public static ADVideoPauseUtils ins() {
        if (utils == null) utils = new ADVideoPauseUtils();
        return utils;
    }
}
