package com.video.lizhi.server.entry;

import java.io.Serializable;

public class TvListBean implements Serializable {
}
