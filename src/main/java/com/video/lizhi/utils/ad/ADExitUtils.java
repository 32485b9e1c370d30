package com.video.lizhi.utils.ad;

/**
 * 退出弹窗广告：向后台取广告位 11 的列表，按个人中心广告的方式依次加载。
 */
public class ADExitUtils extends ADUserCenterUtils {
    private static ADExitUtils utils;

    public static ADExitUtils ins() {
        if (utils == null) utils = new ADExitUtils();
        return utils;
    }

    @Override
    protected int adPosition() {
        return 11;
    }
}
