/*
 * Serializable entry of a re_date_new string and an int bana_num, which stays 0 when never filled.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class RepairYiJitimeList implements Serializable {

    public static class DataBean implements Serializable {

        private String re_date_new;
        private int bana_num;

        public String getRe_date_new() {
            return re_date_new;
        }

        public int getBana_num() {
            return bana_num;
        }
    }
}
