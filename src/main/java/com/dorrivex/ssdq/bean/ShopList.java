/*
 * Serializable, read-only store entry with id, name, address, distance, tel and pic strings;
 * ShopDetailBean's DataBean extends it unchanged.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class ShopList implements Serializable {

    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String address;
        /**
         * distance is a string, so text order differs from numeric order: "10" sorts before "9"
         * unless it is parsed first.
         */
        private String distance;
        private String tel;
        private String pic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getTel() {
            return tel;
        }

        public String getPic() {
            return pic;
        }
    }
}
