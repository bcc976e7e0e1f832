package com.dorrivex.ssdq.bean;

/**
 * The default address: a row of the address list.
 */
public class DefautAdress extends AddressListBean {
}
