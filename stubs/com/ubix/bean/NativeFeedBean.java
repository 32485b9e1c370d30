// Stand-in for the UBiX ad SDK (com.ubix): material of a self-rendered ad.
package com.ubix.bean;

import java.util.ArrayList;
import java.util.List;

public class NativeFeedBean {
    public String title;
    public String description;
    public List<String> imageList = new ArrayList<>();
    public long price;
}
