/*
 * Checks the review list opened with a spu id, covering its request body and the shown count,
 * score, masked names and seller reply. It also checks the thanks screen, whose recommendation
 * request goes out as a query string. Every test logs in first.
 */
package com.galbevex.swy.ui.evaluate;

import android.app.Activity;
import android.content.Intent;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A goods' reviews as the goods detail opens them, and the thanks screen after a review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class EvaluateListActivityTest {

    @Before
    public void setUp() {
        Screens.login();
    }

    @Test
    public void showsTheCountScoreAndEachReviewWithTheSellersReply() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateListActivity.class);
        intent.putExtra("spuId", "3003");
        Activity activity = Robolectric.buildActivity(EvaluateListActivity.class, intent).setup().get();
        Screens.settle();
        // Size is sent as the string "10" and current as a number; goodsType 1 is added, although
        // the intent carries only spuId.
        assertEquals("{\"current\":1,\"size\":\"10\",\"spuId\":\"3003\",\"goodsType\":1}",
                DebugApp.BACKEND.last("/goods/app/goodsEvaluate/api/evaluate/queryGoodsEvaluateListBySpuId").body);
        // Whitespace runs, en spaces and no-break spaces collapse into single spaces, so a label
        // and its value match as "评价总数 2" however the layout spaces them.
        String shown = Screens.texts(activity).replaceAll("[\\s\\u2002\\u00a0]+", " ");
        for (String part : new String[]{"评价总数 2", "商品评分 4.8", "王**", "纸质柔软，包装结实，物流也很快。", "感谢您的支持，欢迎再次光临！", "李**"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
    }

    @Test
    public void theThanksScreenListsGoodsStillToReview() {
        // Started with no extras; it loads page 1 of 10 on its own.
        Activity activity = Robolectric.buildActivity(EvaluateWinActivity.class).setup().get();
        Screens.settle();
        assertEquals("current=1&size=10", DebugApp.BACKEND.last("/order/appOrder/app/api/queryOrderGoodsEvalRecommendList").query);
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("山东烟台大樱桃 1斤") && shown.contains("农夫山泉 550ml*24瓶"));
    }
}
