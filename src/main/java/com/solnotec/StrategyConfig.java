/*
 * Picks, from a server Response, the strategy whose ad type and mediation slot id both match the
 * request, and copies its concurrency, timeouts, waterfall sources and bidding sources into a
 * StrategyConfig. The waterfall list is then sorted by bid price, highest first. When a response
 * is given, a "monitor_md" event with status "valid_request_start" is tracked. Any exception along
 * the way is tracked under "getStrategyConfig", and the partly filled config is still returned.
 */
package com.solnotec;

import android.app.Activity;

import com.ubix.util.AndroidUtils;
import com.solnotec.network.AdEventParams;
import com.solnotec.network.EventTracker;
import com.solnotec.pb.api.Response;
import com.solnotec.pb.api.SdkConfig;
import com.solnotec.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 配置
 * 从服务器返回的配置中筛选某个广告位的策略、广告源
 */
public class StrategyConfig {
    /**
     * Stays null when the response is null or no entry matches; callers test getStrategy() to tell
     * these cases apart.
     */
    public Response.Strategy strategy;//当前广告策略
    public List<SdkConfig> waterfallSources;//瀑布流
    public List<SdkConfig> biddingSources;//竞价
    public int concurrentCount;
    public String extra;
    public int totalTimeout;
    public int parallelTimeout;
    /**
     * Never taken from the strategy, so it keeps 5000 unless a caller changes it; it is only
     * written to prefs for splash requests.
     */
    public int splashTimeout;//开屏拉取超时

    public StrategyConfig() {
        waterfallSources = new ArrayList<>();
        biddingSources = new ArrayList<>();
        concurrentCount = 0;
        extra = "";
        // These defaults survive when no strategy matches; a match overwrites totalTimeout and
        // parallelTimeout with the strategy's values.
        totalTimeout = 6000;
        parallelTimeout = 2000;
        splashTimeout = 5000;
    }

    //根据当前的mediationSlotId 和 广告类型 筛选出当前场景下的策略
    public static StrategyConfig buildStrategyConfig(Activity context, String appId, Response response, int type, String mediationSlotId) {
        StrategyConfig strategyConfig = new StrategyConfig();
        strategyConfig.strategy = null;
        if (response == null) {
            return strategyConfig;
        }

        try {
            // The scan goes on after a match. With several matching entries, strategy, count and
            // timeouts come from the last one, while both source lists collect the entries of
            // every match.
            for (int i = 0; i < response.getStrategyCount(); i++) {

                // When mediationSlotId is null, String.equals gives false, so nothing matches.
                boolean slotIdSame = response.getStrategy(i).getMediationSlotId().equals(mediationSlotId);
                if (type == response.getStrategy(i).getAdType() && slotIdSame) {
                    strategyConfig.strategy = response.getStrategy(i);
                    //开屏类型
                    if (type == 1) {
                        // Type 1 is splash; the current splashTimeout is stored under
                        // "spSplashTotalTime".
                        PrefsUtils.putLong(context, "spSplashTotalTime", (long) strategyConfig.splashTimeout);
                    }

                    if (strategyConfig.strategy != null) {
                        strategyConfig.concurrentCount = strategyConfig.strategy.getConcurrentCount();
                        for (SdkConfig sdk : strategyConfig.strategy.getWaterfallAdSourcesList()) {
                            strategyConfig.waterfallSources.add(sdk);
                        }
                        strategyConfig.biddingSources.addAll(strategyConfig.strategy.getBiddingAdSourcesList());
                        strategyConfig.totalTimeout = strategyConfig.strategy.getTotalTimeout();
                        strategyConfig.parallelTimeout = strategyConfig.strategy.getParallelTimeout();
                    }

                    try {
                        // Orders the sources by descending bid price, e.g. 300, 800, 500 becomes
                        // 800, 500, 300; any exception from sorting is swallowed.
                        Collections.sort(strategyConfig.waterfallSources, new Comparator<SdkConfig>() {
                            @Override
                            public int compare(SdkConfig o1, SdkConfig o2) {
                                return Long.compare(o2.getBidPrice(), o1.getBidPrice());
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
            Map<String, String> event = AdEventParams.getAdParamsWithType(context, appId, strategyConfig.getStrategy(), type);

            // With no matched strategy, the requested slot id is added explicitly as ad_slot_id.
            if (strategyConfig.getStrategy() == null) {
                event.put("ad_slot_id", mediationSlotId);
            }

            event.put("status_type", "valid_request_start");
            EventTracker.getInstance(context).track("monitor_md", event);
        } catch (Exception e) {
            Map<String, String> event = AdEventParams.getExceptionParams(e, "getStrategyConfig");
            EventTracker.getInstance(AndroidUtils.getContext()).track("monitor_md", event);
            e.printStackTrace();
        }

        return strategyConfig;
    }

    public Response.Strategy getStrategy() {
        return strategy;
    }
}
