/*
 * Serializable two-level list: the top object holds DataBean groups with gmaxid, gmaxdesc, thumb
 * and a fault list, and each group holds DataBean1 entries with gbrand, gbranddesc and their own
 * fault list.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class WeixiuBinpaiBean implements Serializable {

    /**
     * status, info and time have no getters, so only data is reachable from outside.
     */
    private int status;
    private String info;
    private int time;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String gmaxid;
        private String gmaxdesc;
        private String thumb;
        private List<String> fault;
        private List<DataBean1> data;

        public String getGmaxid() {
            return gmaxid;
        }

        public String getGmaxdesc() {
            return gmaxdesc;
        }

        public String getThumb() {
            return thumb;
        }

        public List<String> getFault() {
            return fault;
        }

        public List<DataBean1> getData() {
            return data;
        }

        public static class DataBean1 implements Serializable {

            private String gbrand;
            private String gbranddesc;
            /**
             * This fault list is separate from the group's own fault list; nothing here merges or
             * copies between the two levels.
             */
            private List<String> fault;

            public String getGbrand() {
                return gbrand;
            }

            public String getGbranddesc() {
                return gbranddesc;
            }

            public List<String> getFault() {
                return fault;
            }
        }
    }
}
