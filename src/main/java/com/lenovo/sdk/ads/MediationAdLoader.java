/*
 * Loads ads through a platform implementation created by reflection and registers itself as that
 * implementation's AdListener2. config.platformType and config.adType decide which class is
 * loaded. Request-limit checks and counts go through an AdStatsTracker. In onEvent, type 69
 * records a request and type 71 records an error and fails the load. Type 70 carries received
 * items: each is filtered by type and keyword and wrapped as a BaseAdView or a NativeAdView. The
 * wrapped list is rotated, capped at config.maxCount and delivered, or the load fails if every
 * item was removed.
 */
package com.lenovo.sdk.ads;

import android.content.Context;
import android.text.TextUtils;

import com.lenovo.sdk.c.CloudBridge;

import java.util.ArrayList;
import java.util.List;

public class MediationAdLoader extends BaseAdLoader implements AdListener2 {

    AdImpl           adImpl;
    AdStatsListener statsListener;

    public MediationAdLoader(Context con, AdConfig config, AdListener2 listener2) {
        super(con, config, listener2);
        statsListener = new AdStatsTracker(con, config);
    }

    /**
     * Does nothing, so the listener passed to the constructor cannot be replaced through this
     * method.
     */
    @Override
    public void setListener(AdListener2 listener) {

    }

    /**
     * 过滤广告类型
     */
    private AdItem filterByType(com.lenovo.sdk.ads.AdItem adItem) {
        // Mode 1 drops items whose flag is 1. Mode 2 drops ad types 7 and 8. Any other mode keeps
        // every item. A dropped item comes back as null.
        switch (config.filterMode) {
            case 1:
                if (adItem.getFlag() != 1) {
                    return adItem;
                }
                break;
            case 2:
                if (adItem.getAdType() != 8 && adItem.getAdType() != 7) {
                    return adItem;
                }
                break;
            default:
                //不过滤
                return adItem;
        }
        return null;
    }

