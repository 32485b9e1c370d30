// Stand-in for the app's fork of the jaygoo M3U8 downloader (jaygoo.library.m3u8downloader, name as the shrunk build
// calls it): download listener base. a(task,size,total,cur) one segment done; b start; c prepare; d progress;
// e success; a(task) paused; a(task, error) failed. Called on the main looper.
package jaygoo.library.m3u8downloader;

import jaygoo.library.m3u8downloader.bean.M3U8Task;

public abstract class k_2 {
    public void a(M3U8Task task, long itemFileSize, int totalTs, int curTs) {
    }

    public void b(M3U8Task task) {
    }

    public void c(M3U8Task task) {
    }

    public void d(M3U8Task task) {
    }

    public void e(M3U8Task task) {
    }

    public void a(M3U8Task task) {
    }

    public void a(M3U8Task task, Throwable error) {
    }
}
