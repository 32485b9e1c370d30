// Stand-in for the bundled screenshot observer module (thirdparty.screenshot.observer): setting a listener starts
// watching the screenshot folders (Pictures/Screenshots and DCIM/Screenshots).
package thirdparty.screenshot.observer;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScreenShotFileObserverManager {
    private final List<ScreenShotFileObserver> observers = new ArrayList<>();

    public void setOnScreenShotListener(ScreenShotFileObserver.ScreenShotListener listener) {
        if (observers.isEmpty()) {
            for (String type : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
                File dir = new File(Environment.getExternalStoragePublicDirectory(type), "Screenshots");
                dir.mkdirs();
                ScreenShotFileObserver o = new ScreenShotFileObserver(dir.getAbsolutePath());
                observers.add(o);
                o.startWatching();
            }
        }
        for (ScreenShotFileObserver o : observers) o.listener = listener;
    }
}
