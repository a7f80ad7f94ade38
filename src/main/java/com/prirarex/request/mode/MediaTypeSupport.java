/*
 * OkHttp media types, parsed once when the enum loads and exposed through value.
 */
package com.prirarex.request.mode;

import okhttp3.MediaType;

public enum MediaTypeSupport {
    MEDIA_TYPE_TEXT_PLAIN("text/plain;charset=utf-8");

    public final MediaType value;

    MediaTypeSupport(String type) {
        value = MediaType.parse(type);
    }
}
