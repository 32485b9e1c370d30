/*
 * Dialog button handler that cancels the pending download through the owning
 * DownloadConfirmDialog's SDK callback, whatever dialog or button fired it.
 */
package adapter.feed;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private DownloadConfirmDialog owner;

    CancelClickListener(DownloadConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.callback.cancel();
    }
}
