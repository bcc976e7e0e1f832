/*
 * Serializable home-page data: an int moveBillAdShow flag, one MoveBillAdBean with pic, title and
 * remark, and three lists of BannerBean.DataBean entries.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Home page tiles; each INDEX_ entry links like a banner.
 */
public class YijiBean implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Read only through its getter; it is 0 when not filled, and nothing here ties it to
         * whether moveBillAd is null.
         */
        private int moveBillAdShow;
        private MoveBillAdBean moveBillAd;
        /**
         * The three lists share one element type and are independent of each other; each is null
         * when not filled.
         */
        private List<BannerBean.DataBean> INDEX_REPAIR;
        private List<BannerBean.DataBean> INDEX_CLEAR;
        private List<BannerBean.DataBean> INDEX_SHOP;

        public int getMoveBillAdShow() {
            return moveBillAdShow;
        }

        public MoveBillAdBean getMoveBillAd() {
            return moveBillAd;
        }

        public List<BannerBean.DataBean> getINDEX_REPAIR() {
            return INDEX_REPAIR;
        }

        public List<BannerBean.DataBean> getINDEX_CLEAR() {
            return INDEX_CLEAR;
        }

        public List<BannerBean.DataBean> getINDEX_SHOP() {
            return INDEX_SHOP;
        }

        public static class MoveBillAdBean implements Serializable {

            private String pic;
            private String title;
            private String remark;

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
