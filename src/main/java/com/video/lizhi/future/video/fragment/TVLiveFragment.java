package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nextjoy.library.base.BaseFragment;

/**
 * The live-channel tab and the 换台 page of TVLiveActivity. No caller or API supplies a channel
 * list, so it shows the current channel only; a channel pick goes to the ClickItemListener.
 */
public class TVLiveFragment extends BaseFragment {
    public interface ClickItemListener {
        void onClickItem(String cpid, String vid, String isfllow, int position);

        void onCollect(String isfllow);
    }

    private ClickItemListener clickItemListener;
    private TextView current;

    public static TVLiveFragment newInstance(String name) {
        return newInstance(name, "");
    }

    public static TVLiveFragment newInstance(String vid, String cpid) {
        Bundle args = new Bundle();
        args.putString("vid", vid);
        args.putString("cpid", cpid);
        TVLiveFragment fragment = new TVLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setClickItemChange(ClickItemListener listener) {
        clickItemListener = listener;
    }

    /** Marks the channel now playing. */
    public void setCurrentTv(String cpid, String vid, int position) {
        getArguments().putString("vid", vid);
        getArguments().putString("cpid", cpid);
        if (current != null) {
            current.setText(vid);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        current = new TextView(inflater.getContext());
        current.setText(getArguments().getString("vid"));
        return current;
    }
}
