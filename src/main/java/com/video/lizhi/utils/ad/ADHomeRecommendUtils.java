package com.video.lizhi.utils.ad;

/**
 * 首页推荐列表广告。
 */
public class ADHomeRecommendUtils {
    /** 列表中的广告被关闭时，由列表移除该条 */
    public interface removeCall {
        void remove();
    }
}
