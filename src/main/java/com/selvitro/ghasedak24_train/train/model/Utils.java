package com.selvitro.ghasedak24_train.train.model;

import com.google.gson.JsonObject;

public class Utils {
    // Reads the key as the type of the given default; keeps the default if the key is missing or null.
    public static Object checkNull(Object object, String key, JsonObject jsonObject) {
        if (!jsonObject.has(key) || jsonObject.get(key).isJsonNull()) return object;
        // Only these six types convert. A null default or any other type is returned unchanged
        // even when the key is present, and an unconvertible value makes Gson throw.
        if (object instanceof String)
            return jsonObject.get(key).getAsString();
        else if (object instanceof Integer)
            return jsonObject.get(key).getAsInt();
        else if (object instanceof Long)
            return jsonObject.get(key).getAsLong();
        else if (object instanceof Boolean)
            return jsonObject.get(key).getAsBoolean();
        else if (object instanceof Double)
            return jsonObject.get(key).getAsDouble();
        else if (object instanceof Float)
            return jsonObject.get(key).getAsFloat();
        else
            return object;
    }
}
