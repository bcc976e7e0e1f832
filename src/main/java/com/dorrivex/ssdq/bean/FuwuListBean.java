/*
 * Holds id, order_date, comment_type, an int comment_id and a goodList of AllserviceBean's
 * GoodListBean rows.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class FuwuListBean implements Serializable {

    public static class DataBean implements Serializable {

        private String id;
        private String order_date;
        private String comment_type;
        /**
         * An int, so an unset value reads 0 rather than null and cannot be told apart from a real
         * 0.
         */
        private int comment_id;
        private List<AllserviceBean.DataBean.GoodListBean> goodList;

        public String getId() {
            return id;
        }

        public String getOrder_date() {
            return order_date;
        }

        public String getComment_type() {
            return comment_type;
        }

        public int getComment_id() {
            return comment_id;
        }

        public List<AllserviceBean.DataBean.GoodListBean> getGoodList() {
            return goodList;
        }
    }
}
