/*
 * Dialog button handler that confirms the pending download through the owning
 * DownloadConfirmDialog's SDK callback; the dialog and button arguments are not used.
 */
package adapter.feed;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private DownloadConfirmDialog owner;

    ConfirmClickListener(DownloadConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.callback.confirm();
    }
}
