package com.galbevex.swy.wheel.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.wheel.viewpager.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging banner. Each page is drawn by a holder made by the given creator; the banner can loop,
 * play itself, and show a dot or "n/total" indicator. Set it up with the chained setters and then
 * {@link #start()}; {@link #setImages(List)} swaps the data later.
 */
public class Banner extends FrameLayout {
    public static final int INDICATOR_NONE = 0;
    public static final int INDICATOR_NUMBER = 2;
    public static final int GRAVITY_LEFT = 5;
    public static final int GRAVITY_CENTER = 6;
    public static final int GRAVITY_RIGHT = 7;
    private static final int LOOP_PAGES = 1000;
    private static final long DELAY_MILLIS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    private final TextView numberView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> data = new ArrayList<>();
    private HolderCreator holderCreator;
    private boolean autoPlay = true;
    private boolean loop = true;
    private boolean started;
    private int indicatorStyle = 1;
    private int indicatorGravity = GRAVITY_CENTER;
    private OnBannerListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    /**
     * Makes a new holder for each page, e.g. {@code BannerHolder::new}.
     */
    public interface HolderCreator {
        BannerViewHolder createViewHolder();
    }

    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int count = getRealCount();
            if (count > 1 && autoPlay) {
                int next = viewPager.getCurrentItem() + 1;
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null && next >= adapter.getCount()) {
                    next = 0;
                }
                viewPager.setCurrentItem(next, true);
                handler.postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int margin = dp(10);
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotParams.setMargins(margin, margin, margin, margin);
        addView(dotLayout, dotParams);
        numberView = new TextView(context);
        numberView.setTextColor(Color.WHITE);
        numberView.setTextSize(12);
        numberView.setPadding(dp(8), dp(2), dp(8), dp(2));
        GradientDrawable numberBg = new GradientDrawable();
        numberBg.setColor(0x66000000);
        numberBg.setCornerRadius(dp(10));
        numberView.setBackground(numberBg);
        addView(numberView, new LayoutParams(dotParams));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null && getRealCount() > 0) {
                    onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                if (onPageChangeListener != null && getRealCount() > 0) {
                    onPageChangeListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public Banner setOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(Math.max(1, limit));
        return this;
    }

    /**
     * @param style {@link #INDICATOR_NONE}, {@link #INDICATOR_NUMBER} ("2/5"), any other value dots
     */
    public Banner setIndicatorStyle(int style) {
        this.indicatorStyle = style;
        return this;
    }

    /**
     * @param gravity {@link #GRAVITY_LEFT}, {@link #GRAVITY_CENTER} or {@link #GRAVITY_RIGHT}
     */
    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public Banner setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner setImagesAndHolder(List<?> list, HolderCreator creator) {
        this.holderCreator = creator;
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        return this;
    }

    /**
     * Replaces the pages' data; a started banner shows the new pages from the first one.
     */
    public void setImages(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (started) {
            start();
        }
    }

    public Banner start() {
        started = true;
        stopAutoPlay();
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(isLooping() ? LOOP_PAGES / 2 * getRealCount() : 0, false);
        applyIndicatorGravity();
        updateIndicator();
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(playTask);
        if (autoPlay && started) {
            handler.postDelayed(playTask, DELAY_MILLIS);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(playTask);
    }

    /**
     * Turns to a page numbered as the banner's own pages are, from 1: page 1 shows item 0 and page 0
     * the last item. The page listener reports item indexes.
     */
    public void setPosition(int position) {
        int count = getRealCount();
        if (count == 0) {
            return;
        }
        int base = viewPager.getCurrentItem() - toRealPosition(viewPager.getCurrentItem());
        viewPager.setCurrentItem(base + ((position - 1) % count + count) % count, false);
    }

    public void setOnItemClickListener(OnBannerListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The listener hears real positions, counted within the data.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int getRealCount() {
        return data.size();
    }

    private boolean isLooping() {
        return loop && getRealCount() > 1;
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    private void applyIndicatorGravity() {
        int horizontal = indicatorGravity == GRAVITY_LEFT ? Gravity.START
                : indicatorGravity == GRAVITY_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) dotLayout.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        ((LayoutParams) numberView.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        dotLayout.requestLayout();
        numberView.requestLayout();
    }

    private void updateIndicator() {
        int count = getRealCount();
        int current = toRealPosition(viewPager.getCurrentItem());
        boolean show = count > 1 && indicatorStyle != INDICATOR_NONE;
        numberView.setVisibility(show && indicatorStyle == INDICATOR_NUMBER ? VISIBLE : GONE);
        dotLayout.setVisibility(show && indicatorStyle != INDICATOR_NUMBER ? VISIBLE : GONE);
        numberView.setText((current + 1) + "/" + count);
        if (dotLayout.getChildCount() != count) {
            dotLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.setMargins(dp(3), 0, dp(3), 0);
                dotLayout.addView(dot, params);
            }
        }
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            dotLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? getRealCount() * LOOP_PAGES : getRealCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int realPosition = toRealPosition(position);
            BannerViewHolder holder = holderCreator.createViewHolder();
            View view = holder.createView(getContext());
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onBannerClick(realPosition);
                }
            });
            holder.bindView(getContext(), realPosition, data.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
