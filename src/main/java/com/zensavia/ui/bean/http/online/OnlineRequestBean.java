/*
 * Extends the shared request bean with a single play_time string, read and written through
 * camel-case accessors.
 */
package com.zensavia.ui.bean.http.online;

import com.zensavia.ui.bean.base.BaseRequestBean;

public class OnlineRequestBean extends BaseRequestBean {
  private String play_time;

  public String getPlayTime() {
    return play_time;
  }

  public void setPlayTime(String playTime) {
    this.play_time = playTime;
  }
}
