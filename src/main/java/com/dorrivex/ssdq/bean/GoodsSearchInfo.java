/*
 * Holds two lists: category entries, each with gmaxid, gmaxdesc and a nested list of DataBean1
 * rows (gmidid, gmiddesc), and brandList entries with gmaxid, gbrdid, gbrdesc and an ischeck flag.
 * Both CategoryBean and BrandListBean carry a gmaxid string, so brands can be grouped by comparing
 * it with a category's gmaxid.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsSearchInfo implements Serializable {

    public static class DataBean implements Serializable {

        private List<CategoryBean> category;
        private List<BrandListBean> brandList;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<BrandListBean> getBrandList() {
            return brandList;
        }

        public static class CategoryBean implements Serializable {

            private String gmaxid;
            private String gmaxdesc;
            /**
             * DataBean1 is its own nested type, so this second level holds gmidid and gmiddesc
             * pairs rather than further CategoryBean objects.
             */
            private List<DataBean1> data;

            public String getGmaxid() {
                return gmaxid;
            }

            public String getGmaxdesc() {
                return gmaxdesc;
            }

            public List<DataBean1> getData() {
                return data;
            }

            public static class DataBean1 implements Serializable {

                private String gmidid;
                private String gmiddesc;

                public String getGmidid() {
                    return gmidid;
                }

                public String getGmiddesc() {
                    return gmiddesc;
                }
            }
        }

        public static class BrandListBean implements Serializable {

            private String gmaxid;
            private String gbrdid;
            private String gbrdesc;
            /**
             * Public and writable, defaults to false, and is kept on serialization.
             */
            public boolean ischeck;

            public String getGmaxid() {
                return gmaxid;
            }

            public String getGbrdid() {
                return gbrdid;
            }

            public String getGbrdesc() {
                return gbrdesc;
            }
        }
    }
}
