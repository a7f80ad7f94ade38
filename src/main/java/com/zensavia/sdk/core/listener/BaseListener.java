/*
 * Common failure callback carrying a numeric code and a message.
 */
package com.zensavia.sdk.core.listener;

public interface BaseListener {
    void onFailed(int code, String message);
}
