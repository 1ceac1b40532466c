/*
 * Static helpers that turn a vertical scroll offset y into the colors, alphas, icon tints and
 * visibility of a header view and the widgets inside it, so the header fades in as content
 * scrolls. Each method first derives a scroll range. It is either the header's bottom times 4/3 or
 * 3/2, or a fixed minHeight built from dp2px values minus the status bar height. It then picks a
 * branch for at or above the top, inside the range, or past it. Inside the range alpha is y /
 * range * 255, often capped at 245 or 238, and many tints use 255 minus that alpha, so icons go
 * from white to dark as the background turns opaque. No state is kept: each call works only from y
 * and the current view sizes, except that a branch which sets nothing leaves views with whatever
 * earlier calls applied, and methods that cast the Context need an Activity.
 */
package com.galbevex.swy.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CheckedImageView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.tablayout.TabLayout;

/**
 * Scroll-based fade effects for header views, tab bars and their icons.
 */
public class ScrollFadeHelper {

    /**
     * Fade CustomHeadLayout background based on scroll Y position.
     * Scroll range: 0 to (layout.getBottom() * 4/3), alpha from 0 to 245.
     */
    public static void fadeHeadBackground(int y, CustomHeadLayout headLayout, int color) {
        // toRgb's result is read at indexes 0, 1 and 2 as red, green and blue, so the header keeps
        // the given hue and only its alpha follows y.
        int[] colors = CommonUtils.toRgb(color);
        // Integer math that multiplies before dividing: a bottom of 150 gives 150 * 4 / 3 = 200.
        // The bottom is read on every call, so before layout it is 0 and so is the range.
        int scrollRange = headLayout.getBottom() * 4 / 3;

        if (y <= 0) {
            // Always alpha 0: 0f / scrollRange is 0, and when scrollRange is 0 the NaN result
            // still casts to int 0.
            float alpha = (float) 0 / scrollRange * 255;
            headLayout.setBackgroundColor(Color.argb((int) alpha, colors[0], colors[1], colors[2]));
        } else if (y > 0 && y < scrollRange) {
            // Linear ramp: with scrollRange 200, y = 100 gives 100 / 200 * 255 = 127.5, cast to
            // 127.
            float alpha1 = (float) y / scrollRange * 255;
            // Caps alpha at 245 so the header stays slightly translucent; with range 200 the cap
            // applies from y = 193, since 193 / 200 * 255 = 246.1 while 192 gives 244.8.
            float alpha2 = alpha1 >= 245 ? 245 : alpha1;
            headLayout.setBackgroundColor(Color.argb((int) alpha2, colors[0], colors[1], colors[2]));
        } else if (y >= scrollRange) {
            // Same 245 as the cap above, so alpha does not jump when y crosses scrollRange.
            float alpha = 245;
            headLayout.setBackgroundColor(Color.argb((int) alpha, colors[0], colors[1], colors[2]));
        }
    }

    /**
     * Fade CustomHeadLayout background; behaves the same as {@link #fadeHeadBackground}.
     */
    public static void fadeHeadBackgroundAlt(int y, CustomHeadLayout headLayout, int color) {
        int[] colors = CommonUtils.toRgb(color);
        // Same range, branches and 245 cap as fadeHeadBackground; a change to the ramp or cap in
        // one must be copied to the other for them to keep behaving the same.
        int scrollRange = headLayout.getBottom() * 4 / 3;

        if (y <= 0) {
            float alpha = (float) 0 / scrollRange * 255;
            headLayout.setBackgroundColor(Color.argb((int) alpha, colors[0], colors[1], colors[2]));
        } else if (y > 0 && y < scrollRange) {
            // With range 200, y = 50 gives 63.75, cast to 63.
            float alpha1 = (float) y / scrollRange * 255;
            float alpha2 = alpha1 >= 245 ? 245 : alpha1;
            headLayout.setBackgroundColor(Color.argb((int) alpha2, colors[0], colors[1], colors[2]));
        } else if (y >= scrollRange) {
            float alpha = 245;
            headLayout.setBackgroundColor(Color.argb((int) alpha, colors[0], colors[1], colors[2]));
        }
    }

    /**
     * Fade CustomHeadLayout background and text simultaneously.
     */
    public static void fadeHeadBackgroundAndText(int y, CustomHeadLayout v, int color) {
        // Only the background takes the given color; the text is always white and follows the same
        // alpha as the background until y reaches scrollRange.
        int[] rgb = CommonUtils.toRgb(color);
        int scrollRange = v.getBottom() * 4 / 3;

        if (y <= 0) {
            // Background and text are both fully transparent at or above the top.
            float alpha = (float) 0 / scrollRange * 255;
            v.setBackgroundColor(Color.argb((int) alpha, rgb[0], rgb[1], rgb[2]));
            v.setTextColor(Color.argb((int) alpha, 255, 255, 255));
        } else if (y > 0 && y < scrollRange) {
            // One alpha drives both: with range 300 and y = 150, background and text each get
            // alpha 127.
            float alpha1 = (float) y / scrollRange * 255;
            float alpha2 = alpha1 >= 245 ? 245 : alpha1;
            v.setTextColor(Color.argb((int) alpha2, 255, 255, 255));
            v.setBackgroundColor(Color.argb((int) alpha2, rgb[0], rgb[1], rgb[2]));
        } else if (y >= scrollRange) {
            float alpha = 245;
            // The text goes fully opaque here while the in-range text alpha stops at 245. So it
            // steps from at most 245 to 255 once y reaches scrollRange.
            v.setTextColor(Color.argb(255, 255, 255, 255));
            v.setBackgroundColor(Color.argb((int) alpha, rgb[0], rgb[1], rgb[2]));
        }
    }

