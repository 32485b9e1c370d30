/*
 * Receives the fetched app download info and asks the user to confirm the download in a light
 * AlertDialog. The positive button confirms through the SDK callback. The negative button,
 * cancelling the dialog, and any failure while building or showing it all cancel.
 */
package adapter.feed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.lenovo.sdk.open.QcAppInfo;
import com.lenovo.sdk.open.QcAppInfoCallback;
import com.lenovo.sdk.open.QcDownloadConfirmCallback;

final class DownloadConfirmDialog implements QcAppInfoCallback {
    /**
     * Not private because ConfirmClickListener and CancelClickListener call confirm or cancel on
     * it through their owner reference.
     */
    final QcDownloadConfirmCallback callback;
    private AppDownloadListener owner;
    private Context context;

    DownloadConfirmDialog(AppDownloadListener owner, Context context, QcDownloadConfirmCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void infoLoaded(QcAppInfo qcAppInfo) {
        Log.e("test", "fetch download info->" + qcAppInfo);

        // If building or showing the dialog throws, it is caught here and the request is
        // cancelled.
        try {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
            builder.setIcon(null);
            // The title embeds the info object's string form as it is.
            builder.setTitle("下载确认信息：" + qcAppInfo);
            builder.setMessage("点击确定");
            builder.setPositiveButton("确定", new ConfirmClickListener(this));
            builder.setNegativeButton("取消", new CancelClickListener(this));
            // Covers back-press or outside-touch cancellation, which bypasses both buttons, so
            // that path also reaches callback.cancel().
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.cancel();
                }
            });
            builder.show();
        } catch (Exception e) {
            callback.cancel();
        } catch (Error error) {
            callback.cancel();
        }
    }
}
