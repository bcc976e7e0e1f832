/*
 * Serializable, read-only detail record: id, name, image, tips and content strings, a list of
 * ServiceCommetList comment entries, and a list of InputFieldsListBean descriptors.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class TeseDeTail implements Serializable {

    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String image;
        private String tips;
        private String content;
        /**
         * Reuses ServiceCommetList.DataBean, so comments here have the same shape as in that list.
         */
        private List<ServiceCommetList.DataBean> commentList;
        /**
         * Each descriptor gives key, name, type and placeholder strings; nothing here checks or
         * limits the type values.
         */
        private List<InputFieldsListBean> input_fields_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getTips() {
            return tips;
        }

        public String getContent() {
            return content;
        }

        public List<ServiceCommetList.DataBean> getCommentList() {
            return commentList;
        }

        public List<InputFieldsListBean> getInput_fields_list() {
            return input_fields_list;
        }

        /**
         * Read-only: no constructor or setter assigns its four strings.
         */
        public static class InputFieldsListBean implements Serializable {

            private String key;
            private String name;
            private String type;
            private String placeholder;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getPlaceholder() {
                return placeholder;
            }
        }
    }
}
