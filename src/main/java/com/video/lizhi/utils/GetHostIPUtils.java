package com.video.lizhi.utils;

import java.net.InetAddress;
import java.util.ArrayList;

/** Looks up the backend's host names ahead of use (DNS warm-up) on a background thread. */
public class GetHostIPUtils {

    public static void getHosts(final ArrayList<String> hosts) {
        if (hosts == null || hosts.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String host : hosts) {
                    try {
                        InetAddress.getAllByName(host);
                    } catch (Exception ignored) {
                    }
                }
            }
        }, "host-lookup").start();
    }
}
