/*
 * Plain serializable data for a friend list, with no behaviour of its own: the outer class carries
 * no members, DataBean holds a List of FriendBean, and each FriendBean stores text fields and one
 * boolean flag. Callers write the fields directly or through the setters, and nothing here checks
 * or converts a value.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;
import java.util.List;

public class FriendsBean implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Reached only through getFriend, which hands back this same list object, so a caller's
         * edits change the bean; it stays null until something assigns the field.
         */
        private List<FriendBean> friend;

        public List<FriendBean> getFriend() {
            return friend;
        }

        public static class FriendBean implements Serializable {

            public String fid;
            public String fname;
            public String fpic;
            public String ftype;
            public boolean iskefu;
            private String m_id;
            private String o_type;
            private String username;
            private String m_name;
            private String head;
            private String remark_name;

            public String getM_id() {
                return m_id;
            }

            public void setM_id(String m_id) {
                this.m_id = m_id;
            }

            public String getO_type() {
                return o_type;
            }

            public void setO_type(String o_type) {
                this.o_type = o_type;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getM_name() {
                return m_name;
            }

            public void setM_name(String m_name) {
                this.m_name = m_name;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public void setRemark_name(String remark_name) {
                this.remark_name = remark_name;
            }
        }
    }
}
