// Stand-in for the qamob ad SDK (com.qamob): the container view a native ad is bound to (used in layouts).
package com.qamob.api.core.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QaNativeAdBaseView extends FrameLayout {
    public QaNativeAdBaseView(Context context) {
        super(context);
    }

    public QaNativeAdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
