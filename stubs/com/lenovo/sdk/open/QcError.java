// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): an error of a load or a show.
package com.lenovo.sdk.open;

public interface QcError {
    int getErrorCode();

    String getErrorMessage();
}
