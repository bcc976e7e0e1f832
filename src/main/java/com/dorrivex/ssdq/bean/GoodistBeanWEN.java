/*
 * Empty class: no fields or methods, so instances carry no data.
 */
package com.dorrivex.ssdq.bean;

public class GoodistBeanWEN {

}
