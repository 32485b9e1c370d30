package adapter.feed;

import com.lenovo.sdk.open.QcNativeData;
import com.lenovo.sdk.open.QcNativeMediaListener;

/** Forwards the video events of a Lenovo native ad to the owner's VideoAdCallback. */
final class NativeMediaListener implements QcNativeMediaListener {
    private final NativeAdSession session;
    private final QcNativeData nativeData;

    NativeMediaListener(NativeAdSession session, QcNativeData nativeData) {
        this.session = session;
        this.nativeData = nativeData;
    }

    @Override
    public void onVideoStart() {
        if (session.videoCallback != null) {
            session.videoCallback.onVideoReady((int) (nativeData.getVideoDuration() * 1000));
            session.videoCallback.onVideoStart(session.adInfo);
        }
    }

    @Override
    public void onVideoComplete() {
        if (session.videoCallback != null) {
            session.videoCallback.onVideoComplete(session.adInfo);
        }
    }
}
