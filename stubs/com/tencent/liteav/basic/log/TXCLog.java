// Stand-in for the Tencent LiteAV log switch (com.tencent.liteav.basic.log): keeps the settings only.
package com.tencent.liteav.basic.log;

public class TXCLog {
    public static boolean console;
    public static int level;

    public static void init() {
    }

    public static void setConsoleEnabled(boolean enabled) {
        console = enabled;
    }

    public static void setLevel(int l) {
        level = l;
    }
}
