package com.video.lizhi.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/** JSON to beans with Gson; bad JSON gives null (json2Bean) or an empty list (jsonToList). */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T json2Bean(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> ArrayList<T> jsonToList(String json, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, type));
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
