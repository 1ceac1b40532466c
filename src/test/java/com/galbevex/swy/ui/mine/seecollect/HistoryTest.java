/*
 * Robolectric tests for browsing history. They cover the list request and how rows group under day
 * headers. They compare deleting selected records with clearing everything, both sent to one
 * endpoint. They also cover the find-similar button, which opens a detail page that receives the
 * tapped goods as a JSON string.
 */
package com.galbevex.swy.ui.mine.seecollect;

import android.content.Intent;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mine.MineTests;
import com.galbevex.swy.ui.mine.seecollect.history.HistoryActivity;
import com.galbevex.swy.ui.mine.seecollect.history.HistoryDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.row;
import static com.galbevex.swy.ui.mine.MineTests.sent;
import static com.galbevex.swy.ui.mine.MineTests.start;
import static com.galbevex.swy.ui.mine.MineTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing history (HistoryActivity) and the similar-goods page a history row opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HistoryTest {

    /**
     * Delete and clear both post here, and the isCleanAll value tells them apart.
     */
    private static final String DELETE = "/goods/app/api/goods/favorite/cleanBrowseRecordData";

    @Before
    public void logIn() {
        MineTests.fresh();
        Screens.login();
    }

    @Test
    public void historyIsGroupedByDay() {
        HistoryActivity history = start(HistoryActivity.class, new Intent());

        // platformType is sent as the string "2".
        assertTrue(sent("/goods/app/api/goods/favorite/queryGoodsSpuBrowseRecordPageByUser").body.contains("\"platformType\":\"2\""));
        // Only the recycler's texts are taken, so the first text is the first day header. The
        // later day header must come after the peanut-oil row, which puts that row in the first
        // group.
        String shown = Screens.texts(history.findViewById(R.id.recyclerview));
        assertTrue(shown, shown.startsWith("05月20日\n五常稻花香大米 5kg\n") && shown.contains("压榨一级花生油 5L")
                && shown.indexOf("05月18日") > shown.indexOf("压榨一级花生油 5L") && shown.contains("保温杯 500ml"));
    }

    @Test
    public void deleteSendsTheSelectedRecordsAndClearSendsAll() {
        HistoryActivity history = start(HistoryActivity.class, new Intent());
        // title_edit switches to edit mode, and its label changes to the "完成" text.
        click(history.findViewById(R.id.title_edit));
        assertEquals("完成", withText(history, "完成").getText().toString());
        // Select-all picks every record: 601, 602 and 603.
        click(history.findViewById(R.id.shopcar_allbox));
        click(history.findViewById(R.id.shopcar_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));

        String body = sent(DELETE).body;
        // Deleting a selection sends the ids with isCleanAll 1.
        assertTrue(body, body.contains("\"goodsFavoriteIds\":[601,602,603]") && body.contains("\"isCleanAll\":1"));
        assertEquals("删除浏览记录成功", ShadowToast.getTextOfLatestToast());

        // Clear asks in its own dialog and sends isCleanAll 2 with no id list. It is read as the
        // second DELETE request.
        click(history.findViewById(R.id.title_clear));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        body = sent(DELETE, 2).body;
        assertTrue(body, body.contains("\"isCleanAll\":2") && !body.contains("goodsFavoriteIds\":["));
    }

    @Test
    public void similarGoodsOpensWithTheTappedGoods() {
        HistoryActivity history = start(HistoryActivity.class, new Intent());
        // find_like sits in the peanut-oil row. The intent carries that goods as JSON under
        // "ShopInfoBean", with goodsId 1002.
        click(row(withText(history, "压榨一级花生油 5L")).findViewById(R.id.find_like));
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertTrue(opened.getStringExtra("ShopInfoBean").contains("\"goodsId\":1002"));

        HistoryDetailActivity detail = start(HistoryDetailActivity.class, opened);
        String shown = Screens.texts(detail);
        assertTrue(shown, shown.contains("压榨一级花生油 5L"));
        // The detail page searches for similar goods by that goods' categoryId, sent as the string
        // "32".
        assertTrue(sent("/goods/app/shopping/api/queryShoppingByKeyWord").body.contains("\"categoryId\":\"32\""));
    }
}
