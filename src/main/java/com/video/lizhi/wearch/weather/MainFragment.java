package com.video.lizhi.wearch.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nextjoy.library.base.BaseFragment;
import com.video.lizhi.R;

/** The weather tab of the five-tab home (AppConfig2.weatherSwitch == 1); a tap on the city opens the address page. */
public class MainFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_weather_az, container, false);
        rootView.findViewById(R.id.tv_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModifyAddressActivity.startActivity(getActivity());
            }
        });
        return rootView;
    }
}
