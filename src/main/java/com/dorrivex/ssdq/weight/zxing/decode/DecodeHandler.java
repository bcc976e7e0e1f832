/*
 * An Android Handler subclass that adds no fields or overrides.
 */
package com.dorrivex.ssdq.weight.zxing.decode;

import android.os.Handler;

public class DecodeHandler extends Handler {
}
