package com.video.lizhi.server.entry;

/** Told when the user data reloaded by AppConfig2.refreshUserData is saved. */
public interface UserDataCall {
    void succeed();
}
