package com.video.lizhi.utils.net;

import com.nextjoy.library.net.StringResponseCallback;

/** Callback for the play-address answers (API_TV.getTvURL / getTVCULAR); the body is the data as text. */
public interface AESKeyResponseCallback extends StringResponseCallback {
}
