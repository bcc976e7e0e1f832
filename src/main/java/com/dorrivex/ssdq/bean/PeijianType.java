/*
 * Serializable holder whose nested DataBean exposes one read-only product_model string.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class PeijianType implements Serializable {

    public static class DataBean implements Serializable {

        private String product_model;

        public String getProduct_model() {
            return product_model;
        }
    }
}
