package com.video.lizhi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.video.lizhi.R;

/** The app's confirm dialogs. */
public class DialogUtils {

    public interface PrivacyBtCallBack {
        void confirm();

        void cancel();
    }

    private static AlertDialog confirmDialog(Context context, boolean cancelable, String title, String msg, final PrivacyBtCallBack callBack) {
        return confirmDialog(context, cancelable, title, msg, null, callBack);
    }

    private static AlertDialog confirmDialog(Context context, boolean cancelable, String title, String msg, View view, final PrivacyBtCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(view).setCancelable(cancelable)
                .setPositiveButton(R.string.core_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.confirm();
                        }
                    }
                });
        if (callBack != null) {
            builder.setNegativeButton(R.string.core_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callBack.cancel();
                }
            });
        }
        return builder.show();
    }

    /** A question with confirm and cancel. */
    public static void privacyDialog(Context context, boolean cancelable, PrivacyBtCallBack callBack, String msg) {
        confirmDialog(context, cancelable, context.getString(R.string.core_tip), msg, callBack);
    }

    /** Asks to download over mobile data; yes is remembered (pref OPERATOR_DOWLOAD). */
    public static void networkDowloadDialog(Activity activity, boolean cancelable) {
        networkDowloadDialog(activity, cancelable, null);
    }

    public static void networkDowloadDialog(Activity activity, boolean cancelable, final PrivacyBtCallBack callBack) {
        confirmDialog(activity, cancelable, activity.getString(R.string.core_tip), activity.getString(R.string.core_mobile_download), new PrivacyBtCallBack() {
            @Override
            public void confirm() {
                PreferenceHelper.ins().storeBooleanShareData("OPERATOR_DOWLOAD", true);
                PreferenceHelper.ins().commit();
                if (callBack != null) {
                    callBack.confirm();
                }
            }

            @Override
            public void cancel() {
                if (callBack != null) {
                    callBack.cancel();
                }
            }
        });
    }

    /**
     * Asks to play over mobile data. Both buttons cancel the dialog; yes first stores
     * OPERATOR_RAMIND, which the caller's cancel listener reads.
     */
    public static AlertDialog networkPlayDialog(Activity activity, boolean cancelable) {
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = confirmDialog(activity, cancelable, activity.getString(R.string.core_tip), activity.getString(R.string.core_mobile_play), new PrivacyBtCallBack() {
            @Override
            public void confirm() {
                PreferenceHelper.ins().storeBooleanShareData("OPERATOR_RAMIND", true);
                PreferenceHelper.ins().commit();
                dialog[0].cancel();
            }

            @Override
            public void cancel() {
                dialog[0].cancel();
            }
        });
        return dialog[0];
    }

    /** Explains the location request before the permission is asked. */
    public static void toastDialogMain(Activity activity, boolean cancelable, PrivacyBtCallBack callBack) {
        confirmDialog(activity, cancelable, activity.getString(R.string.core_tip), activity.getString(R.string.core_location_msg), callBack);
    }

    /** Recommends the next title with its picture. */
    public static AlertDialog showHomCenterDialog(Activity activity, String pic, String title, String msg, PrivacyBtCallBack callBack) {
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        BitmapLoader.ins().loadImage(activity, pic, image);
        return confirmDialog(activity, true, title, msg, image, callBack);
    }

    public static void zhuigengDialog(Activity activity) {
        confirmDialog(activity, true, activity.getString(R.string.core_tip), activity.getString(R.string.core_zhuigeng_msg), null);
    }

    public static void FLowDialog(Context context, int source) {
        confirmDialog(context, true, context.getString(R.string.core_tip), context.getString(R.string.core_flow_msg), null);
    }
}
