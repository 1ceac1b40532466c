package com.galbevex.swy.wheel.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformers for {@link Banner#setPageTransformer(ViewPager.PageTransformer)}.
 */
public final class BannerTransformers {

    /**
     * Plain sliding pages, shown at full size.
     */
    public static final ViewPager.PageTransformer DEFAULT = (page, position) -> {
        page.setScaleX(1f);
        page.setScaleY(1f);
    };

    /**
     * Card gallery: the centred page at full size, its neighbours shrunk to 85 %.
     */
    public static final ViewPager.PageTransformer VIP_CLUB = (page, position) -> {
        float scale = 0.85f + 0.15f * (1 - Math.min(1f, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    };

    private BannerTransformers() {
    }
}
