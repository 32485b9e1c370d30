package com.video.lizhi.future.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.nextjoy.library.base.BaseFragment;
import com.video.lizhi.R;

/**
 * The 刷一刷 tab: a full-screen host for the short-video draw feed of the content SDK that
 * MainActivity initialises (DPSdk); the feed's fragment goes into the page container.
 */
public class CsjVideoFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_csj_video_az, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once per page: the feed stays in the child fragments when the tab comes back.
        if (getChildFragmentManager().findFragmentById(R.id.fl_csj_video) == null) {
            IDPWidget draw = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain());
            getChildFragmentManager().beginTransaction().add(R.id.fl_csj_video, draw.getFragment()).commit();
        }
    }
}
