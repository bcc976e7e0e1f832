/*
 * Describes one entry of a service list: a DataBean with id, status, type, sub_type, sub_status
 * and order_date strings plus a goodList of GoodListBean rows, each carrying goods_name and
 * goods_num. FuwuCommentFinish and FuwuListBean reuse GoodListBean for their own goods lists.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class AllserviceBean implements Serializable {

    public static class DataBean implements Serializable {

        private String id;
        private String status;
        private String type;
        private String sub_type;
        private String sub_status;
        private String order_date;
        /**
         * goodList is null, not empty, until filled, so a reader has to check before iterating.
         */
        private List<GoodListBean> goodList;

        public String getId() {
            return id;
        }

        /**
         * Only id and status have setters; every other field can only be read.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public String getSub_type() {
            return sub_type;
        }

        public String getSub_status() {
            return sub_status;
        }

        public String getOrder_date() {
            return order_date;
        }

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        public static class GoodListBean implements Serializable {

            private String goods_name;
            private String goods_num;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }
        }
    }
}
