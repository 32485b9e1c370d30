// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a feed ad (an image ad, so no video plays).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    /** Reports of a video the app plays itself; the stand-in has no video url. */
    public static class CustomizeVideo {
        public String getVideoUrl() {
            return "";
        }

        public void reportVideoAutoStart() {
        }

        public void reportVideoStart() {
        }

        public void reportVideoContinue(long position) {
        }

        public void reportVideoPause(long position) {
        }

        public void reportVideoBreak(long position) {
        }

        public void reportVideoFinish() {
        }
    }

    TTFeedAd(Context context) {
        super(context);
    }

    public CustomizeVideo getCustomVideo() {
        return new CustomizeVideo();
    }

    public double getVideoDuration() {
        return 0;
    }

    public void setVideoAdListener(VideoAdListener l) {
    }
}
