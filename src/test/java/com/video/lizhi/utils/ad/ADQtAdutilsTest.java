package com.video.lizhi.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.qamob.api.core.nativead.a_2;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADQtAdutils;
import com.video.lizhi.utils.ADShowVideoChanger;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The player front-roll dispatch: a Kuaishou entry is drawn into the ad container, clean_AD turns ads off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADQtAdutilsTest {

    @Test
    public void kuaishouEntryFillsContainerAndCleanAdTurnsAdsOff() {
        AppConfig2.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        NewAdSubstituteAll ks = new Gson().fromJson("{\"ad_company_id\":\"15\",\"code_id\":\"1234\"}", NewAdSubstituteAll.class);
        final List<String> calls = new ArrayList<>();
        ADShowVideoChanger changer = new ADShowVideoChanger() {
            public void showTimer(int kind, int seconds) { calls.add("timer " + kind + " " + seconds); }
            public void videoOver() { calls.add("over"); }
            public void videoCBXOver(a_2 ad) { }
            public void videoCSJOver(NativeUnifiedADData ad) { }
            public void showError(String msg) { calls.add("error " + msg); }
        };

        new ADQtAdutils().loadAds(activity, "15", ks, null, changer, container, false, null, null, null, true);
        ShadowLooper.idleMainLooper();
        assertEquals("[timer 1 5]", calls.toString());
        assertTrue(container.getChildCount() > 0);

        calls.clear();
        PreferenceHelper.ins().storeBooleanShareData("clean_AD", true);
        PreferenceHelper.ins().commit();
        new ADQtAdutils().loadAds(activity, "15", ks, null, changer, container, false, null, null, null, true);
        ShadowLooper.idleMainLooper();
        assertEquals("[error 广告关闭]", calls.toString());
    }
}
