/*
 * Serializable, read-only record of custatus, op_type, isquality_auth, pt_name, gid, gdesc,
 * sasale_price, ret_qty, customer name, phone and address, remark and problem_desc strings, plus a
 * list of picture addresses. Any field is null when not filled.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReturnDetailBean implements Serializable {

    public static class DataBean implements Serializable {

        private String custatus;
        private String op_type;
        private String isquality_auth;
        private String pt_name;
        private String gid;
        private String gdesc;
        private String sasale_price;
        /**
         * Kept as strings; any numeric use of sasale_price or ret_qty needs a parse that fails on
         * null, empty or non-numeric text.
         */
        private String ret_qty;
        private String cust_name;
        private String cust_phone;
        private String cust_address;
        private String remark;
        private String problem_desc;
        /**
         * Declared as ArrayList, and the getter hands out the stored list itself, so edits by a
         * caller change this bean.
         */
        private ArrayList<String> problem_pic_address_list;

        public String getCustatus() {
            return custatus;
        }

        public String getOp_type() {
            return op_type;
        }

        public String getIsquality_auth() {
            return isquality_auth;
        }

        public String getPt_name() {
            return pt_name;
        }

        public String getGid() {
            return gid;
        }

        public String getGdesc() {
            return gdesc;
        }

        public String getSasale_price() {
            return sasale_price;
        }

        public String getRet_qty() {
            return ret_qty;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getCust_phone() {
            return cust_phone;
        }

        public String getCust_address() {
            return cust_address;
        }

        public String getRemark() {
            return remark;
        }

        public String getProblem_desc() {
            return problem_desc;
        }

        /**
         * Returns null, not an empty list, when no picture list was filled.
         */
        public ArrayList<String> getProblem_pic_address_list() {
            return problem_pic_address_list;
        }
    }
}
