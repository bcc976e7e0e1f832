/*
 * Holds one address-list row in the nested DataBean: id, user_id, the uname, mobile and tel
 * strings, a postcode and address, four region codes each paired with a _name field, and an
 * is_default value, all strings with a getter and setter each; the outer class has no fields of
 * its own.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class AddressListBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field makes copies serialized before the change unreadable.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String uname;
        private String mobile;
        private String postcode;
        private String address;
        /**
         * province, district, town and community each pair with a _name field below; the setters
         * do not keep a pair in step, so changing a code leaves its name as it was.
         */
        private String province;
        private String district;
        private String town;
        private String community;
        /**
         * is_default is text, not a boolean, so it must be compared with equals; == on two equal
         * strings can still be false.
         */
        private String is_default;
        private String province_name;
        private String district_name;
        private String town_name;
        private String community_name;
        private String tel;
        /**
         * user_id is stored apart from id, and no setter links the two.
         */
        private String user_id;

        public String getId() {
            return id;
        }

        /**
         * Setters store the argument as given with no checks, so null or empty values are kept as
         * they are.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getCommunity() {
            return community;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public String getIs_default() {
            return is_default;
        }

        /**
         * Changing is_default affects only this object; no other row is cleared.
         */
        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getTown_name() {
            return town_name;
        }

        public void setTown_name(String town_name) {
            this.town_name = town_name;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
