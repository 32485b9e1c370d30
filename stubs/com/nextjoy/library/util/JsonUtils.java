// Stand-in for the maker's library com.nextjoy.library (JSON list parsing, on Gson).
package com.nextjoy.library.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    /** Parses a JSON array into a list of beans. */
    public static <T> ArrayList<T> parseList(String json, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(e, type));
        }
        return list;
    }
}
