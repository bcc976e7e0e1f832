/*
 * Serializable, read-only record with ischeck, com, nu, tel and thumb strings plus a list of
 * DataBean1 entries, each holding context and ftime strings.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class Wuliulist implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * A String here, unlike the boolean ischeck flags in other beans, so it must be compared
         * as text.
         */
        private String ischeck;
        private String com;
        private String nu;
        private String tel;
        private String thumb;
        /**
         * Null until filled; as a List it keeps its entries in the order they were added.
         */
        private List<DataBean1> data;

        public String getIscheck() {
            return ischeck;
        }

        public String getCom() {
            return com;
        }

        public String getNu() {
            return nu;
        }

        public String getTel() {
            return tel;
        }

        public String getThumb() {
            return thumb;
        }

        public List<DataBean1> getData() {
            return data;
        }

        public static class DataBean1 implements Serializable {

            private String context;
            private String ftime;

            public String getContext() {
                return context;
            }

            public String getFtime() {
                return ftime;
            }
        }
    }
}
