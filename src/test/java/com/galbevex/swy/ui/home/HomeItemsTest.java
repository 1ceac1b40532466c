/*
 * Calls HomeNavigator.buildHomeItems on a shuffled list of modules, each given only a type string
 * and its JSON content. It checks the row types and their order, one row's content, each row's
 * span, and the result for null input.
 */
package com.galbevex.swy.ui.home;

import com.galbevex.swy.mvp.bean.HomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How the home modules become rows: fixed module order, one row per custom area, empty modules dropped. */
@RunWith(RobolectricTestRunner.class)
public class HomeItemsTest {

    /**
     * A module with just a type and raw JSON, so only the content decides what buildHomeItems
     * makes of it.
     */
    private static HomeBean.HomeDataBean module(String type, String json) {
        HomeBean.HomeDataBean bean = new HomeBean.HomeDataBean();
        bean.moduleType = type;
        bean.jsonContent = json;
        return bean;
    }

    @Test
    public void modulesAreOrderedByTypeAndEmptyOnesAddNoRow() {
        // A three-entry array, used for both type 1 and type 10.
        String three = "[{\"title\":\"a\"},{\"title\":\"b\"},{\"title\":\"c\"}]";
        List<HomeBean.HomeDataBean> modules = new ArrayList<>(Arrays.asList(
                module("3", "[]"),
                module("1", three),
                module("5", "[{\"indexSetDetailsList\":[]},{\"indexSetDetailsList\":[]}]"),
                module("4", "[{\"title\":\"每日签到\"}]"),
                module("6", "{\"classType\":2,\"values\":[]}"),
                module("10", three),
                module("9", "{\"bannerModuleList\":[]}"),
                module("8", "[]"),
                module("2", "{\"bannerModuleList\":[]}"),
                module("3", "[{\"title\":\"年货节\"}]")));
        List<HomeBean> rows = HomeNavigator.buildHomeItems(modules, new HomePresenter(), RuntimeEnvironment.getApplication());
        List<Integer> types = new ArrayList<>();
        for (HomeBean row : rows) types.add(row.itemType);
        // Ten modules give seven rows. The empty type-3 module adds none, while the filled type-3
        // module, listed last, becomes the final ADMENT row. The custom-area module yields two
        // SPECIAL rows.
        assertEquals(Arrays.asList(HomeBean.BUTTON, HomeBean.NOTIFY, HomeBean.PORCELAIN_NEW, HomeBean.HRH,
                HomeBean.SPECIAL, HomeBean.SPECIAL, HomeBean.ADMENT), types);
        assertEquals("年货节", rows.get(6).advertAreaList.get(0).title);
        assertEquals(2, rows.get(4).customAreaGoodsVoList.size());
        // Every row spans 5.
        for (HomeBean row : rows) assertEquals(5, row.spanSize);
        // Null modules, presenter and context give an empty list rather than an exception.
        assertTrue(HomeNavigator.buildHomeItems(null, null, null).isEmpty());
    }
}
