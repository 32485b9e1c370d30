// Stand-in for the app's fork of the jaygoo M3U8 downloader (jaygoo.library.m3u8downloader, name as the shrunk build
// calls it): listener told when an offline download can't go on.
package jaygoo.library.m3u8downloader;

public interface d_2 {
    void error(String code);

    void error(String msg, String name);
}
