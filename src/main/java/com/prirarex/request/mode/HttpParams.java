/*
 * Collects string parameters in insertion order; putting an existing key replaces its value but
 * keeps its first position.
 */
package com.prirarex.request.mode;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
