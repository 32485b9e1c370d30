// Stand-in for the Hling ad SDK (com.hling): an HTTP task; subclasses give the URL, headers and body.
package com.hling.core.engine.net;

import android.content.Context;

import com.hling.core.engine.NetTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;

public abstract class HttpTask extends NetTask {
    protected final Context context;

    public HttpTask(Context context) {
        this.context = context;
    }

    public abstract String getUrl();

    protected abstract int getTaskType();

    protected abstract void setRequestHeaders(HttpURLConnection connection);

    protected abstract void writeBody(OutputStream out);
}
