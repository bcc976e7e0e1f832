/*
 * Serializable, read-only user profile with m_name, m_sex, age, phone, head, head_photo, card_num
 * and member_level strings.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    public static class DataBean implements Serializable {

        private String m_name;
        private String m_sex;
        /**
         * age and member_level are strings, so numeric use needs parsing that handles null and
         * empty text.
         */
        private String age;
        private String phone;
        /**
         * head and head_photo are separate fields with separate getters; nothing here links them
         * or falls back from one to the other.
         */
        private String head;
        private String head_photo;
        private String card_num;
        private String member_level;

        public String getM_name() {
            return m_name;
        }

        public String getM_sex() {
            return m_sex;
        }

        public String getAge() {
            return age;
        }

        public String getPhone() {
            return phone;
        }

        public String getHead() {
            return head;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public String getCard_num() {
            return card_num;
        }

        public String getMember_level() {
            return member_level;
        }
    }
}
