/*
 * Serializable record of o_type, money, total_price, shipment, instype_mode and is_show_ins
 * strings, an address, a goods list, and card and score lists. o_type, address and goodsList have
 * setters and can be changed after loading, while everything else is read-only. ScoreListBean
 * extends CardListBean unchanged, so both lists hold entries with the same id, money, cond_price,
 * cond_price_info and end_time fields and a selection flag.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

public class YuLandd implements Serializable {

    public static class DataBean implements Serializable {

        private String o_type;
        private String money;
        /**
         * Amounts are strings, so arithmetic on money or total_price needs parsing that handles
         * null and empty text.
         */
        private String total_price;
        private String shipment;
        private String instype_mode;
        private String is_show_ins;
        private AddressBean address;
        private List<GoodsListBean> goodsList;
        private List<CardListBean> card_list;
        private List<ScoreListBean> score_list;

        public String getO_type() {
            return o_type;
        }

        public void setO_type(String o_type) {
            this.o_type = o_type;
        }

        public String getMoney() {
            return money;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getShipment() {
            return shipment;
        }

        public String getInstype_mode() {
            return instype_mode;
        }

        public String getIs_show_ins() {
            return is_show_ins;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Stores the given list reference, so later edits to that list show through this bean.
         */
        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public List<CardListBean> getCard_list() {
            return card_list;
        }

        public List<ScoreListBean> getScore_list() {
            return score_list;
        }

        /**
         * Reuses AddressListBean.DataBean's fields unchanged.
         */
        public static class AddressBean extends AddressListBean.DataBean {
        }

        public static class CardListBean implements Serializable {

            private String id;
            private String money;
            private String cond_price;
            private String cond_price_info;
            private String end_time;
            /**
             * Public boolean written directly; it starts false, and no method here changes it.
             */
            public boolean ischecked;

            public String getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public String getCond_price() {
                return cond_price;
            }

            public String getCond_price_info() {
                return cond_price_info;
            }

            public String getEnd_time() {
                return end_time;
            }
        }

        /**
         * Adds no members; only the declared type differs, and it is used for score_list.
         */
        public static class ScoreListBean extends CardListBean {
        }
    }
}
