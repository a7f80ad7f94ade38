/*
 * String key-value bag passed to login. contains tells a key mapped to null apart from an absent
 * key, which getString alone cannot do.
 */
package com.zensavia.sdk.core.model;

import java.util.HashMap;
import java.util.Map;

public class CustomData {
    private final Map<String, String> data = new HashMap<>();

    public void put(String key, String value) {
        data.put(key, value);
    }

    public boolean contains(String key) {
        return data.containsKey(key);
    }

    public String getString(String key) {
        return data.get(key);
    }
}
