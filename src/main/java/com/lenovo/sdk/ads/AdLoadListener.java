package com.lenovo.sdk.ads;

import java.util.List;

public interface AdLoadListener {
    void loaded(List<AdConfig> items);
}
