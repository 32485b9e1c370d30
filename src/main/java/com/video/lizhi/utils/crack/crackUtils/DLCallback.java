package com.video.lizhi.utils.crack.crackUtils;

import java.util.List;

/** Answer of a download-address lookup: an error, the segment addresses, or one m3u8 address. */
public interface DLCallback {
    void flvcdError(int errorCode, String sourceName);

    void flvcdPlay(List<String> durl);

    void flvcdrest(String url);
}
