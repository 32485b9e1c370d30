// Stand-in for the bundled screenshot observer module (thirdparty.screenshot.observer): a FileObserver on one folder
// that reports each new file's path to its listener on the main looper.
package thirdparty.screenshot.observer;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class ScreenShotFileObserver extends FileObserver {
    public interface ScreenShotListener {
        void onScreenShot(String imagePath);
    }

    private final String dir;
    private final Handler main = new Handler(Looper.getMainLooper());
    ScreenShotListener listener;

    public ScreenShotFileObserver(String dir) {
        super(dir, FileObserver.CREATE | FileObserver.MOVED_TO);
        this.dir = dir;
    }

    @Override
    public void onEvent(int event, String path) {
        ScreenShotListener l = listener;
        if (path != null && l != null) {
            String full = new File(dir, path).getAbsolutePath();
            main.post(() -> l.onScreenShot(full));
        }
    }
}
