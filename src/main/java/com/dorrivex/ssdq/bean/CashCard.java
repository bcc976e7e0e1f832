/*
 * Holds end_time, start_time, money, cond_price_info and cond_category_info, all strings readable
 * only through getters.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class CashCard implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Times and money are strings, so any date or amount comparison needs parsing first; null
         * means the field was never filled.
         */
        private String end_time;
        private String start_time;
        private String cond_price_info;
        private String money;
        private String cond_category_info;

        public String getEnd_time() {
            return end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getCond_price_info() {
            return cond_price_info;
        }

        public String getMoney() {
            return money;
        }

        public String getCond_category_info() {
            return cond_category_info;
        }
    }
}
