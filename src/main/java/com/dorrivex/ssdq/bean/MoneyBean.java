/*
 * Serializable holder whose nested DataBean exposes two read-only strings, money and code, that
 * are neither parsed nor checked.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class MoneyBean implements Serializable {

    public static class DataBean implements Serializable {

        private String money;
        private String code;

        public String getMoney() {
            return money;
        }

        public String getCode() {
            return code;
        }
    }
}
