/*
 * Opens the cart screen, its add-on screen and its discount dialog on a tall 360x2400 dp
 * configuration, and checks them against the backend's cart data. The add-on screen takes its
 * state only from intent extras: allPrice, num and the activity JSON under ActivityInfoVoListBean.
 * tip therefore builds those extras directly to test the tip message rules without a cart.
 */
package com.galbevex.swy.ui.shopcar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.view.MoneyTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart as a screen of its own, its add-on (凑单) screen and its discount breakdown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ShopCarActivityTest {

    /**
     * Searches depth-first, parents before children, and returns the first view with the id, or
     * null when none matches.
     */
    private static View first(View view, int id) {
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its requests go out
        // here; settle then lets their responses land before the caller reads views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void cartScreenLoadsAndOpensAddOnForAnActivity() {
        Screens.login();
        ShopCarActivity cart = open(ShopCarActivity.class, null);
        String shown = Screens.texts(cart);
        assertTrue(shown, shown.contains("鲜果旗舰店") && shown.contains("烟台红富士苹果") && shown.contains("西湖龙井250g"));

        // Select-all ticks the activity's goods, so the add-on link carries their totals: 39.9 x 2
        // + 29.5 = 109.3 over 3 pieces.
        first(cart.getWindow().getDecorView(), R.id.shopcar_allbox).performClick();
        Screens.settle();
        first(cart.getWindow().getDecorView(), R.id.item_shopcar_todo).performClick();
        Intent addon = shadowOf(cart).getNextStartedActivity();
        assertEquals(ShopCarAddonActivity.class.getName(), addon.getComponent().getClassName());
        assertEquals(109.3, addon.getDoubleExtra("allPrice", 0), 0.001);
        assertEquals(3, addon.getIntExtra("num", 0));

        ShopCarAddonActivity screen = open(ShopCarAddonActivity.class, addon);
        // The greedy leading .* keeps the last discountActivityId in a single-line body; the
        // add-on screen queries goods for activity 7.
        assertEquals("7", DebugApp.BACKEND.last("/goods/app/shopping/api/queryActivityGoodsSpuByPage").body
                .replaceAll(".*\"discountActivityId\":(\\d+).*", "$1"));
        // 109.30 already passes the activity's 100 threshold, so the tip reports the discount
        // taken rather than an amount still to buy.
        assertEquals("已减 ¥10.00", ((TextView) screen.findViewById(R.id.tv_tip_text)).getText().toString());
        assertEquals("109.30", ((MoneyTextView) screen.findViewById(R.id.tv_money_sum)).getText());
        assertTrue(((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void addOnScreenShowsItsGoodsOnAPhoneScreen() {
        String activity = "{\"discountActivityId\":7,\"activityName\":\"满减\",\"discountType\":0,\"conditionType\":0}";
        ShopCarAddonActivity screen = open(ShopCarAddonActivity.class, new Intent().putExtra("allPrice", 60.0)
                .putExtra("num", 1).putExtra("ActivityInfoVoListBean", activity));
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("东北黑木耳 250g"));
    }

    private String tip(double allPrice, int num, String activityJson) {
        Intent intent = new Intent().putExtra("allPrice", allPrice).putExtra("num", num)
                .putExtra("ActivityInfoVoListBean", activityJson);
        ShopCarAddonActivity screen = open(ShopCarAddonActivity.class, intent);
        return ((TextView) screen.findViewById(R.id.tv_tip_text)).getText().toString();
    }

    @Test
    public void addOnTipFollowsLadderAndLoopRules() {
        String ladder = "{\"discountActivityId\":8,\"activityName\":\"满减\",\"discountType\":0,\"calcType\":0,\"conditionType\":0,"
                + "\"settingList\":[{\"discountLevel\":1,\"discountAmountCondition\":100,\"discountValue\":10},"
                + "{\"discountLevel\":2,\"discountAmountCondition\":200,\"discountValue\":30}]}";
        // Ladder by amount: 60 needs 100 - 60 = 40 more to reach level 1.
        assertEquals("再买 ¥40.00，可享受满减优惠", tip(60, 1, ladder));
        // 120 has level 1's 10 off; level 2 needs 200 - 120 = 80 more for 30 off.
        assertEquals("已减 ¥10.00，再买¥80.00，可减¥30.00", tip(120, 2, ladder));
        // At 200 the top level applies, and no further step is offered.
        assertEquals("已减 ¥30.00", tip(200, 2, ladder));
        String pieces = "{\"discountActivityId\":9,\"activityName\":\"满折\",\"discountType\":1,\"calcType\":0,\"conditionType\":1,"
                + "\"settingList\":[{\"discountLevel\":1,\"discountNumberCondition\":2,\"discountValue\":90},"
                + "{\"discountLevel\":2,\"discountNumberCondition\":3,\"discountValue\":85}]}";
        // By pieces: 1 piece needs 1 more for level 1. At 2 pieces, discountValue 90 reads as 9折,
        // and level 2's 3 pieces at 85 read as 8.5折.
        assertEquals("再买 1件，可享受满折优惠", tip(50, 1, pieces));
        assertEquals("已打 9折，再买1件，可打8.5折", tip(50, 2, pieces));
        String loop = "{\"discountActivityId\":10,\"activityName\":\"每满减\",\"discountType\":0,\"calcType\":1,\"conditionType\":0,"
                + "\"settingList\":[{\"discountLevel\":1,\"discountAmountCondition\":100,\"discountValue\":10,\"maxLoopTimes\":3}]}";
        // Loop rule: 250 holds two 100 steps, and 50 more reaches 300, three steps, 3 x 10 = 30
        // off.
        assertEquals("已满 ¥200.00，再买¥50.00，可减¥30.00", tip(250, 3, loop));
        // 350 would be three and a half steps, but maxLoopTimes 3 caps the discount at 30.
        assertEquals("已减 ¥30.00", tip(350, 4, loop));
    }

    @Test
    public void cartHostScreenShowsTheCart() {
        Screens.login();
        ShopCarNewActivity host = open(ShopCarNewActivity.class, null);
        // Polls up to 20 settles for the second store to load; the asserts below fail if it never
        // does.
        for (int i = 0; i < 20 && !Screens.texts(host).contains("茶叶专营店"); i++) Screens.settle();
        String shown = Screens.texts(host);
        assertTrue(shown, shown.contains("鲜果旗舰店") && shown.contains("茶叶专营店"));
        assertNotNull(DebugApp.BACKEND.last("/goods/app/api/cart/queryCartList"));
    }

    @Test
    public void discountBreakdownOpensFromTheTotals() {
        Screens.login();
        ShopCarActivity cart = open(ShopCarActivity.class, null);
        cart.findViewById(R.id.shopcar_discDetail).performClick();
        Screens.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The test has ticked no goods, and the breakdown's discount line reads -¥0.0.
        assertTrue(shown, shown.contains("-¥0.0"));
    }
}
