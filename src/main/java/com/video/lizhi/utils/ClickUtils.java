package com.video.lizhi.utils;

import android.content.Context;

import java.util.HashMap;

public class ClickUtils {

    /** Counts a tap on an actor in the search results. */
    public static void SearchActorClick(Context context, String name, String title, String actorId, boolean isTop) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("title", title);
        map.put("actor_id", actorId);
        map.put("istop", String.valueOf(isTop));
        UMUpLog.upLog(context, "search_actor_click", map);
    }
}
