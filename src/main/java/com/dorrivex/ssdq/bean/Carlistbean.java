/*
 * Response envelope of status, info, time and a list of DataBean rows, where each row carries a
 * set of String columns plus a boolean selection flag. The data list is reachable both as a public
 * field and through getData/setData, which read and write the same reference. Neither class is
 * Serializable, so instances cannot go through Java object serialization as they are.
 */
package com.dorrivex.ssdq.bean;

import java.util.List;

public class Carlistbean {

    private int status;
    private String info;
    private int time;
    /**
     * Public, so code may assign or replace the list directly; getData simply returns whatever was
     * last stored here, or null if nothing was.
     */
    public List<DataBean> data;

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
     * Static nested, so a row can be constructed without a Carlistbean instance.
     */
    public static class DataBean {

        private String Gid;
        private String Gdesc;
        /**
         * Gmaxid, Gmidid and Gminid and their desc counterparts are independent fields; nothing
         * keeps an id and its description in step.
         */
        private String Gmaxid;
        private String Gmidid;
        private String Gminid;
        private String Gbrand;
        private String Gadd_Date;
        private String Qm_num;
        private String Gmaxdesc;
        private String Gmiddesc;
        private String Gmindesc;
        private String Gbrdesc;
        private String Gsale_price;
        private String Gunit;
        private String Gsellonpur;
        private String Gspecs;

        /**
         * num and ROW_NUMBER are kept as text; convert them explicitly before any arithmetic or
         * comparison, since string order puts "10" before "9".
         */
        private String num;
        private String ROW_NUMBER;

        /**
         * thumb, color and gspecs2 are declared apart from the other columns but behave the same:
         * plain strings, null until set.
         */
        private String thumb;
        private String color;
        /**
         * Gspecs and gspecs2 are two separate fields despite the similar names; setting one leaves
         * the other unchanged.
         */
        private String gspecs2;



        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getGspecs2() {
            return gspecs2;
        }

        public void setGspecs2(String gspecs2) {
            this.gspecs2 = gspecs2;
        }

        /**
         * Every new row starts false; the flag is mutable state on the row object, so any list or
         * view holding the same row sees the change.
         */
        private boolean ischecked=false;  //编辑状态是否选中
        /**
         * The getter is named ischecked() rather than isIschecked(), so JavaBeans-style tools that
         * look for isX getters will not pair it with setIschecked; call it by this exact name.
         */
        public boolean ischecked() {
            return ischecked;
        }

        /**
         * Only changes this row; setting the flag for a whole list needs a loop over data.
         */
        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

    }
}
