package com.video.lizhi.utils.ad;

/**
 * 站内信弹窗广告：向后台取广告位 12 的列表，按个人中心广告的方式依次加载。
 */
public class ADLetterUtils extends ADUserCenterUtils {
    private static ADLetterUtils utils;

    public static ADLetterUtils ins() {
        if (utils == null) utils = new ADLetterUtils();
        return utils;
    }

    @Override
    protected int adPosition() {
        return 12;
    }
}
