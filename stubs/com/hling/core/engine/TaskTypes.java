// Stand-in for the Hling ad SDK (com.hling): task types.
package com.hling.core.engine;

public interface TaskTypes {
    int INIT_DATA = 1;
}
