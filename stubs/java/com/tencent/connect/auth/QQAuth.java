// Stand-in for the Tencent QQ SDK's QQAuth class (the app only declares a field of it).
package com.tencent.connect.auth;

public class QQAuth {
}
