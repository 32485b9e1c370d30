/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.lenovo.sdk.ads;

public interface AdListenerMarker {
}
