/*
 * Asks the user to confirm leaving the app, while ADExitUtils fills an ad area in the same dialog.
 * The exit button closes the dialog and then calls query() on the stored CallBackExitApp; the
 * other button only closes it. Back presses and outside taps do not dismiss it.
 */
package com.video.lizhi.utils.views.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.video.lizhi.R;
import com.video.lizhi.utils.ad.ADExitUtils;

public class ExitAppDialogFragment extends DialogFragment implements View.OnClickListener {
    private RelativeLayout rel;
    private RelativeLayout rl_ad_item;
    private View view;
    private CallBackExitApp callBackExitApp;
    private TextView exit;
    private TextView look;

    private void initview() {
        rel = (RelativeLayout) view.findViewById(R.id.rel);
        exit = (TextView) view.findViewById(R.id.exit);
        look = (TextView) view.findViewById(R.id.look);
        rl_ad_item = (RelativeLayout) view.findViewById(R.id.rl_ad_item);
        rel.setOnClickListener(this);
        exit.setOnClickListener(this);
        look.setOnClickListener(this);
        // The ad list is loaded into rl_ad_item as soon as the views are bound, during view
        // creation.
        ADExitUtils.ins().loadAllAdList(getContext(),rl_ad_item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit:
                // Without a callback the exit button does nothing and the dialog stays open; with
                // one, the dialog is dismissed before query() runs.
                if (callBackExitApp != null) {
                    dismissAllowingStateLoss();
                    callBackExitApp.query();
                }
                break;
            case R.id.look:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per fragment instance and later calls return the cached view.
        // Inflating with a null parent drops the root's layout parameters.
        if (view == null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            view = inflater.inflate(R.layout.pop_exit_app_az, null);
            setCancelable(false);
            initview();
        }
        return view;
    }

    public static ExitAppDialogFragment newInstance(CallBackExitApp callBackExitApp) {
        ExitAppDialogFragment ttAdDialogFragment = new ExitAppDialogFragment();
        ttAdDialogFragment.setCallBackExitApp(callBackExitApp);
        return ttAdDialogFragment;
    }

    public void setCallBackExitApp(CallBackExitApp callBackExitApp) {
        this.callBackExitApp = callBackExitApp;
    }

    /**
     * Implemented by the caller to perform the actual exit once the user confirms.
     */
    public interface CallBackExitApp {
        void query();
    }
}
