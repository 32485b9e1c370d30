package com.video.lizhi.utils.views.popup;

import android.widget.PopupWindow;

/** The actor popup of the detail page; the page only closes it when it is showing. */
public class TVParticularsactorPop extends PopupWindow {
}
