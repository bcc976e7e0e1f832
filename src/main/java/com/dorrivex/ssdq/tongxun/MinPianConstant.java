/*
 * Fixed string keys for a business card owner's id, head image URL, nickname, company and
 * position, plus an exit-type key.
 */
package com.dorrivex.ssdq.tongxun;

public class MinPianConstant {
    public static final String cardOwnerId = "cardOwnerId";
    public static final String cardOwnerHeaderUrl = "cardOwnerHeadurl";
    public static final String cardOwnerNickname = "cardOwnerNickname";
    public static final String cardOwnerCompany = "cardOwnerCompany";
    public static final String cardOwnerPosition = "cardOwnerPosition";
    public static final String myExitType = "myExitType";


}
