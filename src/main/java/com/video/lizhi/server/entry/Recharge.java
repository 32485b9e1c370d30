package com.video.lizhi.server.entry;

import java.io.Serializable;

public class Recharge implements Serializable {
}
