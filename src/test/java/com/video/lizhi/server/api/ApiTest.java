package com.video.lizhi.server.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.TVThmeListBean;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.VideoThmeStyleModel;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import backend.LoopbackServer;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiTest {

    /** One answer: data, code, msg. */
    static class Answer implements StringResponseCallback {
        String data;
        int code;
        String msg;
        boolean done;

        @Override
        public boolean onStringResponse(String body, int code, String msg, int id, boolean isCache) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            data = body;
            this.code = code;
            this.msg = msg;
            done = true;
            return false;
        }

        Answer await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        LoopbackServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        LoopbackServer.stop();
    }

    @Test
    public void columnListPages() throws Exception {
        Answer first = new Answer();
        API_TV.ins().getListbyColumnt("t", "1", 1, first);
        TVThmeListBean page1 = new Gson().fromJson(first.await().data, TVThmeListBean.class);
        assertEquals(200, first.code);
        assertEquals(3, page1.getList().size());
        assertEquals("101", page1.getList().get(0).getNews_id());

        Answer second = new Answer();
        API_TV.ins().getListbyColumnt("t", "1", 2, second);
        assertEquals(0, new Gson().fromJson(second.await().data, TVThmeListBean.class).getList().size());
    }

    @Test
    public void searchByKeyword() throws Exception {
        Answer answer = new Answer();
        API_Search.ins().getSearchTypeList("t", "星海", 1, "0", null, answer);
        VideoThmeStyleModel whole = new Gson().fromJson(new JSONObject(answer.await().data).getJSONArray("search_list").getString(0), VideoThmeStyleModel.class);
        List<PichVariethBean> found = whole.getList();
        assertEquals(2, found.size());
        assertEquals("星海迷踪", found.get(0).getName());
        assertNotNull("its cover, served", ImageIO.read(new URL(found.get(0).getVer_pic())));
    }

    @Test
    public void smsCodeThenLogin() throws Exception {
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new SPCookieStore(RuntimeEnvironment.getApplication()))).build());
        String phone = "13912345678";
        assertEquals(200, sendCode(phone).code);

        Answer wrong = new Answer();
        API_User.ins().login_note("t", phone, "0", 0, wrong);
        assertEquals(1701, wrong.await().code);

        assertEquals(200, sendCode(phone).code);
        Answer login = new Answer();
        API_User.ins().login_note("t", phone, LoopbackServer.lastCode(phone), 0, login);
        assertEquals(200, login.await().code);
        User user = User.formatUser(login.data);
        assertEquals("用户5678", user.getNickname());

        // the session cookie set at login identifies the user afterwards
        Answer info = new Answer();
        API_User.ins().getUserInfo("t", info);
        assertEquals(200, info.await().code);
        assertEquals(user.getUid(), new JSONObject(info.data).getJSONObject("userinfo").getString("uid"));
    }

    private Answer sendCode(String phone) throws InterruptedException {
        Answer answer = new Answer();
        API_User.ins().sendCode("t", "box", phone, 2, answer);
        return answer.await();
    }
}
