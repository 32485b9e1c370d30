package com.lenovo.sdk.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.video.lizhi.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.LoopbackServer;

/** The reward loader fetches the placement's sources, loads the first one's ad, shows it over the activity and reports the close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardAdLoaderTest {

    @Test
    public void loadsFetchedSourceShowsAndCloses() throws Exception {
        LoopbackServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> events = new ArrayList<>();
        RewardAdLoader loader = new RewardAdLoader(activity, "qc_reward", event -> events.add(event.type));
        loader.load();
        Loop.until("reward answered", 5000, () -> !events.isEmpty());
        assertEquals("[40]", events.toString());

        loader.show();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("[Made-up reward, 关闭]", Loop.texts(ad).toString());
        ad.getChildAt(1).performClick();
        assertEquals("[40, 44, 49]", events.toString());
        assertEquals(0, content.getChildCount());
    }
}
