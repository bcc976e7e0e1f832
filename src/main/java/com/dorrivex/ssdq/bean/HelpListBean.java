/*
 * Holds title, summary, content and add_time strings, read through getters only.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class HelpListBean implements Serializable {

    public static class DataBean implements Serializable {

        private String title;
        private String summary;
        private String content;
        /**
         * add_time is a string, so ordering entries by time needs parsing; it reads null when
         * unset.
         */
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
