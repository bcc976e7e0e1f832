/*
 * Serializable holder of three public strings: scoreCard, cashCard and money.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

public class AttachBean implements Serializable {
    public String scoreCard;
    public String cashCard;
    public String money;
}
