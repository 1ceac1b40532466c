/*
 * Checks the two location screens against region data from the test backend. ECityActivity walks
 * through province, city and district, loading each level with a pAreaNo query for the chosen
 * parent, and returns the picked path as its result. AllCityActivity lists cities under pinyin
 * initials, below the recent and hot sections. Each later level is fed with respond() just before
 * the tap that requests it.
 */
package com.galbevex.swy.ui.city;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The region picker and the city list, on the areas the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CityTest {

    /**
     * One area endpoint serves every level; only the pAreaNo query tells the levels apart.
     */
    private static final String AREAS = "/admin/sysGlobalArea/getAreaListByPNo";

    /**
     * Advances the clock 250 ms, then clicks the row at a child index, so only rows already laid
     * out can be tapped.
     */
    private static void tapRow(Activity activity, int listId, int position) {
        Screens.wait(Duration.ofMillis(250));
        RecyclerView list = activity.findViewById(listId);
        list.getChildAt(position).performClick();
        Screens.settle();
    }

    /**
     * Builds a success response from name and number pairs: areas("芙蓉区", "430102") gives data
     * [{"areaName":"芙蓉区","areaNo":"430102","flagHot":"0"}]. An odd number of arguments throws at
     * nameAndNo[i + 1].
     */
    private static String areas(String... nameAndNo) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < nameAndNo.length; i += 2) {
            data.append(i == 0 ? "" : ",").append("{\"areaName\":\"").append(nameAndNo[i])
                    .append("\",\"areaNo\":\"").append(nameAndNo[i + 1]).append("\",\"flagHot\":\"0\"}");
        }
        return "{\"code\":0,\"msg\":\"成功\",\"data\":[" + data + "]}";
    }

    @Test
    public void provinceCityAndDistrictAreChosenInTurn() {
        Activity picker = Robolectric.buildActivity(ECityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ECityActivity.class)).setup().get();
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last(AREAS).query.contains("pAreaNo=0"));
        assertTrue(Screens.texts(picker).contains("湖南省"));

        DebugApp.BACKEND.respond(AREAS, 200, areas("长沙市", "430100", "株洲市", "430200"));
        tapRow(picker, R.id.cityone_recycler, 0);
        // Row 0 of the first list is 湖南省, so the next query asks for its children with
        // pAreaNo=430000.
        assertTrue(DebugApp.BACKEND.last(AREAS).query.contains("pAreaNo=430000"));
        assertTrue(Screens.texts(picker).contains("株洲市"));

        DebugApp.BACKEND.respond(AREAS, 200, areas("芙蓉区", "430102", "岳麓区", "430104"));
        tapRow(picker, R.id.citytwo_recycler, 0);
        assertTrue(DebugApp.BACKEND.last(AREAS).query.contains("pAreaNo=430100"));
        tapRow(picker, R.id.citythree_recycler, 1);
        // Picking 岳麓区 ends the walk with result code 2001, the joined names as city and the
        // district number as cityNo.
        assertEquals(2001, shadowOf(picker).getResultCode());
        assertEquals("湖南省长沙市岳麓区", shadowOf(picker).getResultIntent().getStringExtra("city"));
        assertEquals("430104", shadowOf(picker).getResultIntent().getStringExtra("cityNo"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void citiesAreOrderedByPinyinUnderRecentAndHotRows() {
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        Activity cities = Robolectric.buildActivity(AllCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllCityActivity.class)).setup().get();
        Screens.settle();
        String shown = Screens.texts(cities);
        int recent = shown.indexOf("最近访问"), hot = shown.indexOf("热门城市");
        String[] order = {"B", "北京市", "C", "长沙市", "G", "广州市", "H", "杭州市", "S", "上海市"};
        // Each name is searched from where the previous one was found, so a heading or city out of
        // order fails the test; the first B heading must also follow both section titles.
        int at = shown.indexOf("\nB\n");
        assertTrue(shown, recent >= 0 && hot > recent && at > hot);
        for (String name : order) {
            int next = shown.indexOf("\n" + name + "\n", at);
            assertTrue(name + " out of order in\n" + shown, next >= at);
            at = next;
        }
    }
}
