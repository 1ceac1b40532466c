/*
 * Checks that pinyin conversion, once initialized with the city dictionary from CityDataCache,
 * gives city readings for polyphonic characters, and that CityPinyinComparator orders cities by
 * initial only. city() builds a CityBean from the name's pinyin joined with no separator.
 */
package com.galbevex.swy.cache;

import com.galbevex.swy.mvp.bean.CityBean;
import com.github.promeg.pinyinhelper.Pinyin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The city list's order: pinyin with the city dictionary's readings, sorted by initial only. */
@RunWith(RobolectricTestRunner.class)
public class CityPinyinTest {

    private static CityBean city(String name) {
        CityBean city = new CityBean(Pinyin.toPinyin(name, ""));
        city.areaName = name;
        return city;
    }

    @Test
    public void polyphonicCityNamesReadAsCitiesAndSortByInitialKeepingServerOrder() {
        // Initialization has to come first so that the readings asserted below come from the city
        // dictionary.
        Pinyin.init(Pinyin.newConfig().with(CityDataCache.getInstance(RuntimeEnvironment.getApplication())));
        assertEquals("CHANGSHASHI", Pinyin.toPinyin("长沙市", ""));
        assertEquals("CHONGQINGSHI", Pinyin.toPinyin("重庆市", ""));
        assertEquals("XIAMENSHI", Pinyin.toPinyin("厦门市", ""));
        assertEquals("LUANSHI", Pinyin.toPinyin("六安市", ""));
        assertEquals("B", city("蚌埠市").getSection());

        List<CityBean> cities = new ArrayList<>();
        for (String name : new String[]{"重庆市", "上海市", "北京市", "长沙市", "安庆市", "常州市", "厦门市"}) {
            cities.add(city(name));
        }
        Collections.sort(cities, new CityPinyinComparator());
        List<String> order = new ArrayList<>();
        for (CityBean city : cities) {
            order.add(city.areaName);
        }
        // Collections.sort is stable, so inside C 重庆市 (CHONGQING) stays ahead of 长沙市 (CHANGSHA) as
        // in the input, although CHA sorts before CHO; likewise 上海市 stays before 厦门市 under S.
        assertEquals("[安庆市, 北京市, 重庆市, 长沙市, 常州市, 上海市, 厦门市]", order.toString());
    }
}
