/*
 * Wraps a list of DataBean items in the same status/info/time envelope as the detail bean, and
 * every item field, status included, is a String. The accessors only store and return references,
 * so a list passed to setData is shared with the caller rather than copied. Items hold no links to
 * one another or to the envelope.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class PeijianList implements Serializable {

    /**
     * status and time are ints that read 0 when never set.
     */
    private int status;
    private String info;
    private int time;
    /**
     * data is null until setData is called. An empty list and a missing one therefore differ, and
     * code that iterates getData() must check for null first.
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
     * Describes one list item. Compared with PeijianDetailbean.DataBean, it has a String status,
     * has m_id, and has no processList.
     */
    public static class DataBean implements Serializable{

        private String Demand_id;
        private String Product_model;
        private String Part_name;
        private String Demand_num;
        /**
         * Money fields such as apay_money, dj_money and Demand_price are Strings, so totals or
         * comparisons must parse them first.
         */
        private String apay_money;
        private String Make_date;
        private String Demand_status;
        private String P_brand;
        private String Machine_Name;
        private String Demand_price;
        private String required_time;

       /**
        * Here getPick_shid returns String, whereas the detail bean's getter returns Object for the
        * same name.
        */
       private String pick_shid;
        private String m_id;
        private String dj_money;
        /**
         * Because status is a String, compare it with equals rather than ==; comparing it with the
         * int status of the detail bean needs parsing.
         */
        private String status;
        private String dj_percent;
        private String hot_line;
        private String request;
        private String cuname;
        private String cuphone;
        private String pic_address;

        public String getPick_shid() {
            return pick_shid;
        }

        public void setPick_shid(String pick_shid) {
            this.pick_shid = pick_shid;
        }



        public String getPic_address() {
            return pic_address;
        }

        public void setPic_address(String pic_address) {
            this.pic_address = pic_address;
        }



        public String getDj_money() {
            return dj_money;
        }

        public void setDj_money(String dj_money) {
            this.dj_money = dj_money;
        }

        public String getCuphone() {
            return cuphone;
        }

        public void setCuphone(String cuphone) {
            this.cuphone = cuphone;
        }

        public String getCuname() {
            return cuname;
        }

        public void setCuname(String cuname) {
            this.cuname = cuname;
        }

        public String getApay_money() {
            return apay_money;
        }

        public void setApay_money(String apay_money) {
            this.apay_money = apay_money;
        }

        public String getDj_percent() {
            return dj_percent;
        }

        public void setDj_percent(String dj_percent) {
            this.dj_percent = dj_percent;
        }



        public String getM_id() {
            return m_id;
        }

        /**
         * m_id is a String here but an Object in PartPayBean, so values moved between the two need
         * conversion.
         */
        public void setM_id(String m_id) {
            this.m_id = m_id;
        }


        public String getDemand_id() {
            return Demand_id;
        }

        public void setDemand_id(String Demand_id) {
            this.Demand_id = Demand_id;
        }

        public String getProduct_model() {
            return Product_model;
        }

        public void setProduct_model(String Product_model) {
            this.Product_model = Product_model;
        }

        public String getPart_name() {
            return Part_name;
        }

        public void setPart_name(String Part_name) {
            this.Part_name = Part_name;
        }

        public String getDemand_num() {
            return Demand_num;
        }

        public void setDemand_num(String Demand_num) {
            this.Demand_num = Demand_num;
        }

        public String getMake_date() {
            return Make_date;
        }

        public void setMake_date(String Make_date) {
            this.Make_date = Make_date;
        }

        public String getDemand_status() {
            return Demand_status;
        }

        public void setDemand_status(String Demand_status) {
            this.Demand_status = Demand_status;
        }

        public String getP_brand() {
            return P_brand;
        }

        public void setP_brand(String P_brand) {
            this.P_brand = P_brand;
        }

        public String getMachine_Name() {
            return Machine_Name;
        }

        public void setMachine_Name(String Machine_Name) {
            this.Machine_Name = Machine_Name;
        }

        public String getDemand_price() {
            return Demand_price;
        }

        public void setDemand_price(String Demand_price) {
            this.Demand_price = Demand_price;
        }

        public String getRequired_time() {
            return required_time;
        }

        public void setRequired_time(String required_time) {
            this.required_time = required_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
        public String getHot_line() {
            return hot_line;
        }

        public void setHot_line(String hot_line) {
            this.hot_line = hot_line;
        }
       public String getRequest() {
            return request;
        }

        public void setRequest(String request) {
            this.request = request;
        }


    }
}
