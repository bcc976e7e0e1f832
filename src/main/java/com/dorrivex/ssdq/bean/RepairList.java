/*
 * Holds a repair-list result: a status code, an info text, an int time and a list of DataBean
 * rows. Each row carries one record's fields as plain values. Every method here reads or writes a
 * single field, with no checks or conversion. Both classes implement Serializable, and Java
 * serialization of a RepairList also writes each DataBean in data, so the nested class must
 * implement it as well. The List instance held in data must itself be a serializable
 * implementation for that to succeed.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 报修类表
 */
public class RepairList implements Serializable {

    /**
     * Unset int fields stay 0, so a status of 0 cannot be told apart from one that was never
     * assigned.
     */
    private int status;
    private String info;
    /**
     * time is an int, so it holds at most 2147483647; a larger value cannot be stored here.
     */
    private int time;
    /**
     * Null until setData is called, so readers must handle a null list as well as an empty one.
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of data. Most fields are Strings, so a caller that needs a number from one must
     * parse it and handle null or unparsable text.
     */
    public static class DataBean implements Serializable {
        private String Said;
        private String SaMakDate;
        private String SaSaleRMB;
        private String curStatus;
        private String Gdesc;
        private String Gid;
        private String SaQty;
        private String Gunit;
        private String Sasale_price;
        private String Sagmax;
        private String Sagmid;
        private String Sagbra;
        /**
         * bao_year and repair_btn_style are the only int fields in the row; both read 0 when never
         * set.
         */
        private int bao_year;
        private String Sainscode;
        private String Satkreqsdt;
        private String Sainsdate;
        private String repair_end_time;
        private String repair_start_time;
        /**
         * repair_style and is_auth are declared Object, so they keep whatever value is assigned,
         * including null, with no type check. Code reading them has to test the runtime type
         * before casting.
         */
        private Object repair_style;
        private Object is_auth;
        private String repair_phone_number;
        /**
         * ROW_NUMBER is kept as a String, so ordering rows by it compares text: "10" sorts before
         * "9".
         */
        private String ROW_NUMBER;
        private int repair_btn_style;

        /**
         * Accessor names follow the field spelling, including leading capitals: getSaid and
         * setSaid work on the field Said.
         */
        public String getSaid() {
            return Said;
        }

        public void setSaid(String Said) {
            this.Said = Said;
        }

        public String getSaMakDate() {
            return SaMakDate;
        }

        public void setSaMakDate(String SaMakDate) {
            this.SaMakDate = SaMakDate;
        }

        public String getSaSaleRMB() {
            return SaSaleRMB;
        }

        public void setSaSaleRMB(String SaSaleRMB) {
            this.SaSaleRMB = SaSaleRMB;
        }

        public String getCurStatus() {
            return curStatus;
        }

        public void setCurStatus(String curStatus) {
            this.curStatus = curStatus;
        }

        public String getSainscode() {
            return Sainscode;
        }

        public void setSainscode(String Sainscode) {
            this.Sainscode = Sainscode;
        }

        public String getSatkreqsdt() {
            return Satkreqsdt;
        }

        public void setSatkreqsdt(String Satkreqsdt) {
            this.Satkreqsdt = Satkreqsdt;
        }

        public String getSainsdate() {
            return Sainsdate;
        }

        public void setSainsdate(String Sainsdate) {
            this.Sainsdate = Sainsdate;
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

        public String getSaQty() {
            return SaQty;
        }

        public void setSaQty(String SaQty) {
            this.SaQty = SaQty;
        }

        public String getGunit() {
            return Gunit;
        }

        public void setGunit(String Gunit) {
            this.Gunit = Gunit;
        }

        public String getSasale_price() {
            return Sasale_price;
        }

        public void setSasale_price(String Sasale_price) {
            this.Sasale_price = Sasale_price;
        }

        public String getSagmax() {
            return Sagmax;
        }

        public void setSagmax(String Sagmax) {
            this.Sagmax = Sagmax;
        }

        public String getSagmid() {
            return Sagmid;
        }

        public void setSagmid(String Sagmid) {
            this.Sagmid = Sagmid;
        }

        public String getSagbra() {
            return Sagbra;
        }

        public void setSagbra(String Sagbra) {
            this.Sagbra = Sagbra;
        }

        public int getBao_year() {
            return bao_year;
        }

        public void setBao_year(int bao_year) {
            this.bao_year = bao_year;
        }

        public Object getRepair_style() {
            return repair_style;
        }

        public void setRepair_style(Object repair_style) {
            this.repair_style = repair_style;
        }

        public Object getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(Object is_auth) {
            this.is_auth = is_auth;
        }

        public String getRepair_phone_number() {
            return repair_phone_number;
        }

        public void setRepair_phone_number(String repair_phone_number) {
            this.repair_phone_number = repair_phone_number;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public String getRepair_start_time() {
            return repair_start_time;
        }

        public void setRepair_start_time(String repair_start_time) {
            this.repair_start_time = repair_start_time;
        }

        public String getRepair_end_time() {
            return repair_end_time;
        }

        public void setRepair_end_time(String repair_end_time) {
            this.repair_end_time = repair_end_time;
        }

        public int getRepair_btn_style() {
            return repair_btn_style;
        }

        public void setRepair_btn_style(int repair_btn_style) {
            this.repair_btn_style = repair_btn_style;
        }
    }
}
