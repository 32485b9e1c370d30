/*
 * Mutable set of display options for an ad, covering close, skip and auto-play permission, mute,
 * an enabled switch, a title and a one-way clicked marker.
 */
package com.lenovo.sdk.ads;

public class AdDisplayFlags {

    /**
     * By default closing, skipping and auto-play are allowed with sound on, the ad starts unmuted
     * and unclicked, and the title is empty.
     */
    private boolean closeable = true;
    private boolean muted = false;
    private boolean clicked = false;
    private boolean skippable = true;
    private boolean autoPlay = true;
    private boolean soundOn = true;
    private boolean enabled = true;
    private String title = "";

    /**
     * 禁用'跳过'操作
     */
    public void disableSkip() {
        this.skippable = false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public void disableAutoPlay() {
        this.autoPlay = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return this.title;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isSkippable() {
        return this.skippable;
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    public boolean isCloseable() {
        return this.closeable;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Clicked can only be set here, never cleared, through this class.
     */
    public void markClicked() {
        this.clicked = true;
    }

    public boolean isMuted() {
        return muted;
    }
}
