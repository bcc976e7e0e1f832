/*
 * Holds scoreCard and code strings in a DataBean; both read null until filled, and nothing here
 * can change them.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class JfenBean implements Serializable {

    public static class DataBean implements Serializable {

        private String scoreCard;
        private String code;

        public String getScoreCard() {
            return scoreCard;
        }

        public String getCode() {
            return code;
        }
    }
}
