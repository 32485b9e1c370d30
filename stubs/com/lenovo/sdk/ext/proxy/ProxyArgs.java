// Stand-in for the Lenovo Qc ad SDK's plugin proxy arguments (com.lenovo.sdk.ext.proxy): keeps
// the raw argument string.
package com.lenovo.sdk.ext.proxy;

public class ProxyArgs {
    public final String raw;

    private ProxyArgs(String raw) {
        this.raw = raw;
    }

    public static ProxyArgs parse(String raw) {
        return new ProxyArgs(raw);
    }
}
