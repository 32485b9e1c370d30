// Stand-in for Taobao ACCS push channel (com.taobao.accs): keeps the config, opens no connection.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
    public static AccsClientConfig config;

    public static void init(Context context, AccsClientConfig c) {
        config = c;
    }
}
