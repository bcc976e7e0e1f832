/*
 * A Thread subclass with no overrides, so starting it runs nothing.
 */
package com.dorrivex.ssdq.weight.zxing.decode;

public class DecodeThread extends Thread {
}
