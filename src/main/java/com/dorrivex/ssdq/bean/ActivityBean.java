/*
 * Keeps the act_list, act1, act2 and act3 strings in a nested DataBean that exposes only getters;
 * each reads null until filled, and the outer class has no fields.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable {

    public static class DataBean implements Serializable {

        private String act_list;
        private String act1;
        private String act2;
        private String act3;

        public String getAct_list() {
            return act_list;
        }

        public String getAct1() {
            return act1;
        }

        public String getAct2() {
            return act2;
        }

        public String getAct3() {
            return act3;
        }
    }
}
