/*
 * Holds a response envelope of status, info, time and a list of DataBean rows through plain
 * getters and setters, with no parsing or validation. Ints left unset read as 0 and object fields
 * as null. Each DataBean row keeps every column as a String, counts and ROW_NUMBER included, so
 * callers do any numeric conversion themselves.
 */
package com.dorrivex.ssdq.bean;

import java.util.List;

public class AnzhuangtimeBean {

    private int status;
    private String info;
    private int time;
    /**
     * Null until setData runs; getData hands back the stored list itself, so edits made through it
     * change this bean.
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
     * Static nested, so rows can be built without an enclosing AnzhuangtimeBean.
     */
    public static class DataBean {

        private String insdate;
        private String inscode;
        private String insdesc;
        /**
         * total_num, sale_num and bana_num are text; parsing them as numbers fails on null or
         * non-numeric values, so guard before any arithmetic.
         */
        private String total_num;
        private String sale_num;
        private String bana_num;
        private String ROW_NUMBER;
        /**
         * insdate_new is independent of insdate; setting one leaves the other untouched.
         */
        private String insdate_new;

        public String getInsdate_new() {
            return insdate_new;
        }

        public void setInsdate_new(String insdate_new) {
            this.insdate_new = insdate_new;
        }

        public String getInsdate() {
            return insdate;
        }

        public void setInsdate(String insdate) {
            this.insdate = insdate;
        }

        public String getInscode() {
            return inscode;
        }

        public void setInscode(String inscode) {
            this.inscode = inscode;
        }

        public String getInsdesc() {
            return insdesc;
        }

        public void setInsdesc(String insdesc) {
            this.insdesc = insdesc;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getBana_num() {
            return bana_num;
        }

        public void setBana_num(String bana_num) {
            this.bana_num = bana_num;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }
    }
}
