/*
 * Holds one profile record: m_id, o_type, username, m_name, head, m_sex, phone, age, province,
 * city, two remark names and an int is_friend.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class FriendsInfo implements Serializable {

    public static class DataBean implements Serializable {

        private String m_id;
        private String o_type;
        private String username;
        private String m_name;
        private String head;
        private String m_sex;
        private String phone;
        /**
         * age is a string, so it can hold any text and must be parsed before use as a number.
         */
        private String age;
        private String province;
        private String city;
        /**
         * remark_name is the only field with a setter, so it alone can change in place after
         * loading.
         */
        private String remark_name;
        /**
         * my_remark_name is a separate field; setRemark_name does not touch it.
         */
        private String my_remark_name;
        /**
         * An int rather than a boolean; it reads 0 when unset.
         */
        private int is_friend;

        public String getM_id() {
            return m_id;
        }

        public String getO_type() {
            return o_type;
        }

        public String getUsername() {
            return username;
        }

        public String getM_name() {
            return m_name;
        }

        public String getHead() {
            return head;
        }

        public String getM_sex() {
            return m_sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getAge() {
            return age;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public String getMy_remark_name() {
            return my_remark_name;
        }

        public int getIs_friend() {
            return is_friend;
        }
    }
}
