// Stand-in for the Hling ad SDK (com.hling): task ids.
package com.hling.core.engine;

public interface TaskIds {
    int INIT_DATA = 1;
}
