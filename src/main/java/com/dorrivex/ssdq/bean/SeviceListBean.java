/*
 * Serializable two-level list: the top object holds status, info, time and a list of DataBean1
 * categories, each with a cate string and its own list of DataBean items with title, work and pic.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class SeviceListBean implements Serializable {

    /**
     * status, info and time have no getters, so only data is readable from outside.
     */
    private int status;
    private String info;
    private int time;
    private List<DataBean1> data;

    public List<DataBean1> getData() {
        return data;
    }

    public static class DataBean1 implements Serializable {

        private String cate;
        private List<DataBean> data;

        public String getCate() {
            return cate;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String title;
            private String work;
            private String pic;

            public String getTitle() {
                return title;
            }

            public String getWork() {
                return work;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
