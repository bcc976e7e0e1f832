/*
 * Holds images, anonymous, reason, comment, star, star1, star2 and add_time strings, each readable
 * only through its getter.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class FuWU implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * images is one string, not a list, so any split into several items happens outside this
         * class.
         */
        private String images;
        private String anonymous;
        private String reason;
        private String comment;
        /**
         * The star values are strings; compare them as numbers only after parsing.
         */
        private String star;
        private String star1;
        private String star2;
        private String add_time;

        public String getImages() {
            return images;
        }

        public String getAnonymous() {
            return anonymous;
        }

        public String getReason() {
            return reason;
        }

        public String getComment() {
            return comment;
        }

        public String getStar() {
            return star;
        }

        public String getStar1() {
            return star1;
        }

        public String getStar2() {
            return star2;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
