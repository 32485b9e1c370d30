// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.sr.il): its image view (used in layouts);
// setImageUrl loads nothing (the stand-in's image urls are empty).
package com.lenovo.sdk.sr.il;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class QcImageView extends ImageView {
    public QcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
    }
}
