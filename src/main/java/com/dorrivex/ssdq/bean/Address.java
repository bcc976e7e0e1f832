/*
 * Serializable record of one address and its contact numbers; every field, is_default and add_time
 * included, is a public String with no checks.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class Address implements Serializable {

	public String id;
	public String user_id;
	public String uname;
	public String province;
	public String city;
	public String district;
	public String address;
	public String tel;
	public String tel_1;
	public String tel_2;
	public String mobile;
	public String postcode;
	public String add_time;
	public String is_default;

}
