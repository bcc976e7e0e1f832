/*
 * Holds one goods row as a mutable, Serializable set of String properties, each read and written
 * only through its own getter and setter, with no checks or conversion. Every field is a String,
 * so quantities such as SaQty and prices such as Gsale_price arrive and leave as text, and any
 * arithmetic must parse them first. Unset fields stay null.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it, and instances serialized with the earlier shape then fail to
 * deserialize.
 */
public class GoodsListBean implements Serializable {
    private String o_type;

    public String getO_type() {
        return o_type;
    }

    public void setO_type(String o_type) {
        this.o_type = o_type;
    }

    /**
     * Fields such as Said and Gid start with a capital letter, while the setters below take a
     * lower-case parameter (said) and assign without this. That works only because Java names are
     * case-sensitive.
     */
    private String Said;
    private String SaQty;
    private String Sasale_price;
    private String Sagmax;
    private String gspecs2;
    private String color;
    private String ROW_NUMBER;
    private String Gid;
    private String Gdesc;
    private String Gmaxid;
    private String num;
    private String Gminid;
    private String Gadd_Date;
    private String Qm_num;
    private String Gmaxdesc;
    private String thumb;
    private String Gmiddesc;
    private String Gmindesc;
    private String Gbrand;
    private String Gbrdesc;
    private String Gsale_price;
    private String Gsellonpur;
    private String Gunit;
    private String Gspecs;

    public String getSaid() {
        return Said;
    }

    /**
     * If the parameter were renamed to Said, it would shadow the field, and this line would assign
     * the parameter to itself, leaving the field unchanged.
     */
    public void setSaid(String said) {
        Said = said;
    }

    public String getSaQty() {
        return SaQty;
    }

    public void setSaQty(String saQty) {
        SaQty = saQty;
    }

    public String getSasale_price() {
        return Sasale_price;
    }

    public void setSasale_price(String sasale_price) {
        Sasale_price = sasale_price;
    }

    public String getSagmax() {
        return Sagmax;
    }

    public void setSagmax(String sagmax) {
        Sagmax = sagmax;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getGdesc() {
        return Gdesc;
    }

    public void setGdesc(String gdesc) {
        Gdesc = gdesc;
    }

    public String getGmaxid() {
        return Gmaxid;
    }

    public void setGmaxid(String gmaxid) {
        Gmaxid = gmaxid;
    }

    public String getGmidid() {
        return Gmidid;
    }

    /**
     * Declared between its getter and setter rather than with the other fields. Java allows a
     * field anywhere in the class body, so getGmidid still reads it.
     */
    private String Gmidid;
    public void setGmidid(String gmidid) {
        Gmidid = gmidid;
    }

    public String getGminid() {
        return Gminid;
    }

    public void setGminid(String gminid) {
        Gminid = gminid;
    }

    public String getGbrand() {
        return Gbrand;
    }

    public void setGbrand(String gbrand) {
        Gbrand = gbrand;
    }

    public String getGadd_Date() {
        return Gadd_Date;
    }

    public void setGadd_Date(String gadd_Date) {
        Gadd_Date = gadd_Date;
    }

    public String getQm_num() {
        return Qm_num;
    }

    public void setQm_num(String qm_num) {
        Qm_num = qm_num;
    }

    public String getGmaxdesc() {
        return Gmaxdesc;
    }

    public void setGmaxdesc(String gmaxdesc) {
        Gmaxdesc = gmaxdesc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getGmiddesc() {
        return Gmiddesc;
    }

    public void setGmiddesc(String gmiddesc) {
        Gmiddesc = gmiddesc;
    }

    public String getGmindesc() {
        return Gmindesc;
    }

    public void setGmindesc(String gmindesc) {
        Gmindesc = gmindesc;
    }

    public String getGbrdesc() {
        return Gbrdesc;
    }

    public void setGbrdesc(String gbrdesc) {
        Gbrdesc = gbrdesc;
    }

    public String getGsale_price() {
        return Gsale_price;
    }

    public void setGsale_price(String gsale_price) {
        Gsale_price = gsale_price;
    }

    public String getGsellonpur() {
        return Gsellonpur;
    }

    public void setGsellonpur(String gsellonpur) {
        Gsellonpur = gsellonpur;
    }

    public String getGunit() {
        return Gunit;
    }

    public void setGunit(String gunit) {
        Gunit = gunit;
    }

    public String getGspecs() {
        return Gspecs;
    }

    public void setGspecs(String gspecs) {
        Gspecs = gspecs;
    }

    /**
     * The getter and setter keep the field's upper-case name, which gives getROW_NUMBER rather
     * than a camel-case accessor.
     */
    public String getROW_NUMBER() {
        return ROW_NUMBER;
    }

    public void setROW_NUMBER(String ROW_NUMBER) {
        this.ROW_NUMBER = ROW_NUMBER;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * gspecs2 and Gspecs are separate fields despite their similar names, so setting one leaves
     * the other unchanged.
     */
    public String getGspecs2() {
        return gspecs2;
    }

    public void setGspecs2(String gspecs2) {
        this.gspecs2 = gspecs2;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
