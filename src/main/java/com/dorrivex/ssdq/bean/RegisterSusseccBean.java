/*
 * Serializable user record with id, user_id, token, name, huanxin and huanxin_pwd strings. id,
 * user_id and token have setters and can be replaced after loading, while name, huanxin and
 * huanxin_pwd are read-only.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class RegisterSusseccBean implements Serializable {

    public static class DataBean implements Serializable {

        private String id;
        private String user_id;
        private String token;
        private String name;
        private String huanxin;
        private String huanxin_pwd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getToken() {
            return token;
        }

        /**
         * Replaces the token in this object only; any other copy, such as one already serialized,
         * keeps the old value.
         */
        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public String getHuanxin() {
            return huanxin;
        }

        public String getHuanxin_pwd() {
            return huanxin_pwd;
        }
    }
}