    /**
     * Fade a view's background to the given color based on scroll position.
     * Scroll range: 4/3 of the view's bottom.
     */
    public static void fadeViewOnScrollWithColor(int y, RecyclerView recyclerView, View activityHeader, int color) {
        int[] colors = CommonUtils.toRgb(color);
        // The range comes from the header's bottom edge, so a header that ends lower on screen
        // gets a longer fade.
        int viewHeight = activityHeader.getBottom();
        int scrollRange = viewHeight * 4 / 3;

        // Only y exactly 0 lands here, and the transparent color used is white rather than the
        // given color.
        if (y == 0) {
            activityHeader.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (y <= scrollRange) {
            // The ramp includes y == scrollRange: there alpha is 255 before the cap brings it to
            // 245.
            float alpha = (float) y / scrollRange * 255;
            float clampedAlpha = alpha >= 245 ? 245 : alpha;
            activityHeader.setBackgroundColor(Color.argb((int) clampedAlpha, colors[0], colors[1], colors[2]));
        } else if (recyclerView.canScrollVertically(-1)) { // true while the list is not at its top
            activityHeader.setBackgroundColor(Color.argb(245, colors[0], colors[1], colors[2]));
        }
    }

    /**
     * Fade white background on scroll with a 3/2 scroll range.
     */
    public static void fadeWhiteOnScroll(int y, RecyclerView recyclerView, View activityHeader) {
        int viewHeight = activityHeader.getBottom();
        // 3/2 range: a bottom of 120 gives 180, so the white header reaches the 245 cap at y = 173
        // (173 / 180 * 255 = 245.1).
        int scrollRange = viewHeight * 3 / 2;

        // No separate top branch: y = 0 goes through the ramp and gives alpha 0.
        if (y <= scrollRange) {
            float alpha = (float) y / scrollRange * 255;
            float alpha1 = alpha >= 245 ? 245 : alpha;
            activityHeader.setBackgroundColor(Color.argb((int) alpha1, 255, 255, 255));
        } else if (recyclerView.canScrollVertically(-1)) { // true while the list is not at its top
            // Same 245 ceiling as the capped ramp, applied only while the list is away from its
            // top.
            activityHeader.setBackgroundColor(Color.argb(245, 255, 255, 255));
        }
    }

    /**
     * Update status bar style and header background based on scroll position.
     */
    public static void updateStatusBarShade(Context mContext, int y, CustomHeadLayout tabTop) {
        // minHeight does not depend on tabTop: it is the dp2px result for 235, minus the one for
        // 48, minus the status bar height. If those come to 705, 144 and 72, minHeight is 489 and
        // the fade spans y from 1 to 488.
        int minHeight = DensityUtils2.dp2px(mContext, 235.0F) - DensityUtils2.dp2px(mContext, 48.0F) - StatusBarUtils.getStatusBarHeight(mContext);

        // Status bar text switches at two thirds of tabTop's height, a threshold separate from
        // minHeight, so text color and background fade change at different offsets. mContext must
        // be an Activity for the cast.
        if (y < tabTop.getHeight() * 2 / 3) {
            StatusBarUtils.setStatusBarWhiteText((Activity) mContext);
        } else {
            StatusBarUtils.setStatusBarDarkText((Activity) mContext);
        }

        // White status bar text is set again at or above the top, so y <= 0 ends white even when
        // tabTop's height is 0 and the check above chose dark.
        if (y <= 0) {
            StatusBarUtils.setStatusBarWhiteText((Activity) mContext);
            // At the top the header shows the img_shade_bg1 drawable instead of a plain color.
            tabTop.setBackgroundResource(R.drawable.img_shade_bg1);
        } else if (0 < y && y < minHeight) {
            //根据y值的变化显示透明度  y值越大，透明度越大
            float scale = (float) y / minHeight;
            // Not capped here, unlike the 4/3 and 3/2 helpers: with minHeight 489 and y = 244,
            // alpha is 127.2, cast to 127.
            float alpha = 255 * scale;
            tabTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            // Low alphas fall back to the shade drawable, replacing the color set just above: with
            // minHeight 489 that holds for y up to 47, since 47 gives 24.5 and 48 gives 25.03.
            if (alpha <= 25) {
                tabTop.setBackgroundResource(R.drawable.img_shade_bg1);
            }
        } else {
            // From minHeight on, the header is opaque white.
            float alpha = 255;
            tabTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        }
    }

    /**
     * Set CustomHeadLayout background alpha based on scroll position (3/2 scroll range).
     */
    public static void setHeadBackgroundAlpha(int y, CustomHeadLayout tabTop) {
        // Changes the alpha of tabTop's current background drawable instead of setting a new
        // color, so a background must already be set (getBackground() is dereferenced) and its own
        // colors stay.
        int scrollRange = tabTop.getBottom() * 3 / 2;

        // Past scrollRange nothing is set and the alpha stays where the last in-range call left
        // it.
        if (y <= scrollRange) {
            float alpha = (float) y / scrollRange * 255;
            float alpha1 = alpha >= 245 ? 245 : alpha;
            tabTop.getBackground().setAlpha((int) alpha1);
        }
    }

    /**
     * Fade the header background, a CommonTabLayout and the header icons on scroll.
     *
     * @param mContext   the Activity context
     * @param y          current scroll Y position
     * @param tabTop     the top container view
     * @param tabLayout  the CommonTabLayout to fade
     * @param ibtnPerson first image button
     * @param ibtnSearch second image button
     * @param civCart    the CheckedImageView
     */
    public static void fadeCommonTabBar(Context mContext, int y,
                                        View tabTop,
                                        CommonTabLayout tabLayout,
                                        ImageButton ibtnPerson,
                                        ImageButton ibtnSearch,
                                        CheckedImageView civCart) {
        // Same minHeight as updateStatusBarShade; the fade runs while 0 < y < minHeight.
        int minHeight = DensityUtils2.dp2px(mContext, 235.0F) - DensityUtils2.dp2px(mContext, 48.0F) - StatusBarUtils.getStatusBarHeight(mContext);

        // Status bar text switches at two thirds of tabTop's height; mContext must be an Activity.
        if (y < tabTop.getHeight() * 2 / 3) {
            StatusBarUtils.setStatusBarWhiteText((Activity) mContext);

            ibtnPerson.setColorFilter(Color.parseColor("#ffffff"));
            ibtnSearch.setColorFilter(Color.parseColor("#ffffff"));
            civCart.setColorFilters(Color.parseColor("#ffffff"));
        } else {
            StatusBarUtils.setStatusBarDarkText((Activity) mContext);

            ibtnPerson.setColorFilter(Color.parseColor("#000000"));
            ibtnSearch.setColorFilter(Color.parseColor("#000000"));
            civCart.setColorFilters(Color.parseColor("#000000"));
        }

        if (y <= 0) {
            // At the top the header shows the shade drawable, the tab colors are set to alpha 0
            // and the tab bar is hidden; the icons go white.
            tabTop.setBackgroundResource(R.drawable.img_shade_bg1);

            tabLayout.setIndicatorColor(Color.argb(0, 3, 200, 174));
            tabLayout.setTextUnselectColor(Color.argb(0, 51, 51, 51));
            tabLayout.setTextSelectColor(Color.argb(0, 3, 200, 174));

            tabLayout.setVisibility(View.GONE);

            ibtnPerson.setColorFilter(Color.argb(255, 255, 255, 255));
            ibtnSearch.setColorFilter(Color.argb(255, 255, 255, 255));
            civCart.setColorFilters(Color.argb(255, 255, 255, 255));
        } else if (0 < y && y < minHeight) {
            //根据y值的变化显示透明度  y值越大，透明度越大
            float scale = (float) y / minHeight;
            // Background, indicator and both tab text colors share one alpha; with minHeight 489
            // and y = 244 all get 127.
            float alpha = 255 * scale;
            tabTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

            // 3, 200, 174 is the fixed color for the indicator and selected text; unselected text
            // uses 51, 51, 51.
            int r = 3;
            int g = 200;
            int b = 174;

            tabLayout.setIndicatorColor(Color.argb((int) alpha, r, g, b));
            tabLayout.setTextUnselectColor(Color.argb((int) alpha, 51, 51, 51));
            tabLayout.setTextSelectColor(Color.argb((int) alpha, r, g, b));
            // Icons move opposite to the background: alpha 127 gives flip 128, a mid gray, and
            // icon alpha stays 255 throughout.
            int flip = (int) (255 - alpha);

            ibtnPerson.setColorFilter(Color.argb(255, flip, flip, flip));
            ibtnSearch.setColorFilter(Color.argb(255, flip, flip, flip));
            civCart.setColorFilters(Color.argb(255, flip, flip, flip));

            // At alpha 25 or less the tab bar is hidden and the shade drawable replaces the nearly
            // transparent white set above; with minHeight 489 that is y up to 47.
            if (alpha <= 25) {
                tabLayout.setVisibility(View.GONE);
                tabTop.setBackgroundResource(R.drawable.img_shade_bg1);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }

        } else {

            // From minHeight on, everything is opaque: white header, full tab colors, black icons,
            // visible tab bar.
            tabTop.setBackgroundColor(Color.argb(255, 255, 255, 255));

            int r = 3;
            int g = 200;
            int b = 174;

            tabLayout.setIndicatorColor(Color.argb(255, r, g, b));
            tabLayout.setTextUnselectColor(Color.argb(255, 51, 51, 51));
            tabLayout.setTextSelectColor(Color.argb(255, r, g, b));

            tabLayout.setVisibility(View.VISIBLE);

            ibtnPerson.setColorFilter(Color.argb(255, 0, 0, 0));
            ibtnSearch.setColorFilter(Color.argb(255, 0, 0, 0));
            civCart.setColorFilters(Color.argb(255, 0, 0, 0));
        }
    }

    /**
     * Fade the header background, a TabLayout and the header icons on scroll.
     *
     * @param mContext   the Activity context
     * @param y          current scroll Y position
     * @param tabTop     the tab top layout
     * @param tabLayout  the TabLayout to fade
     * @param ibtnPerson first image button
     * @param ibtnSearch second image button
     * @param civCart    the CheckedImageView
     */
    public static void fadeTabBar(Context mContext, int y,
                                  View tabTop,
                                  TabLayout tabLayout,
                                  ImageButton ibtnPerson,
                                  ImageButton ibtnSearch,
                                  CheckedImageView civCart) {
        // Same flow and numbers as fadeCommonTabBar, for a TabLayout whose colors are set through
        // setSelectedTabIndicatorColor and setTabTextColors.
        int minHeight = DensityUtils2.dp2px(mContext, 235.0F) - DensityUtils2.dp2px(mContext, 48.0F) - StatusBarUtils.getStatusBarHeight(mContext);

        // Status bar text switches at two thirds of tabTop's height; mContext must be an Activity.
        if (y < tabTop.getHeight() * 2 / 3) {
            StatusBarUtils.setStatusBarWhiteText((Activity) mContext);

            ibtnPerson.setColorFilter(Color.parseColor("#ffffff"));
            ibtnSearch.setColorFilter(Color.parseColor("#ffffff"));
            civCart.setColorFilters(Color.parseColor("#ffffff"));
        } else {
            StatusBarUtils.setStatusBarDarkText((Activity) mContext);

            ibtnPerson.setColorFilter(Color.parseColor("#000000"));
            ibtnSearch.setColorFilter(Color.parseColor("#000000"));
            civCart.setColorFilters(Color.parseColor("#000000"));
        }

        if (y <= 0) {
            tabTop.setBackgroundResource(R.drawable.img_shade_bg1);

            tabLayout.setSelectedTabIndicatorColor(Color.argb(0, 3, 200, 174));
            // setTabTextColors takes the unselected color first and the selected one second.
            tabLayout.setTabTextColors(Color.argb(0, 51, 51, 51), Color.argb(0, 3, 200, 174));

            tabLayout.setVisibility(View.GONE);

            ibtnPerson.setColorFilter(Color.argb(255, 255, 255, 255));
            ibtnSearch.setColorFilter(Color.argb(255, 255, 255, 255));
            civCart.setColorFilters(Color.argb(255, 255, 255, 255));
        } else if (0 < y && y < minHeight) {
            //根据y值的变化显示透明度  y值越大，透明度越大
            float scale = (float) y / minHeight;
            // Uncapped ramp over minHeight: with minHeight 489, y = 100 gives 52.1, cast to 52.
            float alpha = 255 * scale;
            tabTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

            int r = 3;
            int g = 200;
            int b = 174;

            tabLayout.setSelectedTabIndicatorColor(Color.argb((int) alpha, r, g, b));
            tabLayout.setTabTextColors(Color.argb((int) alpha, 51, 51, 51),
                    Color.argb((int) alpha, r, g, b));

            // With alpha 52 the icons get flip 202, a light gray.
            int flip = (int) (255 - alpha);

            ibtnPerson.setColorFilter(Color.argb(255, flip, flip, flip));
            ibtnSearch.setColorFilter(Color.argb(255, flip, flip, flip));
            civCart.setColorFilters(Color.argb(255, flip, flip, flip));

            // Hidden tab bar and shade drawable near the top, until alpha passes 25.
            if (alpha <= 25) {
                tabLayout.setVisibility(View.GONE);
                tabTop.setBackgroundResource(R.drawable.img_shade_bg1);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }

        } else {

            tabTop.setBackgroundColor(Color.argb(255, 255, 255, 255));

            // Past minHeight the indicator and tab texts are fully opaque and the tab bar is
            // shown.
            tabLayout.setSelectedTabIndicatorColor(Color.argb(255, 3, 200, 174));
            tabLayout.setTabTextColors(Color.argb(255, 51, 51, 51),
                    Color.argb(255, 3, 200, 174));

            tabLayout.setVisibility(View.VISIBLE);

            ibtnPerson.setColorFilter(Color.argb(255, 0, 0, 0));
            ibtnSearch.setColorFilter(Color.argb(255, 0, 0, 0));
            civCart.setColorFilters(Color.argb(255, 0, 0, 0));
        }
    }

    /**
     * Fade CustomHeadLayout drawable, text and background on scroll (3/2 scroll range).
     */
    public static void fadeHeadLayoutDrawable(Context mContext, int y, RecyclerView recyclerView, CustomHeadLayout tabTop) {
        // 3/2 range; the status bar text turns dark after half of it, so a range of 180 switches
        // after y = 90.
        int scrollRange = tabTop.getBottom() * 3 / 2;

        if (y <= scrollRange / 2) {
            StatusBarUtils.setStatusBarWhiteText((Activity) mContext);
        } else {
            StatusBarUtils.setStatusBarDarkText((Activity) mContext);
        }

        if (y <= scrollRange) {
            // Guards a range of 0, as before layout, giving ratio 0 instead of NaN or infinity
            // from the float division.
            float ratio = scrollRange == 0 ? 0 : (float) y / scrollRange;
            float alpha = ratio * 255;
            float alpha1 = alpha >= 245 ? 245 : alpha;
            // The tint uses the capped alpha, so inside the range the drawable darkens only to 10,
            // 10, 10 (255 - 245); pure black comes past the range.
            int flip = (int) (255 - alpha1);
            tabTop.setDrawableColor(Color.argb(255, flip, flip, flip));
            // Background alpha, text alpha and drawable tint all come from the same capped alpha1;
            // text is black fading in, background is white.
            tabTop.setBackgroundColor(Color.argb((int) alpha1, 255, 255, 255));
            tabTop.setTextColor(Color.argb((int) alpha1, 0, 0, 0));
            // Near the top the shade drawable replaces the white just set: with range 180 that is
            // y up to 17, since 17 gives 24.1 and 18 gives 25.5.
            if (alpha1 <= 25) {
                tabTop.setBackgroundResource(R.drawable.img_shade_bg1);
            }
        } else if (recyclerView.canScrollVertically(-1)) {
            // Past the range, and only while the list can still scroll up, text and drawable go
            // fully opaque black while the background stays at 245.
            tabTop.setBackgroundColor(Color.argb(245, 255, 255, 255));
            tabTop.setTextColor(Color.argb(255, 0, 0, 0));
            tabTop.setDrawableColor(Color.argb(255, 0, 0, 0));
        }
    }

    /**
     * Fade TabLayout tab texts, indicator and background on scroll (3/2 scroll range).
     */
    public static void fadeTabLayoutTexts(int y, RecyclerView recyclerView, View tab_top, TabLayout tabLayout) {
        int scrollRange = tab_top.getBottom() * 3 / 2;

        if (y <= scrollRange) {
            // Not capped for text and indicator: at y == scrollRange alpha is 255, so text ends
            // pure black and the indicator fully opaque.
            float alpha = (float) y / scrollRange * 255;
            // Each non-null tab needs a custom view holding a tab_item_text TextView, since both
            // getCustomView() and the findViewById result are dereferenced.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View itemView = tab.getCustomView();
                    TextView textView = itemView.findViewById(R.id.tab_item_text);
                    // flip is the same for every tab: with range 180 and y = 90, alpha 127.5 gives
                    // (int) 127.5 = 127, a mid gray.
                    int flip = (int) (255 - alpha);
                    textView.setTextColor(Color.argb(255, flip, flip, flip));
                }
            }
            tabLayout.setSelectedTabIndicatorColor(Color.argb((int) alpha, 3, 200, 174));
            // The background uses its own lower cap of 238, matching the 238 set past the range.
            float alpha1 = alpha >= 238 ? 238 : alpha;
            tab_top.setBackgroundColor(Color.argb((int) alpha1, 255, 255, 255));
        } else if (recyclerView.canScrollVertically(-1)) { // true while the list is not at its top
            // Past the range, and only while the list can scroll up, tab texts go black and the
            // indicator fully opaque.
            tab_top.setBackgroundColor(Color.argb(238, 255, 255, 255));
            tabLayout.setSelectedTabIndicatorColor(Color.argb(255, 3, 200, 174));
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tab_item_text);
                    tv.setTextColor(Color.argb(255, 0, 0, 0));
                }
            }
        }
    }

    /**
     * Fade the header background and tint its icons, texts and custom view on scroll.
     */
    public static void fadeIconsAndText(Context mContext, int mCurrentY,
                                        View tab_top,
                                        ImageView tvMore, TextView tvTitle,
                                        ImageView tvMoreScan, TextView tvTitleScan,
                                        CustomTextView customView) {
        // 3/2 range from tab_top's bottom; background alpha is applied to tab_top's existing
        // drawable, which must be set.
        int scrollRange = tab_top.getBottom() * 3 / 2;
        if (mCurrentY <= scrollRange) {
            float alpha = (float) mCurrentY / scrollRange * 255;
            // Cap at 245, then any alpha of 80 or less becomes 250. With range 300: y = 90 gives
            // 76.5, so 250 and background alpha 5; y = 150 gives 127.5, background 128; y = 300
            // gives 245, background 10. The background therefore jumps from 5 to 174 once alpha
            // passes 80.
            if (alpha >= 245) alpha = 245;
            alpha = alpha <= 80 ? 250 : alpha;
            // In range the status bar text is white and both icons lose any tint; the titles get
            // color_333 in both branches.
            StatusBarUtils.setStatusBarWhiteText((Activity) mContext);
            tab_top.getBackground().setAlpha(255 - (int) alpha);
            tvMore.clearColorFilter();
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_333));
            tvMoreScan.clearColorFilter();
            tvTitleScan.setTextColor(mContext.getResources().getColor(R.color.color_333));
            customView.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_15_no_white_bg));
        } else {
            // Past the range the background alpha is left at its last value, the status bar text
            // turns dark, both icons get the color_333 tint, and customView switches to the other
            // rounded drawable.
            StatusBarUtils.setStatusBarDarkText((Activity) mContext);
            tvMore.setColorFilter(mContext.getResources().getColor(R.color.color_333));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_333));
            tvMoreScan.setColorFilter(mContext.getResources().getColor(R.color.color_333));
            tvTitleScan.setTextColor(mContext.getResources().getColor(R.color.color_333));
            customView.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_15_no_eee_bg));
        }
    }

    /**
     * Fade the view's background drawable alpha on scroll (3/2 scroll range).
     */
    public static void fadeViewAlpha(int y, RecyclerView recyclerView, View tab_top) {
        int scrollRange = tab_top.getBottom() * 3 / 2;
        if (y <= scrollRange) {
            float alpha = (float) y / scrollRange * 255;
            alpha = alpha >= 245 ? 245 : alpha;
            // Sets alpha on the existing background drawable, which must be set; with range 180, y
            // = 90 gives 127.
            tab_top.getBackground().setAlpha((int) alpha);
        } else if (recyclerView.canScrollVertically(-1)) {
            // Past the range the alpha goes to a full 255, not the in-range cap of 245, and only
            // while the list can scroll up.
            tab_top.getBackground().setAlpha(255);
        }
    }

    /**
     * Fade green background on scroll with a 3/2 scroll range.
     */
    public static void fadeGreenBackground(int y, RecyclerView recyclerView, CustomHeadLayout tab_top) {
        int scrollRange = tab_top.getBottom() * 3 / 2;
        if (y <= 0) {
            // Fixed color 25, 205, 143, fully transparent at or above the top.
            tab_top.setBackgroundColor(Color.argb(0, 25, 205, 143));
        } else if (y <= scrollRange) {
            // With range 180, y = 60 gives 60 / 180 * 255 = 85.
            float ratio = (float) y / scrollRange;
            float alpha = ratio * 255;
            alpha = alpha >= 245 ? 245 : alpha;
            tab_top.setBackgroundColor(Color.argb((int) alpha, 25, 205, 143));
        } else if (recyclerView.canScrollVertically(-1)) {
            // Past the range the 245 color is set only while the list can scroll up; otherwise the
            // last color stays.
            tab_top.setBackgroundColor(Color.argb(245, 25, 205, 143));
        }
    }

    /**
     * Fade background and left/right icon colorFilters on scroll with a 4/3 scroll range.
     */
    public static void fadeIconFilters(int y, RecyclerView recyclerView, View tab_top,
                                       ImageView leftIcon, ImageView rightIcon) {
        int scrollRange = tab_top.getBottom() * 4 / 3;
        // Only y exactly 0 gives white icons and a transparent header.
        if (y == 0) {
            tab_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
            leftIcon.setColorFilter(Color.argb(255, 255, 255, 255));
            rightIcon.setColorFilter(Color.argb(255, 255, 255, 255));
        } else if (y <= scrollRange) {
            float ratio = (float) y / scrollRange;
            float alpha = ratio * 255;
            alpha = alpha >= 245 ? 245 : alpha;
            // Icons darken as the header whitens; because of the 245 cap, the icon gray stops at
            // 10 inside the range and reaches pure black only past it.
            int flip = (int) (255 - alpha);
            tab_top.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            leftIcon.setColorFilter(Color.argb(255, flip, flip, flip));
            rightIcon.setColorFilter(Color.argb(255, flip, flip, flip));
        } else if (recyclerView.canScrollVertically(-1)) {
            // Past the range the icons go black and the header stays at 245, only while the list
            // can scroll up.
            tab_top.setBackgroundColor(Color.argb(245, 255, 255, 255));
            leftIcon.setColorFilter(Color.argb(255, 0, 0, 0));
            rightIcon.setColorFilter(Color.argb(255, 0, 0, 0));
        }
    }

    /**
     * CommonTabLayout fade with the default primary color (R.color.colorPrimary).
     *
     * @param mContext     the Activity context
     * @param y            current scroll Y position
     * @param tabTop       the tab top layout
     * @param tabLayout    the CommonTabLayout to fade
     * @param backButton      first ImageButton
     * @param shareButton   second ImageButton
     * @param moreButton        third ImageButton
     * @param cancelVideoButton    fourth ImageButton
     */
    public static void fadeCommonTabBarDefault(Context mContext, int y,
                                                View tabTop,
                                                CommonTabLayout tabLayout,
                                                android.widget.ImageButton backButton,
                                                android.widget.ImageButton shareButton,
                                                android.widget.ImageButton moreButton,
                                                android.widget.ImageButton cancelVideoButton) {
        fadeCommonTabBarWithColor(mContext, y, tabTop, tabLayout, backButton, shareButton, moreButton, cancelVideoButton, 0);
    }

    /**
     * CommonTabLayout fade with custom primary color.
     *
     * @param mContext          the Activity context
     * @param y                 current scroll Y position
     * @param tabTop       the tab top layout
     * @param tabLayout    the CommonTabLayout to fade
     * @param backButton      first ImageButton
     * @param shareButton   second ImageButton
     * @param moreButton        third ImageButton
     * @param cancelVideoButton    fourth ImageButton
     * @param colorPrimary  the accent color int; pass 0 to use R.color.colorPrimary
     */
    public static void fadeCommonTabBarWithColor(Context mContext, int y,
                                                  View tabTop,
                                                  CommonTabLayout tabLayout,
                                                  android.widget.ImageButton backButton,
                                                  android.widget.ImageButton shareButton,
                                                  android.widget.ImageButton moreButton,
                                                  android.widget.ImageButton cancelVideoButton,
                                                  int colorPrimary) {
        int[] rgb;
        // 0 marks the default, so an accent of exactly 0 cannot be requested; for any other int
        // only its red, green and blue are used and its own alpha is dropped.
        if (colorPrimary != 0) {
            rgb = CommonUtils.toRgb(colorPrimary);
        } else {
            rgb = CommonUtils.toRgb(mContext.getResources().getColor(R.color.colorPrimary));
        }
        // Unselected tab text uses color_666 rather than the fixed 51, 51, 51 of fadeCommonTabBar.
        int[] colors666 = CommonUtils.toRgb(mContext.getResources().getColor(R.color.color_666));

        // Same minHeight as the other tab bar helpers; the fade runs while 0 < y < minHeight.
        int minHeight = DensityUtils2.dp2px(mContext, 235.0F) - DensityUtils2.dp2px(mContext, 48.0F) - StatusBarUtils.getStatusBarHeight(mContext);

        // Status bar text switches at two thirds of tabTop's height; mContext must be an Activity.
        if (y < tabTop.getHeight() * 2 / 3) {
            StatusBarUtils.setStatusBarWhiteText((Activity) mContext);
            shareButton.setColorFilter(Color.parseColor("#ffffff"));
            moreButton.setColorFilter(Color.parseColor("#ffffff"));
            cancelVideoButton.setColorFilter(Color.parseColor("#ffffff"));
            backButton.setColorFilter(Color.parseColor("#ffffff"));

            // Button backgrounds are fully shown before the threshold and hidden (alpha 0) after
            // it; each of the four buttons must have a background drawable.
            shareButton.getBackground().setAlpha(255);
            moreButton.getBackground().setAlpha(255);
            cancelVideoButton.getBackground().setAlpha(255);
            backButton.getBackground().setAlpha(255);
        } else {
            StatusBarUtils.setStatusBarDarkText((Activity) mContext);
            shareButton.setColorFilter(Color.parseColor("#000000"));
            moreButton.setColorFilter(Color.parseColor("#000000"));
            cancelVideoButton.setColorFilter(Color.parseColor("#000000"));
            backButton.setColorFilter(Color.parseColor("#000000"));

            shareButton.getBackground().setAlpha(0);
            moreButton.getBackground().setAlpha(0);
            cancelVideoButton.getBackground().setAlpha(0);
            backButton.getBackground().setAlpha(0);
        }

        if (y <= 0) {
            tabTop.setBackgroundResource(R.drawable.img_shade_bg1);

            // At the top the tab colors are set to alpha 0, the tab bar is hidden and the shade
            // drawable is shown.
            tabLayout.setIndicatorColor(Color.argb(0, rgb[0], rgb[1], rgb[2]));
            tabLayout.setTextUnselectColor(Color.argb(0, colors666[0], colors666[1], colors666[2]));
            tabLayout.setTextSelectColor(Color.argb(0, rgb[0], rgb[1], rgb[2]));

            tabLayout.setVisibility(View.GONE);

            shareButton.setColorFilter(Color.argb(255, 255, 255, 255));
            moreButton.setColorFilter(Color.argb(255, 255, 255, 255));
            cancelVideoButton.setColorFilter(Color.argb(255, 255, 255, 255));
            backButton.setColorFilter(Color.argb(255, 255, 255, 255));
        } else if (0 < y && y < minHeight) {
            //根据y值的变化显示透明度  y值越大，透明度越大
            float scale = (float) y / minHeight;
            // Uncapped ramp: with minHeight 489 and y = 244, the header, indicator and tab texts
            // all get alpha 127, and the buttons get flip 128.
            float alpha = 255 * scale;
            tabTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

            tabLayout.setIndicatorColor(Color.argb((int) alpha, rgb[0], rgb[1], rgb[2]));
            tabLayout.setTextUnselectColor(Color.argb((int) alpha, colors666[0], colors666[1], colors666[2]));
            tabLayout.setTextSelectColor(Color.argb((int) alpha, rgb[0], rgb[1], rgb[2]));
            int flip = (int) (255 - alpha);

            shareButton.setColorFilter(Color.argb(255, flip, flip, flip));
            moreButton.setColorFilter(Color.argb(255, flip, flip, flip));
            cancelVideoButton.setColorFilter(Color.argb(255, flip, flip, flip));
            backButton.setColorFilter(Color.argb(255, flip, flip, flip));

            // Hidden tab bar and shade drawable until alpha passes 25, that is y up to 47 with
            // minHeight 489.
            if (alpha <= 25) {
                tabLayout.setVisibility(View.GONE);
                tabTop.setBackgroundResource(R.drawable.img_shade_bg1);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // From minHeight on, the tab colors are opaque, the bar is visible and the four
            // buttons are black.
            tabTop.setBackgroundColor(Color.argb(255, 255, 255, 255));

            tabLayout.setIndicatorColor(Color.argb(255, rgb[0], rgb[1], rgb[2]));
            tabLayout.setTextUnselectColor(Color.argb(255, colors666[0], colors666[1], colors666[2]));
            tabLayout.setTextSelectColor(Color.argb(255, rgb[0], rgb[1], rgb[2]));

            tabLayout.setVisibility(View.VISIBLE);

            shareButton.setColorFilter(Color.argb(255, 0, 0, 0));
            moreButton.setColorFilter(Color.argb(255, 0, 0, 0));
            cancelVideoButton.setColorFilter(Color.argb(255, 0, 0, 0));
            backButton.setColorFilter(Color.argb(255, 0, 0, 0));
        }
    }

    /**
     * Fade CustomHeadLayout background, drawable and text colors on scroll.
     */
    public static void fadeHeadLayoutColors(Context mContext, int y, CustomHeadLayout tabTop) {
        int minHeight = DensityUtils2.dp2px(mContext, 235.0F) - DensityUtils2.dp2px(mContext, 48.0F) - StatusBarUtils.getStatusBarHeight(mContext);

        // Status bar text switches at two thirds of tabTop's height; mContext must be an Activity.
        if (y < tabTop.getHeight() * 2 / 3) {
            StatusBarUtils.setStatusBarWhiteText((Activity) mContext);
            tabTop.setDrawableColor(Color.parseColor("#ffffff"));
            tabTop.setTextColor(Color.parseColor("#ffffff"));
        } else {
            StatusBarUtils.setStatusBarDarkText((Activity) mContext);
            tabTop.setDrawableColor(Color.parseColor("#000000"));
            tabTop.setTextColor(Color.parseColor("#000000"));
        }

        // At the top white status bar text, drawable and text are set again, and the shade
        // drawable replaces the background.
        if (y <= 0) {
            StatusBarUtils.setStatusBarWhiteText((Activity) mContext);
            tabTop.setBackgroundResource(R.drawable.img_shade_bg1);
            tabTop.setDrawableColor(Color.argb(255, 255, 255, 255));
            tabTop.setTextColor(Color.argb(255, 255, 255, 255));
        } else if (0 < y && y < minHeight) {
            //根据y值的变化显示透明度  y值越大，透明度越大
            float scale = (float) y / minHeight;
            float alpha = 255 * scale;

            tabTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

            // Drawable and text share flip at full alpha: with minHeight 489 and y = 244, alpha
            // 127 gives flip 128.
            int flip = (int) (255 - alpha);

            tabTop.setDrawableColor(Color.argb(255, flip, flip, flip));
            tabTop.setTextColor(Color.argb(255, flip, flip, flip));

            // Shade drawable near the top, until alpha passes 25.
            if (alpha <= 25) {
                tabTop.setBackgroundResource(R.drawable.img_shade_bg1);
            }
        } else {
            // From minHeight on, the header is opaque white with a black drawable and black text.
            tabTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tabTop.setDrawableColor(Color.argb(255, 0, 0, 0));
            tabTop.setTextColor(Color.argb(255, 0, 0, 0));
        }
    }

    /**
     * Fade a title TextView and three ImageButtons on scroll; the second button
     * keeps its tint while selected.
     *
     * @param mContext  the Activity context
     * @param y         current scroll Y position
     * @param tabTop    the tab top layout
     * @param tvTitle   the title TextView
     * @param backButton   first ImageButton
     * @param collectButton    second ImageButton, left untinted while selected
     * @param shareButton    third ImageButton
     */
    public static void fadeTextAndButtons(Context mContext, int y,
                                           View tabTop,
                                           TextView tvTitle,
                                           android.widget.ImageButton backButton,
                                           android.widget.ImageButton collectButton,
                                           android.widget.ImageButton shareButton) {
        // The title color comes from color_333, and only its alpha follows y.
        int[] rgb = CommonUtils.toRgb(mContext.getResources().getColor(R.color.color_333));

        // Same minHeight as the other helpers; the title fades in while 0 < y < minHeight.
        int minHeight = DensityUtils2.dp2px(mContext, 235.0F) - DensityUtils2.dp2px(mContext, 48.0F) - StatusBarUtils.getStatusBarHeight(mContext);

        // Status bar text and button background alpha both switch at two thirds of tabTop's
        // height; each button must have a background drawable, and mContext must be an Activity.
        if (y < tabTop.getHeight() * 2 / 3) {
            StatusBarUtils.setStatusBarWhiteText((Activity) mContext);
            backButton.setColorFilter(Color.parseColor("#ffffff"));
            // collectButton keeps its tint while selected in every branch, but its background alpha below
            // still follows this threshold.
            if (!collectButton.isSelected()) {
                collectButton.setColorFilter(Color.parseColor("#ffffff"));
            }
            shareButton.setColorFilter(Color.parseColor("#ffffff"));

            backButton.getBackground().setAlpha(255);
            collectButton.getBackground().setAlpha(255);
            shareButton.getBackground().setAlpha(255);
        } else {
            StatusBarUtils.setStatusBarDarkText((Activity) mContext);
            backButton.setColorFilter(Color.parseColor("#000000"));
            if (!collectButton.isSelected()) {
                collectButton.setColorFilter(Color.parseColor("#000000"));
            }
            shareButton.setColorFilter(Color.parseColor("#000000"));

            backButton.getBackground().setAlpha(0);
            collectButton.getBackground().setAlpha(0);
            shareButton.getBackground().setAlpha(0);
        }

        // tabTop's background is only set in the middle branch. At y <= 0 or past minHeight it keeps
        // whatever was set last.
        if (y <= 0) {
            // At the top the title is transparent and hidden; back and share go white, and so does
            // collectButton unless it is selected.
            tvTitle.setTextColor(Color.argb(0, rgb[0], rgb[1], rgb[2]));
            tvTitle.setVisibility(View.GONE);

            backButton.setColorFilter(Color.argb(255, 255, 255, 255));
            if (!collectButton.isSelected()) {
                collectButton.setColorFilter(Color.argb(255, 255, 255, 255));
            }
            shareButton.setColorFilter(Color.argb(255, 255, 255, 255));
        } else if (0 < y && y < minHeight) {
            //根据y值的变化显示透明度  y值越大，透明度越大
            float scale = (float) y / minHeight;
            // With minHeight 489 and y = 244, the header background and title get alpha 127 and
            // the unselected buttons get flip 128.
            float alpha = 255 * scale;
            tabTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

            tvTitle.setTextColor(Color.argb((int) alpha, rgb[0], rgb[1], rgb[2]));

            int flip = (int) (255 - alpha);

            backButton.setColorFilter(Color.argb(255, flip, flip, flip));
            if (!collectButton.isSelected()) {
                collectButton.setColorFilter(Color.argb(255, flip, flip, flip));
            }
            shareButton.setColorFilter(Color.argb(255, flip, flip, flip));

            // The title stays hidden until alpha passes 25, so y up to 47 when minHeight is 489.
            if (alpha <= 25) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // From minHeight on, the title is opaque and visible and the unselected buttons are
            // black.
            tvTitle.setTextColor(Color.argb(255, rgb[0], rgb[1], rgb[2]));
            tvTitle.setVisibility(View.VISIBLE);

            backButton.setColorFilter(Color.argb(255, 0, 0, 0));
            if (!collectButton.isSelected()) {
                collectButton.setColorFilter(Color.argb(255, 0, 0, 0));
            }
            shareButton.setColorFilter(Color.argb(255, 0, 0, 0));
        }
    }
}
