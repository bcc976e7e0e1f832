/*
 * Describes a reply in three layers: a status/info/time envelope, a DataBean holding one order's
 * text fields, int flags and lists, and a PartListBean for each listed part. Each layer is plain
 * storage. Getters return exactly what the setters stored, nothing is computed or validated, and
 * no member reads another. Score and card entries reuse nested types of YuLandd, so the shape of
 * those lists follows that class.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class PartPayBean implements Serializable {

    /**
     * status and time are primitives, so a value that was never set reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int status;
    private String info;
    /**
     * data is null until setData is called, so callers must check it before reading any order
     * field through getData().
     */
    private DataBean data;
    private int time;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Implements Serializable so the whole envelope can go through Java serialization; that also
     * requires every element stored in its lists to be serializable at runtime.
     */
    public static class DataBean implements Serializable{
        /**
         * The upper-case and mixed-case field names, such as ROW_NUMBER, Sainsdate and Satkreqsdt,
         * are kept exactly as declared, and their getters and setters mirror the same casing.
         */
        private String ROW_NUMBER;
        private String code;
        private String Sainsdate;
        private String b_type;
        private String Satkreqsdt;
        private String id;
        private String invoice_no;
        private String cust_name;
        private String app_time;
        private String status_sign;
        private String cust_address;
        private String option_num;
        private String accept_man;
        private String booking_from;
        private String phone;
        private String work_no;
        /**
         * The list is shared, not copied: setPartList stores the caller's reference and
         * getPartList returns it, so an edit made through either side changes the bean.
         */
        private List<PartListBean> partList;
        /**
         * Element types come from the nested beans of YuLandd, so a change to those classes
         * changes what these two lists hold and what their accessors return.
         */
        private List<YuLandd.DataBean.ScoreListBean> score_list;
        private List<YuLandd.DataBean.CardListBean> card_list;
        /**
         * money is a String, like total_price, so any sum or comparison must parse it first; a
         * null or non-numeric value fails in that caller, not here.
         */
        private String money;
        /**
         * int flags, including status_type, is_pay and is_add, default to 0 when never set, and no
         * range is enforced on them.
         */
        private int is_show_ins ;
        /**
         * Because of the wildcard element type, entries can be read only as Object, and nothing
         * but null can be added through this reference.
         */
        private List<?> processList;
        private String total_price;
        private String instype_mode;
        private int status_type;
        private int is_pay;
        private int is_add;
        private String instype;
        private String insdesc;
        private String inscode;
        private String allocate_time;
        private String shipment;
        /**
         * remark, rep_fault and m_id are typed as Object, so they accept a value of any type;
         * callers must check the runtime type before casting.
         */
        private Object remark;
        private Object rep_fault;
        private Object m_id;


        public String getShipment() {
            return shipment;
        }

        public void setShipment(String shipment) {
            this.shipment = shipment;
        }

        public String getB_type() {
            return b_type;
        }


        public void setB_type(String b_type) {
            this.b_type = b_type;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public void setInvoice_no(String invoice_no) {
            this.invoice_no = invoice_no;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getCust_address() {
            return cust_address;
        }

        public void setCust_address(String cust_address) {
            this.cust_address = cust_address;
        }

        public String getOption_num() {
            return option_num;
        }

        public void setOption_num(String option_num) {
            this.option_num = option_num;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBooking_from() {
            return booking_from;
        }

        public void setBooking_from(String booking_from) {
            this.booking_from = booking_from;
        }

        public String getAccept_man() {
            return accept_man;
        }

        public void setAccept_man(String accept_man) {
            this.accept_man = accept_man;
        }

        public String getWork_no() {
            return work_no;
        }

        public void setWork_no(String work_no) {
            this.work_no = work_no;
        }

        public String getStatus_sign() {
            return status_sign;
        }

        public void setStatus_sign(String status_sign) {
            this.status_sign = status_sign;
        }

        public Object getM_id() {
            return m_id;
        }

        public void setM_id(Object m_id) {
            this.m_id = m_id;
        }

        public String getAllocate_time() {
            return allocate_time;
        }

        public void setAllocate_time(String allocate_time) {
            this.allocate_time = allocate_time;
        }

        public String getApp_time() {
            return app_time;
        }

        public void setApp_time(String app_time) {
            this.app_time = app_time;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public int getStatus_type() {
            return status_type;
        }

        /**
         * Stores any int as given; the meaning of each value is left to the code that reads it.
         */
        public void setStatus_type(int status_type) {
            this.status_type = status_type;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public int getIs_add() {
            return is_add;
        }

        public void setIs_add(int is_add) {
            this.is_add = is_add;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getInstype() {
            return instype;
        }

        public void setInstype(String instype) {
            this.instype = instype;
        }

        public String getInsdesc() {
            return insdesc;
        }

        public void setInsdesc(String insdesc) {
            this.insdesc = insdesc;
        }

        public String getInstype_mode() {
            return instype_mode;
        }

        public void setInstype_mode(String instype_mode) {
            this.instype_mode = instype_mode;
        }

        public String getInscode() {
            return inscode;
        }

        public void setInscode(String inscode) {
            this.inscode = inscode;
        }


        public String getSainsdate() {
            return Sainsdate;
        }

        public void setSainsdate(String Sainsdate) {
            this.Sainsdate = Sainsdate;
        }

        public String getSatkreqsdt() {
            return Satkreqsdt;
        }

        public void setSatkreqsdt(String Satkreqsdt) {
            this.Satkreqsdt = Satkreqsdt;
        }

        public int getIs_show_ins() {
            return is_show_ins;
        }

        public void setIs_show_ins(int is_show_ins) {
            this.is_show_ins = is_show_ins;
        }


        /**
         * Returns the Object as stored, so reading it as text needs an instanceof check or a call
         * to String.valueOf.
         */
        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getRep_fault() {
            return rep_fault;
        }

        public void setRep_fault(Object rep_fault) {
            this.rep_fault = rep_fault;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public List<PartListBean> getPartList() {
            return partList;
        }

        public void setPartList(List<PartListBean> partList) {
            this.partList = partList;
        }

        /**
         * Returns the same wildcard list reference that setProcessList stored; elements must be
         * type-checked at runtime before use.
         */
        public List<?> getProcessList() {
            return processList;
        }

        public void setProcessList(List<?> processList) {
            this.processList = processList;
        }

        public List<YuLandd.DataBean.ScoreListBean> getScore_list() {
            return score_list;
        }

        public void setScore_list(List<YuLandd.DataBean.ScoreListBean> score_list) {
            this.score_list = score_list;
        }

        /**
         * Like getScore_list, this returns the stored reference, so changing the returned list
         * also changes this bean.
         */
        public List<YuLandd.DataBean.CardListBean> getCard_list() {
            return card_list;
        }

        public void setCard_list(List<YuLandd.DataBean.CardListBean> card_list) {
            this.card_list = card_list;
        }



        /**
         * Describes one part line. amount, sale_price and sale_money are independent strings, and
         * nothing here derives sale_money from the other two.
         */
        public static class PartListBean implements Serializable {

            /**
             * part_id and note_id are plain strings and are not checked for uniqueness across the
             * list.
             */
            private String part_id;
            private String amount;
            private String sale_price;
            private String location;
            private String sale_money;
            private String part_name;
            private String note_id;

            public String getPart_id() {
                return part_id;
            }

            public void setPart_id(String part_id) {
                this.part_id = part_id;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getSale_money() {
                return sale_money;
            }

            public void setSale_money(String sale_money) {
                this.sale_money = sale_money;
            }

            public String getPart_name() {
                return part_name;
            }

            public void setPart_name(String part_name) {
                this.part_name = part_name;
            }

            public String getNote_id() {
                return note_id;
            }

            public void setNote_id(String note_id) {
                this.note_id = note_id;
            }
        }
    }
}
