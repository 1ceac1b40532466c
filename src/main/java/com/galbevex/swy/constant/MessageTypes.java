/*
 * String codes for message types. Interface fields are implicitly public, static and final, and
 * string literals are inlined where they are used. Each constant name repeats its code. The
 * separators inside codes such as "41-1", "5_5" and "27_9" are part of the string value, so "5_5"
 * and "5-5" are different codes.
 */
package com.galbevex.swy.constant;

public interface MessageTypes {
    String TYPE_29 = "29";
    String TYPE_30 = "30";
    String TYPE_31 = "31";
    String TYPE_32 = "32";
    String TYPE_33 = "33";
    String TYPE_34 = "34";
    String TYPE_35 = "35";
    String TYPE_36 = "36";
    String TYPE_38 = "38";
    String TYPE_39 = "39";
    String TYPE_40 = "40";
    String TYPE_41 = "41";
    /**
     * The hyphen here and the underscores in TYPE_5_5 and TYPE_27_9 are literal characters of the
     * codes, not a naming style.
     */
    String TYPE_41_1 = "41-1";
    String TYPE_42 = "42";
    String TYPE_43 = "43";
    String TYPE_44 = "44";
    String TYPE_45 = "45";
    String TYPE_46 = "46";
    String TYPE_47 = "47";
    String TYPE_48 = "48";
    String TYPE_49 = "49";
    String TYPE_50 = "50";
    String TYPE_51 = "51";
    String TYPE_52 = "52";
    String TYPE_53 = "53";
    String TYPE_54 = "54";
    /**
     * Declaration order is not numeric order, and nothing in this interface depends on the order
     * because each constant is read by name.
     */
    String TYPE_1 = "1";
    String TYPE_55 = "55";
    String TYPE_2 = "2";
    String TYPE_56 = "56";
    String TYPE_5 = "5";
    String TYPE_57 = "57";
    String TYPE_5_5 = "5_5";
    String TYPE_58 = "58";
    String TYPE_6 = "6";
    String TYPE_59 = "59";
    String TYPE_7 = "7";
    String TYPE_60 = "60";
    String TYPE_8 = "8";
    String TYPE_61 = "61";
    String TYPE_9 = "9";
    String TYPE_62 = "62";
    String TYPE_10 = "10";
    String TYPE_63 = "63";
    String TYPE_11 = "11";
    String TYPE_64 = "64";

    String TYPE_12 = "12";
    String TYPE_13 = "13";
    String TYPE_14 = "14";
    String TYPE_15 = "15";
    String TYPE_16 = "16";
    String TYPE_17 = "17";
    String TYPE_18 = "18";
    String TYPE_19 = "19";
    String TYPE_22 = "22";
    String TYPE_23 = "23";
    String TYPE_24 = "24";




    String TYPE_25 = "25";
    String TYPE_26 = "26";
    String TYPE_27 = "27";
    String TYPE_27_9 = "27_9";
    String TYPE_28 = "28";
}
