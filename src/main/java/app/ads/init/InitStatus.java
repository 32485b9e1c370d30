package app.ads.init;

/**
 * Outcome of the ad config request: 0 not finished, 2 config read, 3 failed.
 */
public final class InitStatus {
    public static int state;

    private InitStatus() {
    }
}
