/*
 * Global string flags kept as mutable statics, both starting as "0".
 */
package com.zensavia.sdk.constant;

public class SdkConstants {
    public static String isShowIdcardClose = "0";
    public static String isUnderAgeEnterGame = "0";
}
