// Stand-in for the Tencent SuperPlayer demo (com.tencent.liteav.demo.play.view): the progress bar.
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TCPointSeekBar extends SeekBar {
    public TCPointSeekBar(Context context) {
        super(context);
    }

    public TCPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
