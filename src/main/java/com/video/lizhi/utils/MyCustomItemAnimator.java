package com.video.lizhi.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Item animator without the change cross-fade, so refreshed rows don't flicker. */
public class MyCustomItemAnimator extends DefaultItemAnimator {

    public MyCustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
