/*
 * Serializable, read-only comment entry with nickname, head, anonymous, comment, star and add_time
 * strings plus an image list.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceCommetList implements Serializable {

    public static class DataBean implements Serializable {

        private String nickname;
        private String head;
        private String anonymous;
        private String comment;
        /**
         * star is a string; numeric use needs parsing that handles null and empty text.
         */
        private String star;
        private String add_time;
        /**
         * The getter returns the stored list itself, or null when none was filled.
         */
        private List<String> imageList;

        public String getNickname() {
            return nickname;
        }

        public String getHead() {
            return head;
        }

        public String getAnonymous() {
            return anonymous;
        }

        public String getComment() {
            return comment;
        }

        public String getStar() {
            return star;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<String> getImageList() {
            return imageList;
        }
    }
}
