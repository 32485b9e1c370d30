/*
 * Base for HTTP response handlers. A subclass turns a StreamResponse into a typed result and then
 * receives either onSuccess or onFailure. Reading or parsing happens on the calling thread, and
 * the callback is then posted to the main looper. RawCallback passes the stream through unchanged,
 * while ProtoCallback decodes a Response protobuf from the input stream.
 */
package com.solnotec.network;

import android.os.Handler;
import android.os.Looper;

import com.solnotec.pb.api.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class ResponseCallback<T> {

    /**
     * A single handler shared by all callbacks. It is bound to the main looper, so onSuccess and
     * onFailure always run on the UI thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract T parseResponse(final StreamResponse streamResponse);

    public abstract void onFailure(final int code, final String msg);

    public abstract void onSuccess(final T t);

    /**
     * binary 类型数据回调
     */
    public static abstract class RawCallback extends ResponseCallback<StreamResponse> {

        @Override
        public StreamResponse parseResponse(StreamResponse streamResponse) {
            return streamResponse;
        }

    }

    public static abstract class ProtoCallback extends ResponseCallback<Response> {

        @Override
        public Response parseResponse(StreamResponse streamResponse) {
            Response successOutData = null;
            try {
                // On an IOException the stack trace is printed and null is returned, so onSuccess
                // can receive null. SdkInitializer reports a null Response as -803.
                successOutData = Response.parseFrom(streamResponse.inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return successOutData;
        }

    }

    /**
     * Returns null on any read error. Each line gets a trailing newline, so a body of "a\nb" comes
     * back as "a\nb\n". The stream is closed whether or not the read succeeds.
     */
    private static String readStream(InputStream in) {
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            in.close();
            return sb.toString();
        } catch (Exception e) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    void handleResponse(final StreamResponse streamResponse) {
        String msg;
        InputStream in = streamResponse.inputStream;

        // Uses the input stream first. The assignment inside the condition falls back to the error
        // stream only when the input stream is null.
        if (in == null && (in = streamResponse.errorStream) == null) {
            Exception exception = streamResponse.exception;
            // With neither stream available, the message is the exception's message (which may
            // itself be null), or an empty string when there is no exception.
            msg = exception == null ? "" : exception != null ? exception.getMessage() : "exception null";
        } else {
            msg = readStream(in);
        }
        final String text = msg;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ResponseCallback.this.onFailure(streamResponse.statusCode, text);
            }
        });
    }

    void postParsed(final StreamResponse streamResponse) {
        // Parsing finishes before the post, so only the result crosses to the main thread.
        final T result = parseResponse(streamResponse);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ResponseCallback.this.onSuccess(result);
            }
        });
    }

}
