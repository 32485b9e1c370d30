// Stand-in for the ByteDance content (DP) SDK's widget factory (com.bytedance.sdk.dp). The content
// service is not rebuilt: the draw feed is a plain placeholder page (standin.AdStandIn).
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import standin.AdStandIn;

public class IDPWidgetFactory {
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new IDPWidget() {
            private final Fragment page = new DrawFeed();

            @Override
            public Fragment getFragment() {
                return page;
            }
        };
    }

    /** The placeholder short-video feed. */
    public static class DrawFeed extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return AdStandIn.view(inflater.getContext(), "DP 短视频", null);
        }
    }
}
