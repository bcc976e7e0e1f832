// Stand-in for the Tencent QQ SDK's Tencent class (the app only declares a field of it).
package com.tencent.tauth;

public class Tencent {
}
