// Stand-in for the maker's library com.nextjoy.library (base fragment with a loading dialog).
package com.nextjoy.library.base;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    private ProgressDialog loadingDialog;

    public void showLoadingDialog() {
        showLoadingDialog(0);
    }

    /** Shows a modal loading dialog with the given text (0 for none). */
    public void showLoadingDialog(int textRes) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(textRes == 0 ? null : getString(textRes));
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
