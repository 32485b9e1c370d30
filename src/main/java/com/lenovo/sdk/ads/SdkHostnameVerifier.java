/*
 * Hostname check for HTTPS: a hostname containing the substring sdkhost.example is passed to the
 * platform's default verifier, and any other hostname is refused. Because the test is a substring
 * match, any name that includes that text goes on to the platform check.
 */
package com.lenovo.sdk.ads;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class SdkHostnameVerifier implements HostnameVerifier {

    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (hostname.contains("sdkhost.example")) {
            return PLATFORM_VERIFIER.verify(hostname, session);
        } else {
            return false;
        }
    }
}
