/*
 * Stacks pages to the right of the current one behind it, making each step smaller and lower by
 * one margin.
 */
package com.galbevex.swy.ui.home.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.base.App;
import com.galbevex.swy.utils.DensityUtils2;

public class StackPageTransformer implements ViewPager.PageTransformer {

    /**
     * Converted from 15dp once, using the application context, when the transformer is created.
     */
    private int margin = DensityUtils2.dp2px(App.getAppContext(), 15.0F);

    // Pages to the right are pulled back behind the current page, shrunk and shifted down
    @Override
    public void transformPage(View page, float position) {
        if (position > 0) {
            page.setTranslationX(-position * page.getWidth());
            // Example: width 1000px, margin 45px, position 1 gives scale 0.955 and a 45px drop.
            // When a far page would reach zero or below, the scale falls back to 1.
            float scale = (page.getWidth() - margin * position) / page.getWidth();
            if (scale <= 0) {
                scale = 1;
            }
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setTranslationY(position * margin);
        }
    }
}