    /**
     * 过滤关键字
     */
    private AdItem filterByKeyword(com.lenovo.sdk.ads.AdItem adItem) {
        // Matching is a case-sensitive substring search of title and description. A null keyword
        // list, or an exception while reading or matching, keeps the item.
        try {
            String[] kws = com.lenovo.sdk.ads.FilterKeywords.getKeywords(context);
            if (kws != null) {
                for (int i = 0; i < kws.length; i++) {
                    if ((adItem.getTitle() != null && adItem.getTitle().indexOf(kws[i]) != -1) || (adItem.getDescription() != null && adItem.getDescription().indexOf(kws[i]) != -1)) {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adItem;
    }

    /**
     * 返回广告数量限制
     */
    private List<AdItem> limitCount(List<AdItem> items) {
        // A maxCount of 0 means no cap. With 5 items and maxCount 3, the first three are kept.
        if (items != null && items.size() > 0 && config.maxCount != 0) {
            if (items.size() > config.maxCount) {
                //拦截前maxCount条
                List<AdItem> temp = new ArrayList<AdItem>();
                for (int i = 0; i < config.maxCount; i++) {
                    temp.add(items.get(i));
                }
                return temp;
            }
        }
        return items;
    }

    /**
     * 队列内交换位置
     */
    private List<AdItem> rotateList(List<AdItem> items) {
        // Runs only when a cap is set. Two items are swapped in place in the given list. With more
        // than two, a copy starts at a random index from PrefStore.randomInRange and wraps around,
        // so four items starting at 2 come out in the order 2, 3, 0, 1. Rotating before the cap
        // lets different items survive the cap on different loads.
        if (config.maxCount > 0 && items.size() > 1) {
            if (items.size() == 2) {
                items.add(items.remove(0));
                return items;
            } else if (items.size() > 2) {
                int index = PrefStore.randomInRange(0,items.size()-1);
                List<AdItem> temp = new ArrayList<AdItem>();
                int count = items.size();
                for (int i = index; i < index + count; i++) {
                    temp.add(items.get(i % items.size()));
                }
                return temp;
            }
        }
        return items;
    }

    @Override
    public void load() {
        // Returns at once while loadState is 1.
        if(loadState == 1) {
            return;
        }

        super.load();

        // When the tracker refuses a request, a type-71 event goes straight to the listener. It
        // bypasses fail and never reaches the platform implementation.
        if(!statsListener.canRequest()) {
            if(listener != null) {
                listener.onEvent(new AdEvent()
                        .setType(71)
                        .setError(new AdError2(5006, "触及最大请求上限")));
            }
            return;
        }

        // Each pair of platform (config pt) and ad type (config at, the pairs AdResponseParser
        // hands to the same plug-ins) resolves a different reflected factory n2, with this loader
        // as listener. An unlisted pair leaves adImpl unchanged; on a first load it is null, so
        // load fails with 2002.
        if(config.platformType == 2 && config.adType == 1) {
            AdImpl adImpl = (AdImpl) ReflectUtil.invokeStaticMethod("" +
                    CloudBridge.CLOUD_PACKAGE + ".y.o.a", null, "n2",
                    new Class<?>[]{Context.class, AdConfig.class, AdListener2.class}, this.context, this.config, this);
            this.adImpl = adImpl;
        } else if(config.platformType == 2 && config.adType == 2) {
            AdImpl adImpl = (AdImpl) ReflectUtil.invokeStaticMethod("" +
                    CloudBridge.CLOUD_PACKAGE + ".b.o.a", null, "n2",
                    new Class<?>[]{Context.class, AdConfig.class, AdListener2.class}, this.context, this.config, this);
            this.adImpl = adImpl;
        } else if(config.platformType == 2 && config.adType == 3) {
            AdImpl adImpl = (AdImpl) ReflectUtil.invokeStaticMethod("" +
                    CloudBridge.CLOUD_PACKAGE + ".p.o.a", null, "n2",
                    new Class<?>[]{Context.class, AdConfig.class, AdListener2.class}, this.context, this.config, this);
            this.adImpl = adImpl;
        } else if(config.platformType == 2 && config.adType == 5) {
            AdImpl adImpl = (AdImpl) ReflectUtil.invokeStaticMethod("" +
                    CloudBridge.CLOUD_PACKAGE + ".s.o.a", null, "n2",
                    new Class<?>[]{Context.class, AdConfig.class, AdListener2.class}, this.context, this.config, this);
            this.adImpl = adImpl;
        } else if(config.platformType == 2 && config.adType == 23) {
            AdImpl adImpl = (AdImpl) ReflectUtil.invokeStaticMethod("" +
                    CloudBridge.CLOUD_PACKAGE + ".z.o.a", null, "n2",
                    new Class<?>[]{Context.class, AdConfig.class, AdListener2.class}, this.context, this.config, this);
            this.adImpl = adImpl;
        } else if(config.platformType == 1) {
            AdImpl adImpl = (AdImpl) ReflectUtil.invokeStaticMethod("" +
                    CloudBridge.CLOUD_PACKAGE + ".a.o.a", null, "n2",
                    new Class<?>[]{Context.class, AdConfig.class, AdListener2.class}, this.context, this.config, this);

            this.adImpl = adImpl;

        }


        // adImpl is kept across loads, so a later load with an unlisted pair reuses the
        // implementation from an earlier load.
        if (adImpl != null) {
            adImpl.load();
        } else {
            fail(new AdError2(2002, "加载错误: "));
        }

    }

    @Override
    public void onEvent(AdEvent event) {

        switch (event.type) {
            case 69:
                if(statsListener != null) {
                    statsListener.onRequest();
                }
                break;

            case 70:
                List<AdItem> items = event.items;

                // A null or empty item list produces neither deliver nor fail.
                if(items != null && items.size() > 0) {

                    if(statsListener != null) {
                        // Counts the raw number received, before any filtering.
                        statsListener.onAdsReceived(items.size());
                    }

                    List<AdItem> filtereds = new ArrayList<AdItem>();
                    com.lenovo.sdk.ads.AdItem adItem;

                    for (AdItem item : items) {

                        adItem = item;

                        //类型过滤
                        adItem = filterByType(adItem);

                        //关键字过滤
                        if(adItem != null) {
                            adItem = filterByKeyword(adItem);
                        }

                        if(adItem != null) {
                            if(TextUtils.isEmpty(config.nativeTemplate)) {
                                filtereds.add(new BaseAdView(config, adItem));
                            } else {
                                filtereds.add(new NativeAdView(config, adItem));
                            }
                        }
                    }

                    //数量限制
                    filtereds = limitCount(rotateList(filtereds));

                    // Also reached when items arrived but all were removed by the filters.
                    if(filtereds.size() > 0) {
                        deliver(filtereds);
                    } else {
                        fail(new AdError2(4015, "广告屏蔽: "));
                    }
                }


                break;
            case 71:
                if(statsListener != null) {
                    // Records the error before failing, so the tracker sees it even if fail
                    // changes state.
                    statsListener.onError(event.error);
                }

                fail(event.error);
                break;
            default:
                break;
        }

    }

    @Override
    public void destroy() {

        // Nothing is released if no load ever produced an implementation.
        if(adImpl != null) {
            adImpl.destroy();
        }
    }
}
