package com.dorrivex.ssdq.bean;

/**
 * The allServiceDetail answer, shaped as ServiceDetailbean.
 */
public class ServiceDetail extends ServiceDetailbean {
}
