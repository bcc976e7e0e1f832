/*
 * Holds one row of the CollectGoodslist data: object_id, gdesc, gsale_price, add_time, qm_num,
 * thumb, comments and sales, all read-only strings.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class CollectGoodslist implements Serializable {

    public static class DataBean implements Serializable {

        private String object_id;
        private String gdesc;
        /**
         * gsale_price, qm_num, comments and sales are strings, not numbers; sorting them as text
         * puts "10" before "9", so parse them first.
         */
        private String gsale_price;
        private String add_time;
        private String qm_num;
        private String thumb;
        private String comments;
        private String sales;

        public String getObject_id() {
            return object_id;
        }

        public String getGdesc() {
            return gdesc;
        }

        public String getGsale_price() {
            return gsale_price;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getQm_num() {
            return qm_num;
        }

        public String getThumb() {
            return thumb;
        }

        public String getComments() {
            return comments;
        }

        public String getSales() {
            return sales;
        }
    }
}
