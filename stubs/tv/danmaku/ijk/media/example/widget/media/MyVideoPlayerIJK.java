// Stand-in for the app's fork of the ijkplayer example video view (tv.danmaku.ijk.media.example.widget.media): an
// empty frame that keeps its settings; setOrgbi switches its colour-format option.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MyVideoPlayerIJK extends FrameLayout {
    public boolean orgbi;

    public MyVideoPlayerIJK(Context context) {
        super(context);
    }

    public MyVideoPlayerIJK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrgbi(boolean b) {
        orgbi = b;
    }
}
