/*
 * Opens two activities with Robolectric and checks their lists directly. On the category page,
 * clicking a left-hand row moves the visible flag from the first row to that row. The exchange
 * record page must show a known product with its points-plus-cash price.
 */
package com.galbevex.swy.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.home.category.CategoryActivity;
import com.galbevex.swy.ui.home.integralzone.ExchangeRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The category page (one category chosen at a time) and the exchange record page, both built from their own sample rows. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndRecordTest {

    private static View row(RecyclerView list, int position) {
        // The row must be laid out, or the holder is null and itemView throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void choosingACategoryMovesTheMarkToIt() {
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView left = category.findViewById(R.id.left_rv);
        // No settle is needed before reading, since the category text is already shown right after
        // setup.
        assertTrue(Screens.texts(category).contains("生鲜食品1"));
        assertEquals(View.VISIBLE, row(left, 0).findViewById(R.id.flag).getVisibility());

        // Clicking the third row's item area, then settling, rebinds the rows so the old flag is
        // hidden and the new one shown.
        row(left, 2).findViewById(R.id.rl_item).performClick();
        Screens.settle();
        assertEquals(View.GONE, row(left, 0).findViewById(R.id.flag).getVisibility());
        assertEquals(View.VISIBLE, row(left, 2).findViewById(R.id.flag).getVisibility());
    }

    @Test
    public void exchangeRecordListsItsExchanges() {
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        String shown = Screens.texts(records);
        assertTrue(shown, shown.contains("桃胶皂米雪燕组合装250g") && shown.contains("88积分 + 88元"));
    }
}
