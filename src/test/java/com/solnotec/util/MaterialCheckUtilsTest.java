package com.solnotec.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.solnotec.MediationLaunch;
import com.video.lizhi.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.AdServer;

/** The launch fetches the material whitelist; other materials are checked by the server once, then answered from the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialCheckUtilsTest {
    private final List<String> answers = new ArrayList<>();

    private void check(String md5) {
        MaterialCheckUtils.requestMaterialCheck(1, "http://127.0.0.1/x.png", "title", "desc", md5, new MaterialCheckUtils.MaterialCheckListener() {
            public void onResponse(int status) { answers.add("status " + status); }
            public void onFail(int code, String message) { answers.add("fail " + code); }
        });
    }

    @Test
    public void whitelistedPassesAndOthersAreCheckedOnce() throws Exception {
        assertEquals("ok", MediationLaunch.launch(RuntimeEnvironment.getApplication()));
        Loop.until("whitelist fetched", 5000, () -> MaterialCheckUtils.whiteList.containsKey("0f343b0931126a20f133d67c2b018a3b"));

        check("0f343b0931126a20f133d67c2b018a3b");
        check("00000000000000000000000000000001");
        Loop.until("checked", 5000, () -> answers.size() == 2);
        Loop.settle(200);
        assertEquals("[status 1, status 2]", answers.toString());
        List<String> checks = AdServer.requests("mob/mediation/material/chk");
        assertEquals("mob/mediation/material/chk | md5 00000000000000000000000000000001 -> 2", checks.get(checks.size() - 1));

        // answered from the cache at once, with no request
        check("00000000000000000000000000000001");
        assertEquals("[status 1, status 2, status 2]", answers.toString());
    }
}
