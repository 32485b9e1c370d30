// Stand-in for the bundled Hefeng weather module (thirdparty.weather.hefeng): keeps the keys; no weather service here.
package thirdparty.weather.hefeng.init;

public class HefengSdk {
    public static String publicId, key;
    public static boolean started;

    public static void init(String id, String k) {
        publicId = id;
        key = k;
    }

    public static void start() {
        started = true;
    }
}
