package com.norvabex.sspsdk.constant;

public enum AdPosition {
    ROLL, SPLASH
}
