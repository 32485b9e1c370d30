package adapter.feed;

import com.lenovo.sdk.open.QcError;
import com.lenovo.sdk.open.QcNativeActionListener;

/** Forwards clicks and exposure of a Lenovo native ad to the owner, with the bound view. */
final class NativeActionListener implements QcNativeActionListener {
    private final NativeAdSession session;

    NativeActionListener(NativeAdSession session) {
        this.session = session;
    }

    @Override
    public void onClicked() {
        session.listener.onAdClick(session.view, session.adInfo);
    }

    @Override
    public void onExposed() {
        session.listener.onAdExposure(session.view, session.adInfo);
    }

    @Override
    public void onError(QcError qcError) {
    }

    @Override
    public void onStatusChanged() {
    }
}
