/*
 * Models an order-list response: status, info and time, plus a list of DataBean entries, one per
 * order. Each DataBean stores an order's String and int properties and a goodsList of the
 * top-level GoodsListBean. Every value is only held and returned through getters and setters,
 * without checks. OrderList, DataBean and GoodsListBean all implement Serializable, so a populated
 * OrderList can be written with Java serialization as long as the List objects it holds are
 * themselves serializable.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither OrderList nor DataBean declares a serialVersionUID, so Java computes it from each
 * class's structure. Adding, removing or retyping a field makes earlier serialized copies
 * unreadable.
 */
public class OrderList implements Serializable {

    /**
     * status and time default to 0 when never set. data stays null, so getData() can return null,
     * and code iterating it must check first.
     */
    private int status;
    private String info;
    private int time;

    /**
     * Holds the List reference passed to setData, not a copy; an empty list and a null field are
     * different states.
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
     * Static, so entries are built without an enclosing OrderList. It shares its name with
     * OrderDetail.DataBean but is a separate type with a different set of fields: it has
     * online_sign, return_status, the evaluation fields and comment_id, lacks processList, and
     * holds goodsList of the top-level GoodsListBean.
     */
    public static class DataBean implements Serializable {
        public int getInstall_enable() {
            return install_enable;
        }

        public void setInstall_enable(int install_enable) {
            this.install_enable = install_enable;
        }

        private int install_enable;

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        /**
         * is_pay and install_enable are ints and read 0 when never set, so a missing value and an
         * explicit 0 look the same.
         */
        private int is_pay;


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * This status belongs to one order entry and is separate from the outer OrderList status;
         * setting one does not change the other.
         */
        private int status;

        //合约机状态
        private String Sainscode;

        private String online_sign;

        public String getOnline_sign() {
            return online_sign;
        }

        public void setOnline_sign(String online_sign) {
            this.online_sign = online_sign;
        }

        public String getReturn_status() {
            return return_status;
        }

        public void setReturn_status(String return_status) {
            this.return_status = return_status;
        }


        private String return_status;

        /**
         * buy_evaluate and sh_evaluate are Strings, while comment_id below is an int, so unset
         * evaluation fields read null but an unset comment_id reads 0.
         */
        private String buy_evaluate;
        private String shipment;
        private String sh_evaluate;

        public String getShipment() {
            return shipment;
        }

        public void setShipment(String shipment) {
            this.shipment = shipment;
        }
        public String getBuy_evaluate() {
            return buy_evaluate;
        }

        public void setBuy_evaluate(String buy_evaluate) {
            this.buy_evaluate = buy_evaluate;
        }

        public String getInvoice_title_type() {
            return invoice_title_type;
        }

        public void setInvoice_title_type(String invoice_title_type) {
            this.invoice_title_type = invoice_title_type;
        }

        public String getInvoice_content() {
            return invoice_content;
        }

        public void setInvoice_content(String invoice_content) {
            this.invoice_content = invoice_content;
        }

        private String invoice_title_type;
        private String invoice_content;


        public String getSh_evaluate() {
            return sh_evaluate;
        }

        public void setSh_evaluate(String sh_evaluate) {
            this.sh_evaluate = sh_evaluate;
        }

        private String SaMakDate;
        private String Said;
        private String SaSaleRMB;


        private String ROW_NUMBER;

        public String getO_type() {
            return o_type;
        }

        public void setO_type(String o_type) {
            this.o_type = o_type;
        }

        /**
         * o_type is a String on each order here, as on both goods beans, whereas OrderDetail's
         * ProcessListBean uses an int o_type.
         */
        private String o_type;

        private String curStatus;

        public String getRecStatus() {
            return recStatus;
        }

