/*
 * Holds one goods detail record: its own gid, gdesc, thumb, price, qm_num, shipment and URL
 * fields, a list of strings in imageList, SeriesListBean rows in seriesList, and
 * ServiceCommetList.DataBean rows in commentList. is_collect is the only field with a setter, so
 * it alone can be changed in place after loading. SeriesListBean repeats gid, gdesc, thumb and
 * gsale_price and adds color and gspecs2.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class GoodDetail implements Serializable {

    public static class DataBean implements Serializable {

        private String gid;
        private String gdesc;
        private String thumb;
        private String gsale_price;
        /**
         * qm_num is a String here but an int in SeriesListBean; values moved between the two must
         * be converted.
         */
        private String qm_num;
        private String shipment;
        private String send_city_str;
        private String detail_url;
        /**
         * An int flag that reads 0 when unset; setIs_collect changes only this object.
         */
        private int is_collect;
        /**
         * The three lists are returned as stored, so edits through a getter change this object;
         * each is null until filled.
         */
        private List<String> imageList;
        private List<SeriesListBean> seriesList;
        private List<ServiceCommetList.DataBean> commentList;

        public String getGid() {
            return gid;
        }

        public String getGdesc() {
            return gdesc;
        }

        public String getThumb() {
            return thumb;
        }

        public String getGsale_price() {
            return gsale_price;
        }

        public String getQm_num() {
            return qm_num;
        }

        public String getShipment() {
            return shipment;
        }

        public String getSend_city_str() {
            return send_city_str;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public List<SeriesListBean> getSeriesList() {
            return seriesList;
        }

        public List<ServiceCommetList.DataBean> getCommentList() {
            return commentList;
        }

        public static class SeriesListBean implements Serializable {

            private String gid;
            private String gdesc;
            private String thumb;
            private String gsale_price;
            /**
             * An int, so an unset qm_num reads 0.
             */
            private int qm_num;
            private String color;
            private String gspecs2;

            public String getGid() {
                return gid;
            }

            public String getGdesc() {
                return gdesc;
            }

            public String getThumb() {
                return thumb;
            }

            public String getGsale_price() {
                return gsale_price;
            }

            public int getQm_num() {
                return qm_num;
            }

            public String getColor() {
                return color;
            }

            public String getGspecs2() {
                return gspecs2;
            }
        }
    }
}
