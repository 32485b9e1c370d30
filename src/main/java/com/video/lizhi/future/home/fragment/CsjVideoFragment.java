package com.video.lizhi.future.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nextjoy.library.base.BaseFragment;
import com.video.lizhi.R;

/**
 * The 刷一刷 tab: a full-screen host for the short-video feed of the content SDK that
 * MainActivity initialises (DPSdk). It only supplies the page container.
 */
public class CsjVideoFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_csj_video_az, container, false);
    }
}
