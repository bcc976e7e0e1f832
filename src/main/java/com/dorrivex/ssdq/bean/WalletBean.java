/*
 * Serializable, read-only holder of money, scoreCard and cashCard strings; each is null when never
 * filled, and numeric use needs parsing.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class WalletBean implements Serializable {

    public static class DataBean implements Serializable {

        private String money;
        private String scoreCard;
        private String cashCard;

        public String getMoney() {
            return money;
        }

        public String getScoreCard() {
            return scoreCard;
        }

        public String getCashCard() {
            return cashCard;
        }
    }
}
