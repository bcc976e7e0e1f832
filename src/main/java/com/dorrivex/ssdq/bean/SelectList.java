/*
 * Serializable wrapper around one list of QYlistBean.DataBean items; arrayList starts null.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectList implements Serializable {
  public   ArrayList<QYlistBean.DataBean> arrayList;
}
