package com.galbevex.swy.wheel.viewpager.holder;

import android.content.Context;
import android.view.View;

/**
 * One page of a {@link com.galbevex.swy.wheel.viewpager.Banner}. The banner makes a holder per
 * page, calls createView once and then bindView with the page's position and data.
 */
public interface BannerViewHolder<T> {

    View createView(Context context);

    void bindView(Context context, int position, T data);
}
