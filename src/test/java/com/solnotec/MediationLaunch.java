package com.solnotec;

import android.app.Application;

import com.solnotec.network.UniteLoadCallbackListener;
import com.video.lizhi.Loop;

import backend.LoopbackServer;

/** Starts the backend replacement with the ad-server stand-in and launches the mediation SDK against it, as its host does. */
public final class MediationLaunch {
    /** Returns "ok" or "error <code> <message>" as the launch callback gave it. */
    public static String launch(Application app) throws Exception {
        LoopbackServer.start(0);
        String[] result = new String[1];
        UniteAdInitManger.getInstance().lanuchSDK(app, "md_app", "md_key", new UniteLoadCallbackListener() {
            public void onSuccess() { result[0] = "ok"; }
            public void onError(int code, String message) { result[0] = "error " + code + " " + message; }
        });
        Loop.until("mediation launch answered", 10000, () -> result[0] != null);
        return result[0];
    }
}
