/*
 * Serializable response envelope of status, info, time and a list of DataBean rows, each row a
 * flat record exposed through getters and setters. Both the outer class and DataBean implement
 * Serializable, so the whole graph can go through Java serialization, provided the List passed to
 * setData is itself a serializable implementation such as ArrayList. Apart from bao_year, every
 * row column is a String, so numbers, prices and times arrive unparsed.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping fields makes earlier serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class BaoxiuListBean implements Serializable{

    private int status;
    private String info;
    private int time;
    /**
     * Null until setData runs; the getter returns the stored reference rather than a copy.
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
     * Static nested and Serializable in its own right, so one row can be serialized or handed on
     * without its envelope; the serialVersionUID point above applies here too.
     */
    public static class DataBean  implements Serializable{

        /**
         * Capitalised fields still use standard accessor names, for example Said pairs with
         * getSaid and setSaid, and the setters assign through this because each parameter shares
         * its field's exact name.
         */
        private String Said;
        private String SaMakDate;
        private String SaSaleRMB;
        private String curStatus;
        private String Sainscode;
        private String Satkreqsdt;
        private String Sainsdate;
        private String Gid;
        private String Gdesc;
        private String SaQty;
        private String Gunit;
        private String Sasale_price;

        /**
         * statement's accessors come before its declaration just below; Java allows this for
         * instance fields, so the order has no effect.
         */
        public String getStatement() {
            return statement;
        }

        public void setStatement(String statement) {
            this.statement = statement;
        }

        private String statement;
        private String Sagmax;
        private String Sagmid;
        private String Sagbra;
        /**
         * The only int column: an unset value reads as 0, not null, so a missing value cannot be
         * told apart from a real 0.
         */
        private int bao_year;
        private String repair_phone_number;
        private String ROW_NUMBER;
        /**
         * repair_start_time and repair_end_time are separate strings; nothing checks their format
         * or that one precedes the other.
         */
        private String repair_start_time;
        private String repair_end_time;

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
    }
}
