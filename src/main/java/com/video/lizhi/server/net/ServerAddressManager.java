package com.video.lizhi.server.net;

/**
 * Where the app's backend lives. The address is a setting: the system property
 * "lizhi.server" (set by whoever starts the backend), else the loopback default.
 */
public class ServerAddressManager {
    public static String DEFAULT_BASE_ADDRESS_GAME = "http://127.0.0.1:8765/";

    public static String getBaseAddress() {
        return System.getProperty("lizhi.server", DEFAULT_BASE_ADDRESS_GAME);
    }
}
