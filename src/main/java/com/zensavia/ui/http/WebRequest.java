/*
 * Copies each top-level key of a JSON object string into HttpParams, giving each key a string
 * value.
 */
package com.zensavia.ui.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.prirarex.request.mode.HttpParams;

import java.util.Map;

public class WebRequest {
    private final HttpParams httpParams = new HttpParams();

    public WebRequest(String url, String json) {
        // Every value must be a JSON primitive: a number such as 30 becomes "30", while a nested
        // object, an array or JSON null makes getAsString throw. A string that is not a JSON
        // object fails in getAsJsonObject.
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            httpParams.put(entry.getKey(), entry.getValue().getAsString());
        }
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }
}
