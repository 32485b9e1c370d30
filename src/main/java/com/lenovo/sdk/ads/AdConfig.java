package com.lenovo.sdk.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad slot source: the request values (pid, tpid, category...) and the per-source values the
 * config response carries (AdResponseParser).
 */
public class AdConfig implements Cloneable {
    public String pid = "", tpid = "", appId = "", source = "", category = "", nativeTemplate = "";
    public String styleType = "", renderType = "", requestDesc = "", adMark = "", pageDesc = "";
    public String adData = "", itemDesc = "", ee = "";
    public int order, platformType, displayStyle, filterMode, adType, maxCount, hideInfo,
            blockDownload, adRefresh, adSlotType, adWidth, adHeight, sequence, assetType,
            interactType, clickType, mp, aaFlag, ddFlag, ol, ao, cs, ciMillis, dr, ds, dc, hr, hs,
            hc, nc, ns, ac, ft, adNum, yvi, ri, ei, vs, sa, sr, tr, pl, rc, cv, cvt, oid, sss, ess,
            rct, hss;
    /** Time periods "start,end,ratio" (TimePeriod.toEntry). */
    public List<String> periodEntries;

    public AdConfig copy() {
        try {
            AdConfig c = (AdConfig) clone();
            if (periodEntries != null) {
                c.periodEntries = new ArrayList<>(periodEntries);
            }
            return c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
