// Stand-in for the app's fork of the jaygoo M3U8 downloader (jaygoo.library.m3u8downloader): downloads one DownBean's
// m3u8 address at a time through Aria's m3u8 module into h_2.a(path)/local.m3u8 (with its segments, each segment line
// resolved against the playlist's address as a URL is: absolute, relative, root-relative), and reports to the k_2
// listener. b() running?, a(bean) is this bean the running one?, b(bean) start or resume, c() pause.
package jaygoo.library.m3u8downloader;

import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.task.DownloadTask;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.bean.M3U8Task;
import jaygoo.library.m3u8downloader.p.h_2;

public class M3U8Downloader implements DownloadTaskListener {
    private static M3U8Downloader instance;
    private k_2 listener = new k_2() {
    };
    private String currentUrl;
    private boolean running, registered;

    public static synchronized M3U8Downloader getInstance() {
        if (instance == null) instance = new M3U8Downloader();
        return instance;
    }

    public void a(k_2 l) {
        listener = l;
    }

    public boolean b() {
        return running;
    }

    public boolean a(DownBean bean) {
        return running && TextUtils.equals(bean.getPath(), currentUrl);
    }

    public void b(DownBean bean) {
        if (!registered) {
            Aria.download(this).register();
            registered = true;
        }
        currentUrl = bean.getPath();
        running = true;
        M3U8VodOption m3u8 = new M3U8VodOption().generateIndexFile().setUseDefConvert(false).setVodTsUrlConvert((m3u8Url, lines) -> {
            List<String> urls = new ArrayList<>();
            URI playlist = URI.create(m3u8Url);
            for (String ts : lines) urls.add(playlist.resolve(ts).toString());
            return urls;
        });
        HttpOption http = new HttpOption();
        if (bean.getHeader() != null) http.addHeaders(bean.getHeader());
        DownloadEntity old = Aria.download(this).getFirstDownloadEntity(currentUrl);
        if (old != null) {
            Aria.download(this).load(old.getId()).option(http).m3u8VodOption(m3u8).resume();
        } else {
            new java.io.File(h_2.a(currentUrl)).mkdirs();
            Aria.download(this).load(currentUrl).setFilePath(h_2.a(currentUrl) + "/local.m3u8")
                    .ignoreFilePathOccupy().option(http).m3u8VodOption(m3u8).create();
        }
    }

    public void c() {
        DownloadEntity e = currentUrl == null ? null : Aria.download(this).getFirstDownloadEntity(currentUrl);
        if (running && e != null) Aria.download(this).load(e.getId()).stop();
    }

    private M3U8Task task(DownloadTask t, int state) {
        M3U8Task task = new M3U8Task(t.getEntity().getUrl());
        task.setState(state);
        task.setProgress(t.getPercent());
        return task;
    }

    private boolean mine(DownloadTask t) {
        return g_2.c() != null && t != null && t.getFilePath() != null && t.getFilePath().startsWith(g_2.c());
    }

    @Override
    public void onWait(DownloadTask t) {
    }

    @Override
    public void onPre(DownloadTask t) {
        if (mine(t)) listener.c(task(t, M3U8Task.PREPARE));
    }

    @Override
    public void onTaskPre(DownloadTask t) {
    }

    @Override
    public void onTaskResume(DownloadTask t) {
        onTaskStart(t);
    }

    @Override
    public void onTaskStart(DownloadTask t) {
        if (mine(t)) listener.b(task(t, M3U8Task.DOWNLOADING));
    }

    @Override
    public void onTaskStop(DownloadTask t) {
        if (!mine(t)) return;
        running = false;
        listener.a(task(t, M3U8Task.PAUSE));
    }

    @Override
    public void onTaskCancel(DownloadTask t) {
        if (mine(t)) running = false;
    }

    @Override
    public void onTaskFail(DownloadTask t, Exception e) {
        if (!mine(t)) return;
        running = false;
        listener.a(task(t, M3U8Task.ERROR), e);
    }

    @Override
    public void onTaskComplete(DownloadTask t) {
        if (!mine(t)) return;
        running = false;
        M3U8Task task = task(t, M3U8Task.SUCCESS);
        task.setProgress(100);
        listener.e(task);
    }

    @Override
    public void onTaskRunning(DownloadTask t) {
        if (mine(t)) listener.d(task(t, M3U8Task.DOWNLOADING));
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask t) {
    }
}
