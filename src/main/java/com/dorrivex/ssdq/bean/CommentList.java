/*
 * Its DataBean adds nick_name to the fields it inherits from ServiceCommetList.DataBean.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class CommentList implements Serializable {

    public static class DataBean extends ServiceCommetList.DataBean {

        private String nick_name;

        public String getNick_name() {
            return nick_name;
        }
    }
}
