/*
 * Serializable holder pairing an openid string with a RegisterSusseccBean.DataBean user record;
 * either getter returns null if its field was never filled.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class QwBean implements Serializable {

    public static class DataBean implements Serializable {

        private String openid;
        private RegisterSusseccBean.DataBean user;

        public String getOpenid() {
            return openid;
        }

        public RegisterSusseccBean.DataBean getUser() {
            return user;
        }
    }
}
