package com.solnotec.network;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Blocking HTTP POST. The answer (status, body or error stream, length) or the exception is
 * returned in a StreamResponse; HTTPS uses the default trust managers and hostname verifier.
 */
public class HttpRequester {

    public StreamResponse post(String url, byte[] body, Map<String, String> headers) {
        StreamResponse response = new StreamResponse();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn instanceof HttpsURLConnection) {
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(null, null, null);
                ((HttpsURLConnection) conn).setSSLSocketFactory(ssl.getSocketFactory());
                ((HttpsURLConnection) conn).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            }
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            response.statusCode = conn.getResponseCode();
            response.contentLength = conn.getContentLengthLong();
            if (response.statusCode < 400) {
                response.inputStream = conn.getInputStream();
            } else {
                response.errorStream = conn.getErrorStream();
            }
        } catch (Exception e) {
            response.exception = e;
        }
        return response;
    }
}
