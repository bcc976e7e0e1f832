/*
 * Models an order-detail response: a status, an info message, a time and one DataBean holding the
 * order's fields. DataBean carries plain String and int properties plus two lists: goodsList of
 * its own nested GoodsListBean, and processList of ProcessListBean, whose money and person entries
 * reuse nested types declared in ServiceDetailbean. Every class here only stores and returns
 * values through getters and setters, with no validation. None of them implements Serializable,
 * unlike OrderList and the top-level GoodsListBean.
 */
package com.dorrivex.ssdq.bean;

import java.util.List;

public class OrderDetail {

    /**
     * Null until setData is called, and getData returns the field as it is, so code reading order
     * fields must check for null first.
     */
    private DataBean data;
    /**
     * status and time are ints, so they read 0 when never set, which cannot be told apart from a
     * real 0.
     */
    private int status;
    private String info;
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
     * Static, so instances need no enclosing OrderDetail; one is attached to an OrderDetail only
     * through setData.
     */
    public static class DataBean {

        private String SaSaleRMB;
        private String SacuName;
        private String Satkreqsdt;
        private String Sainsdate;
        private String Said;
        private String SaMakDate;
        private String curStatus;
        private String ROW_NUMBER;
        /**
         * expired_time and is_pay are ints, so an unset value reads as 0. Code testing is_pay
         * against 0 gets the same result whether the field was set to 0 or never set.
         */
        private int expired_time;
        private int is_pay;

        private String shipment;

        public String getShipment() {
            return shipment;
        }

        public void setShipment(String shipment) {
            this.shipment = shipment;
        }
        /**
         * install_enable is declared between the accessors of other fields; as an int, it defaults
         * to 0 when never set.
         */
        private int install_enable;

        public int getInstall_enable() {
            return install_enable;
        }

