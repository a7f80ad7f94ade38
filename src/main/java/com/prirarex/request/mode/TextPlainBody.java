/*
 * Request body that sends one fixed string as bytes, with the text/plain media type taken from
 * MediaTypeSupport.
 */
package com.prirarex.request.mode;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 描述：RequestBody工具，请求体为纯文本字符串
 */
public class TextPlainBody extends RequestBody {

    private final String mString;

    public TextPlainBody() {
        this("");
    }

    /**
     * Uses the map's toString form, for example {a=1} for a HashMap, not JSON.
     */
    public TextPlainBody(Map map) {
        this(map.toString());
    }

    public TextPlainBody(String str) {
        mString = str;
    }

    @Override
    public MediaType contentType() {
        return MediaTypeSupport.MEDIA_TYPE_TEXT_PLAIN.value;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] bytes = mString.getBytes();
        sink.write(bytes, 0, bytes.length);
    }
}
