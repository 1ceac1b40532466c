/*
 * Serializable city record whose pinyin text decides which index section it is listed under.
 */
package com.galbevex.swy.mvp.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityBean implements Serializable {

    public CityBean(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Returns "#" for null or empty pinyin; otherwise an ASCII first letter gives its upper case,
     * so "hangzhou" yields "H", a first character of 最 or 热 returns the whole pinyin, and anything
     * else, like "3a", falls to "#".
     */
    public String getSection(){
        if(TextUtils.isEmpty(pinyin)){
            return "#";
        }
        String letter = pinyin.substring(0, 1);
        String regex="[a-zA-Z]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(letter);
        return matcher.matches()?letter.toUpperCase():(TextUtils.equals(letter,"最")||TextUtils.equals(letter,"热")?pinyin:"#");
    }

    /**
     * areaName : 遂昌县
     * pareaNo : 6624472
     * areaLevel : 3
     * flagHot : 0
     * pareaId : 6624472
     * areaNo : 2011040
     * areaId : 101
     * areaImg : adb90f6c00814d34b92e22ad5bff0de4
     * flagDel : 0
     * pinyin:hajfj
     */

    public int areaId;
    public String areaNo;
    public String areaName;
    public String pareaNo;
    public String flagHot;
    public String areaImg;
    public int pareaId;
    public int areaLevel;
    public String flagDel;


    public String pinyin;


}
