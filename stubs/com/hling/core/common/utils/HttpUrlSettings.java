// Stand-in for the Hling ad SDK (com.hling): server addresses. The config URL is the system property
// hling.init.url (a server on this machine); it ends with "?" so query pairs can follow.
package com.hling.core.common.utils;

public class HttpUrlSettings {
    public static String getInitUrl() {
        return System.getProperty("hling.init.url", "http://localhost:8080/hling/init?");
    }
}