        public void setRecStatus(String recStatus) {
            this.recStatus = recStatus;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        /**
         * recStatus and curStatus are separate String fields with their own accessors, so setting
         * one leaves the other unchanged.
         */
        private String recStatus;
        private String real_price;


        public String getExpress_number() {
            return express_number;
        }

        public void setExpress_number(String express_number) {
            this.express_number = express_number;
        }

        public String getExpress_company() {
            return express_company;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        private String express_company;
        private String express_number;

        /**
         * comment_id, goodsCount, expired_time and is_show_expired are ints that default to 0.
         * goodsCount is stored separately from goodsList and is not updated when goodsList
         * changes.
         */
        private int comment_id;
        private int goodsCount;
        private int expired_time;
        private int is_show_expired;

        public int getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(int expired_time) {
            this.expired_time = expired_time;
        }

        public int getIs_show_expired() {
            return is_show_expired;
        }

        public void setIs_show_expired(int is_show_expired) {
            this.is_show_expired = is_show_expired;
        }

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public String getCard_num() {
            return card_num;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        private String card_num;

        /**
         * Returns the stored list itself, so edits a caller makes to it affect this entry.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }
        /**
         * Elements are the top-level com.dorrivex.ssdq.bean.GoodsListBean, since no nested class
         * shadows it here. It is Serializable and keeps SaQty as a String, unlike the element type
         * of OrderDetail.DataBean's goodsList.
         */
        private List<GoodsListBean> goodsList;
        /**
         * close_status and return_status are separate Strings, and nothing links them to status or
         * curStatus.
         */
        public String getClose_status() {
            return close_status;
        }

        public void setClose_status(String close_status) {
            this.close_status = close_status;
        }

        private String close_status;

        /**
         * Only one accessor pair, getSacuName and setSacuName, exists here, unlike
         * OrderDetail.DataBean, which also has getSacuname and setSacuname over the same field.
         */
        public String getSacuName() {
            return SacuName;
        }

        /**
         * Assigns without this. because the parameter sacuName differs in case from the field
         * SacuName.
         */
        public void setSacuName(String sacuName) {
            SacuName = sacuName;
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

        private String SacuName;
        private String instype;
        private String insdesc;

        public String getReduce_card() {
            return reduce_card;
        }

        public void setReduce_card(String reduce_card) {
            this.reduce_card = reduce_card;
        }

        public String getReduce_score() {
            return reduce_score;
        }

        public void setReduce_score(String reduce_score) {
            this.reduce_score = reduce_score;
        }

        public String getReduce_money() {
            return reduce_money;
        }

        public void setReduce_money(String reduce_money) {
            this.reduce_money = reduce_money;
        }

        /**
         * The three reduce_ amounts and real_price are Strings, so totals must be computed by
         * parsing them. For example, "10.50" and "2" have to become numbers before subtracting,
         * and unset amounts are null.
         */
        private String reduce_card;
        private String reduce_score;
        private String reduce_money;


        public String getSaMakDate() {
            return SaMakDate;
        }

        /**
         * this. is required here because the parameter SaMakDate has exactly the field's name and
         * would otherwise shadow it.
         */
        public void setSaMakDate(String SaMakDate) {
            this.SaMakDate = SaMakDate;
        }

        public String getSaid() {
            return Said;
        }

        public void setSaid(String Said) {
            this.Said = Said;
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


        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }


        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        private String invoice_title;
        private String invoice_title_code;

        public String getInvoice_title_code() {
            return invoice_title_code;
        }

        public void setInvoice_title_code(String invoice_title_code) {
            this.invoice_title_code = invoice_title_code;
        }

        public String getInstype_mode() {
            return instype_mode;
        }

        public void setInstype_mode(String instype_mode) {
            this.instype_mode = instype_mode;
        }

        /**
         * instype_mode, instype and insdesc are three independent Strings, and nothing checks that
         * they agree.
         */
        private String instype_mode;

        public String getRepair_phone_number() {
            return repair_phone_number;
        }

        public void setRepair_phone_number(String repair_phone_number) {
            this.repair_phone_number = repair_phone_number;
        }

        public String getPredict_install_time() {
            return predict_install_time;
        }

        public void setPredict_install_time(String predict_install_time) {
            this.predict_install_time = predict_install_time;
        }

        private String repair_phone_number;
        private String predict_install_time;

        public String getIs_show_ins() {
            return is_show_ins;
        }

        public void setIs_show_ins(String is_show_ins) {
            this.is_show_ins = is_show_ins;
        }

        private String is_show_ins;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        private String remark;

        public String getSacuAddress() {
            return SacuAddress;
        }

        public void setSacuAddress(String sacuAddress) {
            SacuAddress = sacuAddress;
        }

        public String getSacuPhone() {
            return SacuPhone;
        }

        public void setSacuPhone(String sacuPhone) {
            SacuPhone = sacuPhone;
        }

        /**
         * SacuAddress and SacuPhone are plain Strings with no format check; their setters assign
         * without this. because the parameters differ in case.
         */
        private String SacuAddress;
        private String SacuPhone;

        //合约机安装时间
        private String Sainsdate;
        //订货时间
        private String Satkreqsdt;

        public String getSainsdate() {
            return Sainsdate;
        }

        public void setSainsdate(String sainsdate) {
            Sainsdate = sainsdate;
        }

        public String getSatkreqsdt() {
            return Satkreqsdt;
        }

        public void setSatkreqsdt(String satkreqsdt) {
            Satkreqsdt = satkreqsdt;
        }

        public String getSainscode() {
            return Sainscode;
        }

        public void setSainscode(String sainscode) {
            Sainscode = sainscode;
        }


    }
}
