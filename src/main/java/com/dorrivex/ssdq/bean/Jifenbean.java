/*
 * Holds a scoreCard string and a list of ListBean rows, each with info, create_date, an int type
 * and a string value.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class Jifenbean implements Serializable {

    public static class DataBean implements Serializable {

        private String scoreCard;
        /**
         * getList returns the stored list itself, null until filled.
         */
        private List<ListBean> list;

        public String getScoreCard() {
            return scoreCard;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String info;
            private String create_date;
            /**
             * type is an int, so an unset row reads 0; value stays a string and needs parsing for
             * arithmetic.
             */
            private int type;
            private String value;

            public String getInfo() {
                return info;
            }

            public String getCreate_date() {
                return create_date;
            }

            public int getType() {
                return type;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
