/*
 * Single-method callback that reports success; it declares no failure method.
 */
package app.ads.init;

public abstract interface InitCallback {
    public abstract void onSuccess();
}
