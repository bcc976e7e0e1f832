/*
 * Holds service_phone, service_num, eid, ename, head_photo and huanxin strings in a DataBean with
 * getters only.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class LianxiContact implements Serializable {

    public static class DataBean implements Serializable {

        private String service_phone;
        private String service_num;
        private String eid;
        private String ename;
        private String head_photo;
        /**
         * huanxin is kept apart from eid with no link between them, and each reads null when
         * unset.
         */
        private String huanxin;

        public String getService_phone() {
            return service_phone;
        }

        public String getService_num() {
            return service_num;
        }

        public String getEid() {
            return eid;
        }

        public String getEname() {
            return ename;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public String getHuanxin() {
            return huanxin;
        }
    }
}
