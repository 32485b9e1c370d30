// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): the material of a self-render ad: plain fields (one image, no url).
package com.jd.ad.sdk.core.an;

import java.util.ArrayList;
import java.util.List;

public class JadMaterialData {
    public List<String> getAdImages() {
        List<String> list = new ArrayList<>();
        list.add("");
        return list;
    }

    public String getAdTitle() {
        return "广告";
    }

    public String getAdDescription() {
        return "";
    }

    public String getAdVideo() {
        return "";
    }
}
