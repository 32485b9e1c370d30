package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;

import com.video.lizhi.Loop;
import com.video.lizhi.server.entry.FlvcdDefInfo;
import com.video.lizhi.utils.crack.crackUtils.TVParticularsCallBack;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LoopbackServer;

/** A web page to play (play form "2", the definition switch): the backend answers with the play address of that page's episode. */
@RunWith(RobolectricTestRunner.class)
public class ParseTVHelpTest {

    @BeforeClass
    public static void backend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    @Test
    public void answersWithThePlayAddressOfThePageGiven() throws Exception {
        String page = "https://v.example/103/2.html";
        String[] played = new String[1];
        new ParseTVHelp().initUrlList(null, "103", "2", page, 7, new TVParticularsCallBack() {
            public void flvcdError(int errorCode, String msg, int playId) {
                played[0] = "error " + errorCode;
            }

            public void flvcdPlay(String url, FlvcdDefInfo defInfo, String errorMsg, int playId) {
                played[0] = url;
            }

            public void flvcdPlay(MySuperPlayerModel data, FlvcdDefInfo defInfo, String defAigo, int playId) {
            }
        });
        Loop.until("answer", 5000, () -> played[0] != null);
        assertEquals(System.getProperty("lizhi.server") + "media/103/2.m3u8", played[0]);
    }
}
