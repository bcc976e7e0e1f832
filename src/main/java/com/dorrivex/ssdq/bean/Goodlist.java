/*
 * Response envelope of status, info, time and a list of DataBean rows, exposed only through
 * getters and setters. Rows hold their columns as Strings plus a List of image strings, and Qm_num
 * is the one field given a starting value. Neither class implements Serializable, so
 * ObjectOutputStream would throw NotSerializableException on them.
 */
package com.dorrivex.ssdq.bean;

import java.util.List;

public class Goodlist {

    private int status;
    private String info;
    private int time;
    /**
     * Null until setData runs; getData returns the stored list, not a copy, so callers share it.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be created without an enclosing Goodlist.
     */
    public static class DataBean {
        private String Gid;
        private String Gdesc;
        private String Gmaxid;
        private String Gmidid;
        private String Gminid;
        private String Gbrand;
        private String Gadd_Date;
        /**
         * Starts as the text "0", so a row whose source never sets Qm_num still reads "0" instead
         * of null; setQm_num(null) clears it, so callers parsing it must still handle null.
         */
        private String Qm_num="0";
        private String Gmaxdesc;
        private String Gmiddesc;
        private String Gmindesc;
        private String Gbrdesc;
        /**
         * Gsale_price and orgin_price are both unparsed strings; any price comparison or
         * difference needs explicit conversion first, for example to BigDecimal.
         */
        private String Gsale_price;
        private String Gunit;
        private String Gsellonpur;
        private String Gspecs;
        /**
         * ROW_NUMBER is text, so sorting rows by it directly orders "10" before "9"; parse it to
         * sort numerically.
         */
        private String ROW_NUMBER;
        private String thumb;
        /**
         * images is a single string and imageList a separate List; setting one never fills the
         * other, so code that reads imageList must ensure it was set.
         */
        private String images;
        private String comments;
        /**
         * detail_url is stored as given; nothing checks that it is present or well-formed.
         */
        private String detail_url;
        /**
         * The field keeps the spelling orgin_price, and its accessors getOrgin_price and
         * setOrgin_price match it.
         */
        private String orgin_price;
        private List<String> imageList;

        public String getOrgin_price() {
            return orgin_price;
        }

        public void setOrgin_price(String orgin_price) {
            this.orgin_price = orgin_price;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }

        public String getGdesc() {
            return Gdesc;
        }

        public void setGdesc(String Gdesc) {
            this.Gdesc = Gdesc;
        }

        public String getGmaxid() {
            return Gmaxid;
        }

        public void setGmaxid(String Gmaxid) {
            this.Gmaxid = Gmaxid;
        }

        public String getGmidid() {
            return Gmidid;
        }

        public void setGmidid(String Gmidid) {
            this.Gmidid = Gmidid;
        }

        public String getGminid() {
            return Gminid;
        }

        public void setGminid(String Gminid) {
            this.Gminid = Gminid;
        }

        public String getGbrand() {
            return Gbrand;
        }

        public void setGbrand(String Gbrand) {
            this.Gbrand = Gbrand;
        }

        /**
         * Gadd_Date is an unparsed string; date arithmetic or ordering needs explicit parsing.
         */
        public String getGadd_Date() {
            return Gadd_Date;
        }

        public void setGadd_Date(String Gadd_Date) {
            this.Gadd_Date = Gadd_Date;
        }

        public String getQm_num() {
            return Qm_num;
        }

        public void setQm_num(String Qm_num) {
            this.Qm_num = Qm_num;
        }

        public String getGmaxdesc() {
            return Gmaxdesc;
        }

        public void setGmaxdesc(String Gmaxdesc) {
            this.Gmaxdesc = Gmaxdesc;
        }

        public String getGmiddesc() {
            return Gmiddesc;
        }

        public void setGmiddesc(String Gmiddesc) {
            this.Gmiddesc = Gmiddesc;
        }

        public String getGmindesc() {
            return Gmindesc;
        }

        public void setGmindesc(String Gmindesc) {
            this.Gmindesc = Gmindesc;
        }

        public String getGbrdesc() {
            return Gbrdesc;
        }

        public void setGbrdesc(String Gbrdesc) {
            this.Gbrdesc = Gbrdesc;
        }

        public String getGsale_price() {
            return Gsale_price;
        }

        public void setGsale_price(String Gsale_price) {
            this.Gsale_price = Gsale_price;
        }

        public String getGunit() {
            return Gunit;
        }

        public void setGunit(String Gunit) {
            this.Gunit = Gunit;
        }

        public String getGsellonpur() {
            return Gsellonpur;
        }

        public void setGsellonpur(String Gsellonpur) {
            this.Gsellonpur = Gsellonpur;
        }

        public String getGspecs() {
            return Gspecs;
        }

        public void setGspecs(String Gspecs) {
            this.Gspecs = Gspecs;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }


        /**
         * Returns the stored list itself or null; iterating without a null check throws
         * NullPointerException on rows where setImageList was never called.
         */
        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }
    }
}
