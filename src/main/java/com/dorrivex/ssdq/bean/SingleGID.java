/*
 * Serializable, read-only item with gname_id, gname_desc, thumb, title and a list of TypeListBean
 * options; QYlistBean reuses TypeListBean for its own type_list.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class SingleGID implements Serializable {

    public static class DataBean implements Serializable {

        private String gname_id;
        private String gname_desc;
        private String thumb;
        private String title;
        private List<TypeListBean> type_list;

        public String getGname_id() {
            return gname_id;
        }

        public String getGname_desc() {
            return gname_desc;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public List<TypeListBean> getType_list() {
            return type_list;
        }

        public static class TypeListBean implements Serializable {

            private String key;
            private String value;
            /**
             * Each option has a key, a value and a subSpec string list that is null when not
             * filled.
             */
            private List<String> subSpec;
            /**
             * Public flag set directly by callers; it is the only writable member of an option and
             * starts false.
             */
            public boolean ischecked;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public List<String> getSubSpec() {
                return subSpec;
            }
        }
    }
}
