// Stand-in for the UBiX NOW aggregation SDK (com.ubixnow): what a splash load answers with.
package com.ubixnow.adtype.splash.api;

public class UMNSplashInfo {
}
