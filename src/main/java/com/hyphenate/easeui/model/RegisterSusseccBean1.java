package com.hyphenate.easeui.model;

/**
 * The signed-in user: the same bean as the app's.
 */
public class RegisterSusseccBean1 extends com.dorrivex.ssdq.bean.RegisterSusseccBean {
}
