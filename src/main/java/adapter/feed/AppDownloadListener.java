/*
 * Connects the Lenovo native ad's download-confirm request to a dialog. When the SDK asks for
 * confirmation, the app download info is fetched for the bound native data. DownloadConfirmDialog,
 * which holds the SDK's confirm callback, shows the prompt once that info arrives.
 */
package adapter.feed;

import android.content.Context;

import com.lenovo.sdk.open.QcAppDownloadListener;
import com.lenovo.sdk.open.QcDownloadConfirmCallback;
import com.lenovo.sdk.open.QcNativeData;

final class AppDownloadListener implements QcAppDownloadListener {
    private NativeAdapter adapter;
    private QcNativeData nativeData;

    AppDownloadListener(NativeAdapter adapter, QcNativeData nativeData) {
        this.adapter = adapter;
        this.nativeData = nativeData;
    }

    @Override
    public void onDownloadConfirm(Context context, QcDownloadConfirmCallback callback) {
        // Fetch the app info, then let the user confirm or cancel the download
        nativeData.fetchAppDownloadInfo(new DownloadConfirmDialog(this, context, callback));
    }
}