        public void setInstall_enable(int install_enable) {
            this.install_enable = install_enable;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public String getSainsdate() {
            return Sainsdate;
        }

        public void setSainsdate(String sainsdate) {
            Sainsdate = sainsdate;
        }

        /**
         * The accessors for real_price and the invoice fields come before those fields'
         * declarations further down. Java allows this, and the getters still return those fields.
         */
        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public String getInvoice_title_code() {
            return invoice_title_code;
        }

        public void setInvoice_title_code(String invoice_title_code) {
            this.invoice_title_code = invoice_title_code;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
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

        /**
         * The money amounts real_price, reduce_money, reduce_card and reduce_score are kept as
         * Strings, so any sum or comparison must parse them. Code doing that must also handle
         * null, because unset String fields stay null.
         */
        private String real_price;
        private String invoice_title;
        private String invoice_title_type;
        private String invoice_title_code;
        private String invoice_content;
        /**
         * is_show_ins is a String here while is_show_expired is an int, so the two flags are
         * tested differently: one by string comparison, the other by integer value.
         */
        private String is_show_ins;
        private String predict_install_time;
        private String repair_phone_number;
        private String instype_mode;
        private String instype;
        private String SacuPhone;
        private String SacuAddress;

        public String getSacuPhone() {
            return SacuPhone;
        }

        public void setSacuPhone(String sacuPhone) {
            SacuPhone = sacuPhone;
        }

        public String getSacuAddress() {
            return SacuAddress;
        }

        public void setSacuAddress(String sacuAddress) {
            SacuAddress = sacuAddress;
        }

        public String getReduce_money() {
            return reduce_money;
        }

        public void setReduce_money(String reduce_money) {
            this.reduce_money = reduce_money;
        }

        public String getInstype_mode() {
            return instype_mode;
        }

        public void setInstype_mode(String instype_mode) {
            this.instype_mode = instype_mode;
        }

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

        public String getIs_show_ins() {
            return is_show_ins;
        }

        public void setIs_show_ins(String is_show_ins) {
            this.is_show_ins = is_show_ins;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getInsdesc() {
            return insdesc;
        }

        public void setInsdesc(String insdesc) {
            this.insdesc = insdesc;
        }

        public String getInstype() {
            return instype;
        }

        public void setInstype(String instype) {
            this.instype = instype;
        }

        private String remark;
        private String insdesc;
        private String reduce_money;

        public int getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(int expired_time) {
            this.expired_time = expired_time;
        }


        /**
         * express_number and express_company start as null and stay so until set; both are plain
         * Strings with no format check.
         */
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

        private String express_number;
        private String express_company;

        public String getReduce_card() {
            return reduce_card;
        }

        public void setReduce_card(String reduce_card) {
            this.reduce_card = reduce_card;
        }

        private String reduce_card;

        public String getReduce_score() {
            return reduce_score;
        }

        public void setReduce_score(String reduce_score) {
            this.reduce_score = reduce_score;
        }

        private String reduce_score;

        public int getIs_show_expired() {
            return is_show_expired;
        }

        public void setIs_show_expired(int is_show_expired) {
            this.is_show_expired = is_show_expired;
        }

        private int is_show_expired;

        /**
         * goodsCount is set independently of goodsList, and nothing here keeps it equal to
         * goodsList.size(). For example, calling setGoodsList with three items leaves goodsCount
         * at whatever it held before, which is 0 if it was never set.
         */
        private int goodsCount;
        /**
         * Within DataBean, the simple name GoodsListBean resolves to the nested
         * DataBean.GoodsListBean declared below, because a member class shadows the same-named
         * class in the package. A list of the top-level bean therefore cannot be passed to
         * setGoodsList.
         */
        private List<GoodsListBean> goodsList;
        /**
         * processList elements are OrderDetail.DataBean.ProcessListBean, which is a different type
         * from ServiceDetailbean.DataBean.ProcessListBean even though its fields use that class's
         * nested types.
         */
        private List<ProcessListBean> processList;

        public String getSaSaleRMB() {
            return SaSaleRMB;
        }

        public void setSaSaleRMB(String SaSaleRMB) {
            this.SaSaleRMB = SaSaleRMB;
        }

        public String getSacuName() {
            return SacuName;
        }

        public void setSacuName(String SacuName) {
            this.SacuName = SacuName;
        }

        /**
         * getSacuname and setSacuname are a second accessor pair over the same SacuName field used
         * by getSacuName and setSacuName, so a value set through either pair is read back by both.
         * For example, setSacuname("x") makes getSacuName() return "x".
         */
        public String getSacuname() {
            return SacuName;
        }

        /**
         * Assigns without this. because the parameter Sacuname differs in case from the field
         * SacuName, so it does not shadow the field.
         */
        public void setSacuname(String Sacuname) {
            SacuName = Sacuname;
        }

        public String getSatkreqsdt() {
            return Satkreqsdt;
        }

        public void setSatkreqsdt(String Satkreqsdt) {
            this.Satkreqsdt = Satkreqsdt;
        }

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

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it are seen
         * through this DataBean.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Stores the given reference, so later changes the caller makes to that list show up here,
         * and passing null clears it.
         */
        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public List<ProcessListBean> getProcessList() {
            return processList;
        }

        public void setProcessList(List<ProcessListBean> processList) {
            this.processList = processList;
        }

        /**
         * A static nested type for one processList entry. Its o_type is an int, while both goods
         * beans keep o_type as a String.
         */
        public static class ProcessListBean {
            private String process_time;
            private String process_info;
            private String operator;
            private int o_type;
            /**
             * These four fields hold objects of types declared inside
             * ServiceDetailbean.DataBean.ProcessListBean, so renaming, moving or changing those
             * nested classes also changes what this class can hold. All four are null until their
             * setters run.
             */
            private ServiceDetailbean.DataBean.ProcessListBean.MoneyInfoBean money_info;
            private ServiceDetailbean.DataBean.ProcessListBean.RepairPersonBean repair_person;
            private ServiceDetailbean.DataBean.ProcessListBean.InstallPersonBean install_person;
            private ServiceDetailbean.DataBean.ProcessListBean.SendPersonBean send_person;

            public String getProcess_time() {
                return process_time;
            }

            public void setProcess_time(String process_time) {
                this.process_time = process_time;
            }

            public String getProcess_info() {
                return process_info;
            }

            public void setProcess_info(String process_info) {
                this.process_info = process_info;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public int getO_type() {
                return o_type;
            }

            public void setO_type(int o_type) {
                this.o_type = o_type;
            }

            public ServiceDetailbean.DataBean.ProcessListBean.MoneyInfoBean getMoney_info() {
                return money_info;
            }

            public void setMoney_info(ServiceDetailbean.DataBean.ProcessListBean.MoneyInfoBean money_info) {
                this.money_info = money_info;
            }

            public ServiceDetailbean.DataBean.ProcessListBean.RepairPersonBean getRepair_person() {
                return repair_person;
            }

            public void setRepair_person(ServiceDetailbean.DataBean.ProcessListBean.RepairPersonBean repair_person) {
                this.repair_person = repair_person;
            }

            public ServiceDetailbean.DataBean.ProcessListBean.InstallPersonBean getInstall_person() {
                return install_person;
            }

            public void setInstall_person(ServiceDetailbean.DataBean.ProcessListBean.InstallPersonBean install_person) {
                this.install_person = install_person;
            }

            public ServiceDetailbean.DataBean.ProcessListBean.SendPersonBean getSend_person() {
                return send_person;
            }

            public void setSend_person(ServiceDetailbean.DataBean.ProcessListBean.SendPersonBean send_person) {
                this.send_person = send_person;
            }
        }

        /**
         * This class is distinct from com.dorrivex.ssdq.bean.GoodsListBean: it has fewer fields,
         * keeps SaQty as an int and is not Serializable. Converting between the two means mapping
         * fields by hand.
         */
        public static class GoodsListBean {
            private String Said;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            private String color;
            /**
             * SaQty is an int here, so an unset quantity reads 0. Copying from the top-level
             * GoodsListBean, where SaQty is a String, needs a parse such as Integer.parseInt,
             * which throws NumberFormatException on non-numeric text and on null.
             */
            private int SaQty;
            private String Sasale_price;
            private String Sagmax;
            private String Gdesc;
            private String ROW_NUMBER;
            private String Gid;
            private String gspecs2;

            public String getGspecs2() {
                return gspecs2;
            }

            public void setGspecs2(String gspecs2) {
                this.gspecs2 = gspecs2;
            }

            private String o_type;
            private String thumb;

            public String getO_type() {
                return o_type;
            }

            public void setO_type(String o_type) {
                this.o_type = o_type;
            }

            public String getSaid() {
                return Said;
            }

            /**
             * this. is needed here because the parameter Said has the same name as the field and
             * shadows it; without it, the assignment would set the parameter to itself.
             */
            public void setSaid(String Said) {
                this.Said = Said;
            }

            public int getSaQty() {
                return SaQty;
            }

            public void setSaQty(int SaQty) {
                this.SaQty = SaQty;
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

            public String getGdesc() {
                return Gdesc;
            }

            public void setGdesc(String Gdesc) {
                this.Gdesc = Gdesc;
            }

            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
