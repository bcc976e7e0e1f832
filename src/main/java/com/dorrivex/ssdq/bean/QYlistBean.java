/*
 * Serializable list entry that reuses SingleGID's TypeListBean for its type_list and adds a count
 * string and a selection flag. Unlike SingleGID.DataBean it has setters, so entries can be built
 * or edited in code; gname_id has a setter but no getter.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class QYlistBean implements Serializable {

    public static class DataBean implements Serializable {

        private String gname_id;
        private String gname_desc;
        private String thumb;
        private String title;
        private String count;
        /**
         * Holds the same element type as SingleGID.DataBean's list, so a list can move between the
         * two beans without conversion.
         */
        private List<SingleGID.DataBean.TypeListBean> type_list;
        /**
         * Public boolean read and written directly rather than through accessors; it starts false.
         */
        public boolean ischeck;

        public void setGname_id(String gname_id) {
            this.gname_id = gname_id;
        }

        public String getGname_desc() {
            return gname_desc;
        }

        public void setGname_desc(String gname_desc) {
            this.gname_desc = gname_desc;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<SingleGID.DataBean.TypeListBean> getType_list() {
            return type_list;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through this
         * bean.
         */
        public void setType_list(List<SingleGID.DataBean.TypeListBean> type_list) {
            this.type_list = type_list;
        }
    }
}
