/*
 * An Android Handler subclass that defines no fields or methods.
 */
package com.dorrivex.ssdq.weight.zxing.utils;

import android.os.Handler;

public class CaptureActivityHandler extends Handler {
}
