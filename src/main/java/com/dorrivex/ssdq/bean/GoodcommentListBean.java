/*
 * Serializable response envelope of status, info, time and a list of DataBean rows, each row a few
 * String columns plus a numeric comment_id. DataBean is an inner, non-static class, so every row
 * is tied to an enclosing GoodcommentListBean, and serializing a row also serializes that outer
 * object.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class GoodcommentListBean implements Serializable{

    private int status;
    private String info;
    private int time;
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
     * Non-static: constructing a row needs an outer instance, as in outer.new DataBean(), and each
     * row keeps a hidden reference to it.
     */
    public class DataBean implements Serializable{

        private String Said;
        private String SaMakDate;
        /**
         * comment_id is an int, so an unset value reads as 0.
         */
        private int comment_id;
        private String Sasale_price;
        private String SaQty;
        private String Gunit;
        private String Gid;
        private String Gdesc;

        public String getSaid() {
            return Said;
        }

        /**
         * The parameter said differs from the field Said only in case, so the bare assignment
         * writes the field; a parameter named Said would shadow it and assign to itself.
         */
        public void setSaid(String said) {
            Said = said;
        }

        public String getSaMakDate() {
            return SaMakDate;
        }

        public void setSaMakDate(String saMakDate) {
            SaMakDate = saMakDate;
        }

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public String getSasale_price() {
            return Sasale_price;
        }

        public void setSasale_price(String sasale_price) {
            Sasale_price = sasale_price;
        }

        public String getSaQty() {
            return SaQty;
        }

        public void setSaQty(String saQty) {
            SaQty = saQty;
        }

        public String getGunit() {
            return Gunit;
        }

        public void setGunit(String gunit) {
            Gunit = gunit;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String gid) {
            Gid = gid;
        }

        public String getGdesc() {
            return Gdesc;
        }

        public void setGdesc(String gdesc) {
            Gdesc = gdesc;
        }
    }

}
