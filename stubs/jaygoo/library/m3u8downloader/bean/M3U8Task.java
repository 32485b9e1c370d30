// Stand-in for the app's fork of the jaygoo M3U8 downloader (jaygoo.library.m3u8downloader.bean): state of one
// download. state: 1 prepare, 2 downloading, 3 done, 4 error, 5 paused; progress in percent (0-100);
// videoType 0 m3u8, 1 segmented.
package jaygoo.library.m3u8downloader.bean;

public class M3U8Task {
    public static final int PREPARE = 1, DOWNLOADING = 2, SUCCESS = 3, ERROR = 4, PAUSE = 5;
    private String url;
    private int state, videoType;
    private float progress;

    public M3U8Task(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public int getVideoType() { return videoType; }
    public void setVideoType(int videoType) { this.videoType = videoType; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }

    @Override
    public String toString() {
        return "M3U8Task{url=" + url + ", state=" + state + ", progress=" + progress + "}";
    }
}
