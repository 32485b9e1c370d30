package com.video.lizhi.utils;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;

import java.util.Map;

public class Utils {

    /** Sets the visibility of a view that may not be there. */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** The definition entry for a definition name of the play-link answer. */
    public static TVPlayLinkItemBean.url_listItem selectDef(String def) {
        JsonObject item = new JsonObject();
        item.addProperty("def_name", def);
        item.addProperty("def_rate", def);
        return new Gson().fromJson(item, TVPlayLinkItemBean.url_listItem.class);
    }

    /** Request headers as one "name=value&name=value" string for a report. */
    public static String transMapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }
}
