package com.norvabex.sspsdk.component.listener;

/** Told of taps on a video's cover image. */
public interface CoverClickListener {
}
