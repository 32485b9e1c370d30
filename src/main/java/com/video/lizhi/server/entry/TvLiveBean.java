package com.video.lizhi.server.entry;

import java.io.Serializable;

public class TvLiveBean implements Serializable {
}
