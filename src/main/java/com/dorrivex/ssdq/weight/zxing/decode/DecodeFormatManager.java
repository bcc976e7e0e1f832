/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorrivex.ssdq.weight.zxing.decode;

public class DecodeFormatManager {
}
