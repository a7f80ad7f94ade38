/*
 * Carries the server's online-play reply as four string fields, which this class exposes through
 * getters only, with no setters.
 */
package com.zensavia.ui.bean.http.online;

public class OnlineGameBean {
  /**
   * 是否可以进入游戏
   */
  private String can_enter_game;

  /**
   * 今日游戏时间
   */
  private String today_play_time;

  /**
   * 提示消息
   */
  private String tips_message;

  /**
   * 报到间隔
   */
  private String report_interval;

  public String getCan_enter_game() {
    return can_enter_game;
  }

  public String getReport_interval() {
    return report_interval;
  }

  public String getTips_message() {
    return tips_message;
  }

  /**
   * Unlike the other getters, this one uses a camel-case name over the snake-case field.
   */
  public String getTodayPlayTime() {
    return today_play_time;
  }
}
