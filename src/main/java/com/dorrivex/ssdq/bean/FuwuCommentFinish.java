/*
 * Holds id, order_type, order_date, comment_id and a goodList of
 * AllserviceBean.DataBean.GoodListBean rows, so goods lines share one type with AllserviceBean.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class FuwuCommentFinish implements Serializable {

    public static class DataBean implements Serializable {

        private String id;
        private String order_type;
        private String order_date;
        /**
         * comment_id is a String here while FuwuListBean keeps it as an int; code moving values
         * between them must convert.
         */
        private String comment_id;
        private List<AllserviceBean.DataBean.GoodListBean> goodList;

        public String getId() {
            return id;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOrder_date() {
            return order_date;
        }

        public String getComment_id() {
            return comment_id;
        }

        public List<AllserviceBean.DataBean.GoodListBean> getGoodList() {
            return goodList;
        }
    }
}
