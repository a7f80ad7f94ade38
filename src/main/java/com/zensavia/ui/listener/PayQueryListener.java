/*
 * Called with no arguments once the server reports the order paid; an unpaid order or a failed
 * query arrives through onFailed.
 */
package com.zensavia.ui.listener;

import com.zensavia.sdk.core.listener.BaseListener;

public interface PayQueryListener extends BaseListener {
    void onSuccess();
}
