package com.solnotec.util.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.solnotec.sdk.R;

/** Dialogs the mapping splashes show over a popup ad. */
public class DialogCreator {

    /**
     * Small non-modal skip dialog: the round countdown (ubix_ctdv) in the new style, the "跳过N"
     * text (timerTv) in the old one. The caller places and shows it.
     */
    public static class ExpressSkipDialog {
        private final Activity activity;

        public ExpressSkipDialog(Activity activity) {
            this.activity = activity;
        }

        /** Null when the activity is gone. */
        public Dialog create(boolean newStyle) {
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(newStyle ? R.layout.ubix_skip_countdown : R.layout.ubix_skip_text);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            return dialog;
        }
    }
}
