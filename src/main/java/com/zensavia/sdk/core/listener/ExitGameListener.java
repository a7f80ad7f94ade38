/*
 * Single callback for the exit flow; DialogHelper.showExitGameDialog accepts it.
 */
package com.zensavia.sdk.core.listener;

public interface ExitGameListener {
    void onExit();
}
