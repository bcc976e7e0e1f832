/*
 * Serializable record of a money string and a list of ListBean entries; ListBean extends
 * Jifenbean.DataBean.ListBean without adding members, so entries share that type's fields.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class VipjinBean implements Serializable {

    public static class DataBean implements Serializable {

        private String money;
        private List<ListBean> list;

        public String getMoney() {
            return money;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends Jifenbean.DataBean.ListBean {
        }
    }
}
