/*
 * Serializable result of an update check: a string, a time value, and two lists of GameInfoBean.
 */
package com.melrevan.update399.bean;

import java.io.Serializable;
import java.util.List;

public class CheckUpdateBean implements Serializable {

   public String apklist;

   public long time;

   public List<GameInfoBean> update;

   public List<GameInfoBean> normal;

}
