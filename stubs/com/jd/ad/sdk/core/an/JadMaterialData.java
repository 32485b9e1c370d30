// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): the material of a self-render ad: plain fields; its one image is
// a picture of the ad-server stand-in (system property "ad.images", the address its pictures are under).
package com.jd.ad.sdk.core.an;

import java.util.ArrayList;
import java.util.List;

public class JadMaterialData {
    public List<String> getAdImages() {
        List<String> list = new ArrayList<>();
        list.add(System.getProperty("ad.images", "http://localhost:8080/img/") + "jd_native.png");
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
