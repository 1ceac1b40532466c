/*
 * Orders cities by the first character of their pinyin only, so cities sharing a letter compare
 * equal; pinyin must be non-null and non-empty, or compare throws.
 */
package com.galbevex.swy.cache;

import com.galbevex.swy.mvp.bean.CityBean;

import java.util.Comparator;

/*
 * 数据对比
 */

public class CityPinyinComparator implements Comparator<CityBean> {
    @Override
    public int compare(CityBean o1, CityBean o2) {
        String pinyin1 = o1.pinyin;
        String pinyin2 = o2.pinyin;
        char firstChar1 = pinyin1.toCharArray()[0];
        String firstPinyin1 = String.valueOf(firstChar1);
        char firstChar2 = pinyin2.toCharArray()[0];
        String firstPinyin2 = String.valueOf(firstChar2);
        return firstPinyin1.compareTo(firstPinyin2);
    }
}
