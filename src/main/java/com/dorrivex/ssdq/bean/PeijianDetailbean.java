/*
 * Describes a detail record in the same envelope shape as the list bean: status, info and time
 * wrap a single DataBean. That DataBean carries text fields, an int status and a list of
 * ProcessListBean steps. The money and person fields of each step are typed to nested classes of
 * ServiceDetailbean, so the accessors of a step return those types. Every accessor only stores or
 * returns a reference, and no member depends on another.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class PeijianDetailbean implements Serializable {

    /**
     * status and time are primitive ints, so a missing value reads as 0.
     */
    private int status;
    private String info;
    /**
     * data stays null until setData is called, so guard getData() before reading fields of the
     * record.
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
     * Holds one step of the record. Because it implements Serializable, Java serialization of a
     * step also needs the ServiceDetailbean types held in its fields to be serializable at
     * runtime.
     */
    public static class ProcessListBean implements Serializable {
        /**
         * operator, process_time and process_info are kept as raw strings; no date parsing or
         * formatting happens here.
         */
        private String operator;
        private String process_time;
        private String process_info;
        /**
         * o_type is an int that defaults to 0 when unset, and any value is accepted.
         */
        private int o_type;
        /**
         * These four fields borrow ServiceDetailbean's nested types, so renaming or reshaping
         * those classes changes the getters and setters below.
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

        /**
         * Returns the ServiceDetailbean money type that was stored, or null if the step carried
         * none.
         */
        public ServiceDetailbean.DataBean.ProcessListBean.MoneyInfoBean getMoney_info() {
            return money_info;
        }

        public void setMoney_info(ServiceDetailbean.DataBean.ProcessListBean.MoneyInfoBean money_info) {
            this.money_info = money_info;
        }

        /**
         * The three person getters return the ServiceDetailbean types, not the same-named classes
         * nested in this one.
         */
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

        /**
         * Holds eid, name, head, phone and sign as Strings, each null until set.
         */
        public static class SendPersonBean {
            private String eid;
            private String name;
            private String head;
            private String phone;
            private String sign;

            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }

        /**
         * Has the same five String fields as SendPersonBean and RepairPersonBean. The three
         * classes share no supertype, so code that handles them must treat each type separately.
         */
        public static class InstallPersonBean {
            private String eid;
            private String name;
            private String head;
            private String phone;
            private String sign;

            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }

        /**
         * Repeats the five-field person shape; a field added to one of the person classes is not
         * reflected in the others.
         */
        public static class RepairPersonBean {
            private String eid;
            private String name;
            private String head;
            private String phone;
            private String sign;

            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }

        /**
         * Holds two amount/flag pairs. The amounts are Strings that need parsing before any
         * arithmetic, and the flags are ints that default to 0.
         */
        public static class MoneyInfoBean {
            private String earn_money;
            /**
             * earn_is_pay is paired with earn_money and tail_is_pay with tail_money, but nothing
             * links them in code; a caller must set each pair consistently.
             */
            private int earn_is_pay;
            private String tail_money;
            private int tail_is_pay;

            public int getEarn_is_pay() {
                return earn_is_pay;
            }

            public void setEarn_is_pay(int earn_is_pay) {
                this.earn_is_pay = earn_is_pay;
            }

            public String getEarn_money() {
                return earn_money;
            }

            public void setEarn_money(String earn_money) {
                this.earn_money = earn_money;
            }

            public int getTail_is_pay() {
                return tail_is_pay;
            }

            public void setTail_is_pay(int tail_is_pay) {
                this.tail_is_pay = tail_is_pay;
            }

            public String getTail_money() {
                return tail_money;
            }

            public void setTail_money(String tail_money) {
                this.tail_money = tail_money;
            }
        }
    }

    /**
     * Shares most field names with PeijianList.DataBean, but here status is an int, m_id is absent
     * and processList is present, so copying between the two needs field-by-field mapping.
     */
    public static class DataBean implements Serializable {

        /**
         * The capitalised names, such as Demand_id and P_brand, are kept as declared, and their
         * accessors use the same casing.
         */
        private String Demand_id;
        private String Demand_num;
        private String Product_model;
        private String Part_name;
        private String Demand_status;
        private String P_brand;
        private String Machine_Name;
        private String Make_date;
        private String required_time;
        private String pic_address;
        /**
         * Demand_price, apay_money, dj_money and dj_percent are all Strings. A derived amount such
         * as deposit times percent must be computed by the caller after parsing, and a null or
         * non-numeric value fails there.
         */
        private String Demand_price;
        private String cuname;
        private String cuphone;
        private String pick_shid;
        private String apay_money;
        private String dj_money;
        private String dj_percent;
        private String request;
        private String hot_line;
        /**
         * status is an int defaulting to 0, unlike the String status of the list item.
         */
        private int status;
        /**
         * processList is null until set, so iterate it only after a null check.
         */
        private List<ProcessListBean> processList;

        public String getRequired_time() {
            return required_time;
        }

        public void setRequired_time(String required_time) {
            this.required_time = required_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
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

        public String getCuname() {
            return cuname;
        }

        public void setCuname(String cuname) {
            this.cuname = cuname;
        }

        public String getCuphone() {
            return cuphone;
        }

        public void setCuphone(String cuphone) {
            this.cuphone = cuphone;
        }

        /**
         * Declared to return Object although the field and setter use String. Callers get a String
         * at runtime but must cast it to call String methods.
         */
        public Object getPick_shid() {
            return pick_shid;
        }

        public void setPick_shid(String pick_shid) {
            this.pick_shid = pick_shid;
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

        /**
         * Returns the stored list reference itself, so adding or removing steps through it changes
         * this bean.
         */
        public List<ProcessListBean> getProcessList() {
            return processList;
        }

        public void setProcessList(List<ProcessListBean> processList) {
            this.processList = processList;
        }

    }
}
