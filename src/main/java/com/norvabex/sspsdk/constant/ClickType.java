package com.norvabex.sspsdk.constant;

/**
 * Where the user clicked. BUTTON and GRAPHIC are clicks through (tracked as clicks and count for
 * the true view); CLOSE and NEGATIVE are closes.
 */
public enum ClickType {
    BUTTON(1), GRAPHIC(2), NEGATIVE(3), CLOSE(4);

    private final int value;

    ClickType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isClick() {
        return this == BUTTON || this == GRAPHIC;
    }

    /** A click counted only in the SDK's own statistics; none of these types is one. */
    public boolean isStat() {
        return false;
    }

    public boolean isTrueView() {
        return isClick();
    }
}
