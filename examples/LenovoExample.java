import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lenovo.sdk.ads.AdConfig;
import com.lenovo.sdk.ads.AdController;
import com.lenovo.sdk.ads.AdEvent;
import com.lenovo.sdk.ads.AdItem;
import com.lenovo.sdk.ads.AdListener2;
import com.lenovo.sdk.ads.AdLoader;
import com.lenovo.sdk.ads.AdRequester2;
import com.lenovo.sdk.ads.BaseNativeAd;
import com.lenovo.sdk.ads.EventReporter;
import com.lenovo.sdk.ads.MediationAdLoader;
import com.lenovo.sdk.ads.RewardAdLoader;
import com.video.lizhi.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.LoopbackServer;

/**
 * The Lenovo Qc SDK internals (com.lenovo.sdk.ads) as a library, against the ad-server stand-in: AdLoader (the ads of
 * a placement), the placement's source list, MediationAdLoader (a cloud plug-in source), AdController (shows the
 * top-priority source), RewardAdLoader (full-screen) and EventReporter. Run: mvn -B test -Dtest=LenovoExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LenovoExample {
    private final List<AdEvent> events = new ArrayList<>();

    @Test
    public void run() throws Exception {
        LoopbackServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        System.out.println("AdLoader, placement qc_feed:");
        AdConfig feed = new AdConfig();
        feed.pid = "qc_feed";
        new AdLoader(activity, feed, listener("AdLoader")).load();
        answer();

        System.out.println("source list of qc_feed:");
        List<AdConfig> sources = new ArrayList<>();
        new AdRequester2(activity, "3", "qc_feed", 1, sources::addAll).request();
        Loop.until("sources", 10000, () -> !sources.isEmpty());
        for (AdConfig c : sources) {
            System.out.println("  source " + c.tpid + ": platform " + c.platformType + ", ad type " + c.adType + ", order " + c.order);
        }

        System.out.println("MediationAdLoader, the cloud plug-in source:");
        for (AdConfig c : sources) {
            if (c.platformType == 2) new MediationAdLoader(activity, c, listener("MediationAdLoader")).load();
        }
        answer();

        System.out.println("AdController over the sources:");
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdController controller = new AdController(activity, sources, container, null, false, listener("AdController"));
        answer();
        controller.show();
        Loop.settle(300);
        System.out.println("  on screen: " + Loop.texts(container) + "; a tap:");
        container.getChildAt(0).performClick();

        System.out.println("RewardAdLoader, placement qc_reward:");
        RewardAdLoader reward = new RewardAdLoader(activity, "qc_reward", listener("RewardAdLoader"));
        reward.load();
        answer();
        reward.show();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View ad = content.getChildAt(content.getChildCount() - 1);
        System.out.println("  on screen: " + Loop.texts(ad) + "; its close:");
        ((ViewGroup) ad).getChildAt(1).performClick();

        System.out.println("EventReporter:");
        new EventReporter("qc_feed", "example", 4001, "shown by the example").report(activity);
        Loop.settle(1000);
    }

    private AdListener2 listener(String label) {
        return event -> {
            events.add(event);
            List<String> items = new ArrayList<>();
            for (AdItem item : event.items == null ? new ArrayList<AdItem>() : event.items) {
                items.add(item.getClass().getSimpleName() + " '" + item.getTitle() + "'"
                        + (item instanceof BaseNativeAd ? " " + ((BaseNativeAd) item).info.imageUrl : ""));
            }
            System.out.println("  " + label + ": event " + event.type + (items.isEmpty() ? "" : " " + items)
                    + (event.error == null ? "" : " error " + event.error.getCode() + " " + event.error.getMessage()));
        };
    }

    /** Waits for the next event. */
    private void answer() throws InterruptedException {
        int before = events.size();
        for (int i = 0; i < 200 && events.size() == before; i++) Loop.settle(50);
        Loop.settle(300);
    }
}
