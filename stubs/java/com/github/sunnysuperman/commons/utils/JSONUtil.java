// Stand-in for sunnysuperman's commons library: JSON text to and from maps, over Gson.
package com.github.sunnysuperman.commons.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class JSONUtil {
    private static final Gson GSON = new Gson();

    public static String toJSONString(Object value) {
        return GSON.toJson(value);
    }

    /** Numbers come back as Double. Returns null when the text is not a JSON object. */
    public static Map<String, Object> parseJSONObject(String json) {
        try {
            return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
