/*
 * Serializable, read-only tree: a DataBean with status, address, requirement and service_date
 * strings holds a list of ProcessListBean steps, and each step can carry install, send and repair
 * person records. All three person types share RepairPersonBean's name, phone, sign and head
 * fields, because InstallPersonBean and SendPersonBean extend it without adding anything.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailbean implements Serializable {

    public static class DataBean implements Serializable {

        private String status;
        private String addr_name;
        private String addr_phone;
        private String addr_address;
        private String requirement;
        private String service_date;
        /**
         * Null when no steps were filled, so iterating it needs a null check first.
         */
        private List<ProcessListBean> processList;

        public String getStatus() {
            return status;
        }

        public String getAddr_name() {
            return addr_name;
        }

        public String getAddr_phone() {
            return addr_phone;
        }

        public String getAddr_address() {
            return addr_address;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getService_date() {
            return service_date;
        }

        public List<ProcessListBean> getProcessList() {
            return processList;
        }

        public static class ProcessListBean implements Serializable {

            private String process_time;
            private String process_info;
            private String operator;
            /**
             * Each step has three separate person slots, and each one is null unless filled.
             */
            private InstallPersonBean install_person;
            private SendPersonBean send_person;
            private RepairPersonBean repair_person;

            public String getProcess_time() {
                return process_time;
            }

            public String getProcess_info() {
                return process_info;
            }

            public String getOperator() {
                return operator;
            }

            public InstallPersonBean getInstall_person() {
                return install_person;
            }

            public SendPersonBean getSend_person() {
                return send_person;
            }

            public RepairPersonBean getRepair_person() {
                return repair_person;
            }

            /**
             * Base type for all three person slots; its fields are private, so subclasses read
             * them only through these getters.
             */
            public static class RepairPersonBean implements Serializable {

                private String name;
                private String phone;
                private String sign;
                private String head;

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getSign() {
                    return sign;
                }

                public String getHead() {
                    return head;
                }
            }

            /**
             * Adds no members, so it holds exactly RepairPersonBean's fields; only the declared
             * type differs.
             */
            public static class InstallPersonBean extends RepairPersonBean {
            }

            /**
             * Like InstallPersonBean, it adds nothing to RepairPersonBean.
             */
            public static class SendPersonBean extends RepairPersonBean {
            }

            /**
             * Declares no fields and is not the type of any field in this class.
             */
            public static class MoneyInfoBean implements Serializable {
            }
        }
    }
}
