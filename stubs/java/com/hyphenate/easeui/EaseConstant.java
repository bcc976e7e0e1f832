// Stand-in for the EaseUI library's constants class (the app's tongxun/Constant extends it and uses none of its keys).
package com.hyphenate.easeui;

public class EaseConstant {
}
