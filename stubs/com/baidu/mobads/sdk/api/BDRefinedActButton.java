// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the action button of a feed ad (used in layouts).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BDRefinedActButton extends TextView {
    public BDRefinedActButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdData(XAdNativeResponse response) {
        setText(response.getActButtonString());
    }
}
