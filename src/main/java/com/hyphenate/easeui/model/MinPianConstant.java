/*
 * Holds string keys for a card owner's id, nickname, avatar, company and position, plus an
 * exit-type key; cardOwnerHeaderUrl's value is spelled "cardOwnerHeadurl".
 */
package com.hyphenate.easeui.model;

public class MinPianConstant {

    public static final String myExitType = "myExitType";
    /**拥有者Id*/
    public static final String cardOwnerId = "cardOwnerId";
    /**拥有者昵称*/
    public static final String cardOwnerNickname = "cardOwnerNickname";
    /**拥有者头像*/
    public static final String cardOwnerHeaderUrl = "cardOwnerHeadurl";
    /**拥有者所属公司*/
    public static final String cardOwnerCompany = "cardOwnerCompany";
    /**拥有者职位*/
    public static final String cardOwnerPosition = "cardOwnerPosition";

}
